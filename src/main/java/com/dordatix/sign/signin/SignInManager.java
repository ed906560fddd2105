/*
 * Performs a sign-in with two credentials and reports the outcome through one of Listener's four
 * callbacks.
 */
package com.dordatix.sign.signin;

import android.content.Context;

public interface SignInManager {

    public interface Listener {
        void onError(String str);

        void onServiceUnavailable();

        void onSuccess();

        void onTooManyRequests();
    }

    void signIn(Context context, String str, String str2, Listener listener);
}
