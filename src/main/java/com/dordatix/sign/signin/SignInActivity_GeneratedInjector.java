/*
 * Called once by Hilt_SignInActivity to inject the activity.
 */
package com.dordatix.sign.signin;

public interface SignInActivity_GeneratedInjector {
    void injectSignInActivity(SignInActivity signInActivity);
}
