package com.dordatix.android.push;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.dordatix.android.push.api.FCMPushClient;
import com.dordatix.android.push.impl.FCMRegistrationImpl;
import com.dordatix.android.push.impl.FCMTokenProviderImpl;
import com.dordatix.base.compat.ApplicationParametersCompat;
import com.dordatix.base.compat.storage.StorageManagerCompat;
import com.dordatix.dispatch.Dispatch;

/**
 * Provides the FCM bindings of the older component graph.
 */
public class FCMModule {

    /**
     * The token comes from Firebase messaging itself, so neither argument is needed.
     */
    public FCMTokenProvider provideGcmTokenProvider(ApplicationParametersCompat applicationParameters, Context context) {
        return new FCMTokenProviderImpl();
    }

    /**
     * This form of the graph hands no context: the registration reads the Firebase options from
     * the default Firebase app's context, which is the application's. Requests run on the default
     * queue.
     */
    public FCMRegistration provideRegistration(FCMPushClient pushClient, StorageManagerCompat storageManager, ApplicationParametersCompat applicationParameters, FCMTokenProvider tokenProvider) {
        return new FCMRegistrationImpl(FirebaseApp.getInstance().getApplicationContext(), pushClient, storageManager, applicationParameters, tokenProvider, Dispatch.DEFAULT);
    }
}
