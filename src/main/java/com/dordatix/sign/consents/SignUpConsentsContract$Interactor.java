package com.dordatix.sign.consents;

import java.util.List;

public interface SignUpConsentsContract$Interactor {
    /**
     * Called from onResume; pause() is called from onPause.
     */
    void attach(SignUpConsentsContract$View view);

    /**
     * Receives the email and password extras from onCreate.
     */
    void login(String credentials, String anotherParameter);

    void pause();

    void setCountry(String country);

    void submitConsents(String country, List consents);
}
