package com.dordatix.base.kit.intent.signv2.email;

import android.view.View;

/**
 * The e-mail form of the sign-up screen: one field and a next button.
 */
public interface SignUpEmailView {

    View getView();

    void setListener(Listener listener);

    void setNextEnabled(boolean enabled);

    interface Listener {
        void onEmailTextChanged(String email);

        void onNextClicked(String email);
    }
}
