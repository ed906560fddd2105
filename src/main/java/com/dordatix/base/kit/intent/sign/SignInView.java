package com.dordatix.base.kit.intent.sign;

import android.view.View;

/**
 * The sign-in form (e-mail and password) shown by the sign screen.
 */
public interface SignInView {

    View getView();

    void setEmailError(CharSequence error);

    void setPasswordError(CharSequence error);

    void clearErrors();

    /** Submits the form as if its button was pressed. */
    void submit();

    void setListener(Listener listener);

    interface Listener {
        void onEmailSubmitted(String email);

        void onEmailChanged(String email);

        void onPasswordChanged(String password);

        void onForgotPasswordClicked();

        void onSignIn(String email, String password);

        void onSignIn2(String email, String password);
    }
}
