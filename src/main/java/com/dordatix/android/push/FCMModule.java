package com.dordatix.android.push;

import android.content.Context;

import com.dordatix.android.push.impl.FCMTokenProviderImpl;
import com.dordatix.base.compat.ApplicationParametersCompat;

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
}
