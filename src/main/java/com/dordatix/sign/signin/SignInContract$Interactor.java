package com.dordatix.sign.signin;

/**
 * Actions of the sign-in screen. Between attach and detach the interactor may touch the view.
 */
public interface SignInContract$Interactor {
    void attach(SignInContract$View signInContract$View);

    void clearLogoutReason();

    void detach();

    void openForgottenPassword();

    void showLogoutReason();

    void signIn(String str, String str2);
}
