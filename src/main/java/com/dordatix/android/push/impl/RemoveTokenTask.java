/*
 * Runnable that unregisters one token on the backend when the dispatch queue runs it, and reports
 * through a TokenRemovalListener.
 */
package com.dordatix.android.push.impl;

import com.dordatix.android.push.FCMRegistrationListener;
import com.dordatix.android.push.api.FCMPushClient;
import com.dordatix.android.push.api.FCMPushNotificationResponse;
import com.dordatix.api.GenericListener;

public final class RemoveTokenTask implements Runnable {
    public final FCMRegistrationImpl registrationImpl;
    public final String token;
    /**
     * When true, a successful removal also deletes the token from Firebase via the token provider;
     * removeListener passes true, while ensureValidToken and addListener pass false.
     */
    public final boolean deleteFromBackend;
    public final FCMRegistrationListener listener;

    public RemoveTokenTask(FCMRegistrationImpl fcmRegistrationImpl, String t, boolean b, FCMRegistrationListener registrationListener) {
        registrationImpl = fcmRegistrationImpl;
        token = t;
        deleteFromBackend = b;
        listener = registrationListener;
    }

    @Override
    public final void run() {
        GenericListener<FCMPushNotificationResponse> listener = new TokenRemovalListener(registrationImpl, deleteFromBackend, this.listener);
        FCMPushClient fCMPushClient = registrationImpl.pushClient;
        fCMPushClient.unregisterToken(token, listener);
    }
}
