package com.dordatix.base.kit.intent.signv2.password.creation;

import android.view.View;

/**
 * The password form of the sign-up screen: one field, its strength bar and a next button.
 */
public interface SignUpPasswordView {

    View getView();

    void setListener(Listener listener);

    interface Listener {
        void onPasswordTextChanged(String password);

        void onNextClicked(String password);
    }
}
