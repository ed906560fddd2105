/*
 * Completes a token registration. On success it records the token and the application id it was
 * sent under, both in shared storage and in the registration's fields, then reports success
 * through the MultiCallback. On failure it reports the error and changes nothing.
 */
package com.dordatix.android.push.impl;

import app.callbacks.MultiCallback;
import com.dordatix.android.push.api.FCMPushNotificationResponse;
import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.logger.Logger;

final class TokenSendListener implements GenericListener<FCMPushNotificationResponse> {
    public final FCMRegistrationImpl registrationImpl;
    public final String token;
    public final MultiCallback callback;

    public TokenSendListener(FCMRegistrationImpl fcmRegistrationImpl, String str, MultiCallback multiCallback) {
        registrationImpl = fcmRegistrationImpl;
        token = str;
        callback = multiCallback;
    }

    public final boolean onError(RequestError requestError, boolean b) {
        Logger.info("FCM Registration: send to backend failed: %s", requestError.toString());
        // Nothing is stored, so the registration keeps its previous token value.
        callback.onRegistrationResult(requestError);
        return true;
    }

    public final void onSuccess(FCMPushNotificationResponse fcmPushNotificationResponse) {
        Logger.info("FCM Registration: token sent successfully to backend");
        registrationImpl.storageManager.getSharedStorage().putDefaultValue(KEY_FCM, token);
        // Saving the application id lets addListener later detect that the token was sent under a
        // different id.
        registrationImpl.storageManager.getSharedStorage().putDefaultValue(KEY_FCM_SENDER_ID, registrationImpl.applicationId);
        // Memory is updated after storage, so both agree once this returns.
        registrationImpl.token = token;
        registrationImpl.senderId = registrationImpl.applicationId;
        callback.onRegistrationResult(null);
    }

    // Storage key of the registered FCM token
    private final static String KEY_FCM = "fcm_key";
    // Storage key of the application id the stored token was registered with
    private final static String KEY_FCM_SENDER_ID = "fcm_sender_id_key";
}
