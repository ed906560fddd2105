/*
 * Validates a sign-up email and, when a screen is attached, enables or disables its Next button to
 * match. It returns the same result to the caller.
 */
package com.dordatix.sign.email;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Default implementation of the {@link SignUpEmailContract$Interactor}
 */
public class SignUpEmailDefaultInteractorImpl implements SignUpEmailContract.Interactor {

    // Member variables

    public SignUpEmailContract.View view;

    // Public methods

    @Override
    public void attach(SignUpEmailContract.View v) {
        this.view = v;
    }

    @Override
    public void pause() {
        this.view = null;
    }

    @Override
    public boolean validateEmail(String email) {
        boolean passed = false;
        boolean emailChecked = !TextUtils.isEmpty(email) && Pattern.compile("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+$").matcher(email).matches();
        if (emailChecked) {
            passed = true;

            // The button state is only updated while a screen is attached. The boolean is returned
            // either way.
            if (view != null) {
                ((SignUpActivity)view).emailView.setNextEnabled(true);
            }
        } else {
            if (view != null) {
                ((SignUpActivity)view).emailView.setNextEnabled(false);
            }
        }

        return passed;
    }
}
