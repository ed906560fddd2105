package com.dordatix.sign.consents;

import com.dordatix.sign.Consent;

import java.util.List;

/**
 * The consents step of sign-up: what the activity offers and what drives it.
 */
public interface SignUpConsentsContract {
    interface Interactor {
        /**
         * Called from onResume; pause() is called from onPause.
         */
        void attach(SignUpConsentsContract.View view);

        /**
         * Receives the email and password extras from onCreate.
         */
        void login(String credentials, String anotherParameter);

        void pause();

        void setCountry(String country);

        void submitConsents(String country, List<Consent> consents);
    }

    /**
     * Implemented by SignUpConsentsActivity and passed to attach(); declares no methods.
     */
    interface View {
    }
}
