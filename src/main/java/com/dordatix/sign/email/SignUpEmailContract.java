package com.dordatix.sign.email;

/**
 * The e-mail step of sign-up: what the activity offers and what drives it.
 */
public interface SignUpEmailContract {
    /**
     * Interface containing all the presentation logic interface
     */
    interface Interactor {

        /**
         * Method to attach a view to the interactor
         * @param v the view starting the interactor
         */
        void attach(SignUpEmailContract.View v);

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

    /**
     * Interface containing all the views interface
     */
    interface View {
    }
}
