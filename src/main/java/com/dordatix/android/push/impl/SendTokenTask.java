/*
 * Runnable that registers a token with the backend under the app's type, so that TokenSendListener
 * can store it as the current token on success.
 */
package com.dordatix.android.push.impl;

import app.callbacks.MultiCallback;
import com.dordatix.android.push.api.FCMPushClient;
import com.dordatix.android.push.api.FCMPushNotificationResponse;
import com.dordatix.api.AppType;
import com.dordatix.api.GenericListener;

public final class SendTokenTask implements Runnable {
    public final FCMRegistrationImpl registrationImpl;
    public final String token;
    public final MultiCallback callback;

    public SendTokenTask(FCMRegistrationImpl fcmRegistrationImpl, String t, MultiCallback multiCallback) {
        registrationImpl = fcmRegistrationImpl;
        token = t;
        callback = multiCallback;
    }

    @Override
    public final void run() {
        GenericListener<FCMPushNotificationResponse> listener = new TokenSendListener(registrationImpl, token, callback);
        FCMPushClient fCMPushClient = registrationImpl.pushClient;
        // The app type is read when the task runs, not when it is created.
        AppType appType = registrationImpl.appParameters.getAppType();
        fCMPushClient.registerToken(token, appType, listener);
    }
}
