/*
 * Push service that registers or unregisters on behalf of a listener.
 */
package com.dordatix.android.push;

public interface PushProvider {
    void register(final Listener listener);
    void unregister(final Listener listener);

    interface Listener {
    }
}
