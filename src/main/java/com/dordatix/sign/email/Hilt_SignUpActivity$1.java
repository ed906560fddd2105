/*
 * Injects the sign-up activity's dependencies the first time its context becomes available.
 */
package com.dordatix.sign.email;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// Injects the activity once its context is available
class Hilt_SignUpActivity$1 implements OnContextAvailableListener {

    public final Hilt_SignUpActivity activity;

    public Hilt_SignUpActivity$1(Hilt_SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The injected flag stops a second context callback from injecting the activity twice.
        if (activity.injected) return;
        activity.injected = true;
        ((SignUpActivity_GeneratedInjector) activity.generatedComponent()).injectSignUpActivity((SignUpActivity) activity);
    }
}
