package com.dordatix.android.push;

import java.util.LinkedList;
import java.util.List;

import com.dordatix.base.kit.routing.RoutingStepCallback;
import module.filters.PushLogoutListener;

/**
 * Acts on every provider. Listener.onResult gets null when all succeed, or else the collected
 * errors.
 */
public interface PushRegistration {
    void addProviders(final List<PushProvider> providers);
    void register(final RoutingStepCallback listener);
    void unregister(final PushLogoutListener listener);

    interface Listener {
        void onResult(final LinkedList errors);
    }
}
