/*
 * Holds the registration and the caller's callback for a pending Firebase token request;
 * TokenCompleteListener casts its listener to this class to reach both.
 */
package com.dordatix.android.push.impl;

import com.dordatix.android.push.FCMRegistrationCallback;
import com.dordatix.android.push.FCMTokenProvider;

class TokenRequestListener implements FCMTokenProvider.Listener {
    public final FCMRegistrationImpl registrationImpl;
    public final FCMRegistrationCallback callback;

    public TokenRequestListener(FCMRegistrationImpl registrationImpl, FCMRegistrationCallback fcmRegistrationCallback) {
        this.registrationImpl = registrationImpl;
        callback = fcmRegistrationCallback;
    }
}
