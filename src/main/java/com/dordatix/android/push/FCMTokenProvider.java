/*
 * Requests or deletes a push token; its listener declares no methods.
 */
package com.dordatix.android.push;

public interface FCMTokenProvider {
    void requestToken(final Listener listener);
    void deleteToken();

    interface Listener {
    }
}
