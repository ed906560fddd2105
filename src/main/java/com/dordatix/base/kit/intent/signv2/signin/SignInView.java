package com.dordatix.base.kit.intent.signv2.signin;

import android.view.View;

/**
 * The sign-in form: e-mail, password, sign-in button and forgotten password link.
 */
public interface SignInView {

    View getView();

    void setListener(Listener listener);

    interface Listener {
        void onForgotPasswordClick();

        void onSignInClick(String email, String password);
    }
}
