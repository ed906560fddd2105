/*
 * Handles the result of unregistering an old GCM key, removing that key from shared storage when
 * the backend removed it or had nothing to remove.
 */
package com.dordatix.android.push.impl;

import com.dordatix.android.push.api.FCMPushNotificationResponse;
import com.dordatix.api.GenericListener;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;

final class GcmKeyRemovalListener implements GenericListener<FCMPushNotificationResponse> {
    public final FCMRegistrationImpl registrationImpl;

    public GcmKeyRemovalListener(FCMRegistrationImpl fcmRegistrationImpl) {
        registrationImpl = fcmRegistrationImpl;
    }

    /**
     * Any other error keeps the key, so RegistrationListenerImpl schedules another removal on its
     * next result; the method always returns true.
     */
    public final boolean onError(RequestError requestError, boolean b) {
        if (ErrorCode.NothingToModify == requestError.errorCode) {
            registrationImpl.storageManager.getSharedStorage().removeKey(KEY_GCM);
        }
        return true;
    }

    public final void onSuccess(FCMPushNotificationResponse fcmPushNotificationResponse) {
        registrationImpl.storageManager.getSharedStorage().removeKey(KEY_GCM);
    }

    // Storage key of the GCM registration id.
    private final static String KEY_GCM = "gcm_key";
}
