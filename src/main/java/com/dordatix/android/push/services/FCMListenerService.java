package com.dordatix.android.push.services;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.dordatix.android.push.FCMRegistration;
import com.dordatix.android.push.PushDispatcher;
import com.dordatix.logger.Logger;

import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Receives the Firebase messages. A refreshed token goes to the FCM registration, which sends it
 * to the backend only when a token was registered before; each data message goes to the push
 * dispatcher as a bundle of its data, whose "push_type" picks the handler.
 */
@AndroidEntryPoint
public class FCMListenerService extends Hilt_FCMListenerService {

    @Inject
    public PushDispatcher pushDispatcher;

    @Inject
    public FCMRegistration fcmRegistration;

    @Override
    public void onNewToken(@NonNull final String token) {
        Logger.verbose("FCM token refreshed");
        fcmRegistration.setToken(token);
    }

    @Override
    public void onMessageReceived(@NonNull final RemoteMessage message) {
        final Map<String, String> data = message.getData();
        final Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        Logger.info("FCM push received: %s", bundle.getString("push_type"));
        pushDispatcher.dispatch(bundle);
    }
}
