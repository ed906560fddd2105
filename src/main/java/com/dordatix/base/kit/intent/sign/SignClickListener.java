/*
 * Routes a click to the listener of a DefaultSignInView according to a type fixed at construction:
 * 0 reports a forgot-password request, and any other value submits the current email and password
 * field text through onSignIn2.
 */
package com.dordatix.base.kit.intent.sign;

import android.view.View;

public final class SignClickListener implements View.OnClickListener {

    public final int type;
    public final DefaultSignInView view;

    public SignClickListener(final DefaultSignInView view, final int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public void onClick(final View v) {
        switch (type) {
            case 0:
                if (view.listener != null) {
                    view.listener.onForgotPasswordClicked();
                }
                break;
            default:
                if (view.listener != null) {
                    // The field text is read at click time, so the latest input is sent.
                    view.listener.onSignIn2(
                            view.emailField.getText().toString()
                            , view.passwordField.getText().toString());
                }
                break;
        }
    }
}
