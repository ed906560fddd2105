/*
 * Holds push providers in a set, so adding an equal provider again has no effect, and fans
 * register or unregister out to all of them. Each call creates one RegisterInternalListener shared
 * by every provider, which expects as many results as there are providers. With no providers the
 * listener is called at once with null, and a null listener is then skipped.
 */
package com.dordatix.android.push;

import java.util.HashSet;
import java.util.List;

public class PushRegistrationImpl implements PushRegistration {

    public final HashSet providers;

    public PushRegistrationImpl() {
        providers = new HashSet<>();
    }

    @Override public final void addProviders(final List<PushProvider> pushProviders) {
        providers.addAll(pushProviders);
    }

    @Override public final void register(final Listener listener) {
        if (providers.isEmpty()) {
            if (listener != null) {
                listener.onResult(null);
            }
        } else {
            final RegisterInternalListener internal = new RegisterInternalListener(listener, providers);
            for (PushProvider provider : (HashSet<PushProvider>) providers) {
                provider.register(internal);
            }
        }
    }

    @Override public final void unregister(final Listener listener) {
        if (providers.isEmpty()) {
            if (listener != null) {
                listener.onResult(null);
            }
        } else {
            final RegisterInternalListener internal = new RegisterInternalListener(listener, providers);
            for (PushProvider provider : (HashSet<PushProvider>) providers) {
                provider.unregister(internal);
            }
        }
    }
}
