package com.dordatix.base.kit.intent.sign;

import android.view.View;

import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The sign-up form (e-mail, password twice, consents) shown by the sign screen.
 */
public interface SignUpView {

    View getView();

    void setEmailError(CharSequence error);

    void setPasswordError(CharSequence error);

    void setConfirmationPasswordError(CharSequence error);

    void clearErrors();

    void resetForm();

    void refresh();

    /** Submits the form as if its button was pressed. */
    void submit();

    void setListener(Listener listener);

    void setConsents(List<Consent> consents);

    /**
     * Shows the password strength: a percentage, which rules are met, and the hints to give.
     * Forms without a strength meter ignore it.
     */
    default void setConsentSelection(int percentage, boolean[] conditions, Set<String> indications) {
    }

    /** @return true when the form consumed the back press (for example by going back a step). */
    default boolean handleBackPress() {
        return false;
    }

    interface Listener {
        void onEmailSubmitted(String email);

        void onEmailChanged(String email);

        /**
         * The sign screen passes the text on to the interactor's showConsents, which reads it as
         * the country name code the consents depend on; null keeps the default country.
         */
        void onPasswordChanged(String text);

        /** Also told of the password fields of the form, through the sign-in callback. */
        void onSignIn(String email, String password);

        void onSignUp(String email, String password, String passwordConfirmation, List<Consent> consents,
                      Locale registrationLocale, String acceptLanguage);
    }
}
