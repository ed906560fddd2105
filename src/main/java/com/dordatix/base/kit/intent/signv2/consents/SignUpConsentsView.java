package com.dordatix.base.kit.intent.signv2.consents;

import android.view.View;

import com.dordatix.base.kit.intent.sign.Consent;

import java.util.List;

/**
 * The consents form of the sign-up screen: the consents to tick and the sign-up button.
 */
public interface SignUpConsentsView {

    View getView();

    void setConsents(List<Consent> consents);

    void setListener(Listener listener);

    interface Listener {
        void onConsentsCheckboxClicked();

        void onConsentsSignUpClicked();
    }
}
