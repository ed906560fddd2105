/*
 * Completes a token removal. On success it forgets the token in memory and in shared storage,
 * deletes it from Firebase if asked, and reports success. On failure the stored token is kept and
 * the error is passed on.
 */
package com.dordatix.android.push.impl;

import com.dordatix.android.push.FCMRegistrationListener;
import com.dordatix.android.push.api.FCMPushNotificationResponse;
import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.logger.Logger;

final class TokenRemovalListener implements GenericListener<FCMPushNotificationResponse> {
    public final FCMRegistrationImpl registrationImpl;
    /**
     * Taken from RemoveTokenTask.deleteFromBackend; when true, the Firebase token is deleted after
     * the backend removal.
     */
    public final boolean deleteFromFirebase;
    public final FCMRegistrationListener listener;

    public TokenRemovalListener(FCMRegistrationImpl fcmRegistrationImpl, boolean b, FCMRegistrationListener registrationListener) {
        registrationImpl = fcmRegistrationImpl;
        deleteFromFirebase = b;
        listener = registrationListener;
    }

    public final boolean onError(RequestError requestError, boolean b) {
        Logger.info("FCM Registration: remove from backend failed: %s", requestError.toString());
        if (listener != null) {
            listener.onRegistrationResult(requestError);
        }
        return true;
    }

    public final void onSuccess(FCMPushNotificationResponse fcmPushNotificationResponse) {
        Logger.info("FCM Registration: token removed successfully from backend");
        // With token null, setToken ignores refreshes and a later ensureValidToken sends the next
        // token as if none had been registered.
        registrationImpl.token = null;
        registrationImpl.storageManager.getSharedStorage().removeKey(KEY_FCM);
        if (deleteFromFirebase) {
            registrationImpl.tokenProvider.deleteToken();
        }
        // This call has no null check, so a listener is required whenever removal succeeds.
        listener.onRegistrationResult(null);
    }

    // Storage key of the registered FCM token
    private final static String KEY_FCM = "fcm_key";
}
