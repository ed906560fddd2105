package com.dordatix.sign.email;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Class listening on the email input field
 */
class SignUpEmailView$1 implements TextWatcher {

    public final SignUpEmailView view;

    public SignUpEmailView$1(SignUpEmailView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Forwards the full text after every change. Changes are dropped while no listener is set,
        // so the Next button then keeps its last state.
        if (view.listener != null) {
            String email = s.toString();
            view.listener.onEmailChanged(email);

        }
    }
}
