package com.dordatix.sign.email;

/**
 * Interface containing all the presentation logic interface
 */
public interface SignUpEmailContract$Interactor {

    /**
     * Method to attach a view to the interactor
     * @param v the view starting the interactor
     */
    void attach(SignUpEmailContract$View v);

    /**
     * Method called when a view is pausing
     */
    void pause();

    /**
     * Method to validate the email format
     * @param e the email to validate
     * @return true if email set is in the right format
     */
    boolean validateEmail(String e);
}
