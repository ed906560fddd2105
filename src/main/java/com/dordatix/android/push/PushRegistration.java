/*
 * Registers or unregisters with a set of push providers; Listener receives the collected errors,
 * or null when there are none.
 */
package com.dordatix.android.push;

import java.util.LinkedList;
import java.util.List;

public interface PushRegistration {
    void addProviders(final List<PushProvider> providers);
    void register(final Listener listener);
    void unregister(final Listener listener);

    interface Listener {
        void onResult(final LinkedList errors);
    }
}
