package com.dordatix.sign.password.creation;

/**
 * The password step of sign-up: what the activity offers and what drives it.
 */
public interface SignUpPasswordCreationContract {
    interface Interactor {
       /**
        * Results from checkPassword reach only a view attached between attach and detach.
        */
       void attach(SignUpPasswordCreationContract.View view);

       void checkPassword(String string);

       void detach();
    }

    /**
     * Marker type. The interactor casts it to SignUpPasswordCreationActivity to reach the password
     * view.
     */
    interface View {
    }
}
