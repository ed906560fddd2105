/*
 * Runnable for best-effort backend calls whose outcome only updates local flags or storage:
 * re-registering the current token, or unregistering a stored GCM key.
 */
package com.dordatix.android.push.impl;

import com.dordatix.android.push.api.FCMPushClient;
import com.dordatix.android.push.api.FCMPushNotificationResponse;
import com.dordatix.api.AppType;
import com.dordatix.api.GenericListener;

public final class SyncTokenTask implements Runnable {
    /**
     * ensureValidToken passes 0 and RegistrationListenerImpl passes 1.
     */
    public final int mode;
    public final FCMRegistrationImpl registrationImpl;
    public final String token;

    public SyncTokenTask(FCMRegistrationImpl fcmRegistrationImpl, String t, int m) {
        mode = m;
        registrationImpl = fcmRegistrationImpl;
        token = t;
    }

    @Override
    public final void run() {
        FCMPushClient fCMPushClient;
        GenericListener<FCMPushNotificationResponse> listener;
        String str;
        // Mode 0 registers the token again, any other mode unregisters the stored GCM key.
        switch (mode) {
            case 0:
                // TokenSyncListener only sets syncedWithBackend; nothing is reported back to a
                // caller.
                listener = new TokenSyncListener(registrationImpl);
                fCMPushClient = registrationImpl.pushClient;
                str = token;
                AppType appType = registrationImpl.appParameters.getAppType();
                fCMPushClient.registerToken(str, appType, listener);
                return;
            default:
                // On success or NothingToModify the stored GCM key is deleted, which stops further
                // removal attempts.
                listener = new GcmKeyRemovalListener(registrationImpl);
                fCMPushClient = registrationImpl.pushClient;
                str = token;
                fCMPushClient.unregisterToken(str, listener);
                return;
        }
    }
}
