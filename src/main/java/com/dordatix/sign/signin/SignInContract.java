package com.dordatix.sign.signin;

/**
 * The sign-in screen: what the activity offers and what drives it.
 */
public interface SignInContract {
    /**
     * Actions of the sign-in screen. Between attach and detach the interactor may touch the view.
     */
    interface Interactor {
        void attach(SignInContract.View view);

        void clearLogoutReason();

        void detach();

        void openForgottenPassword();

        void showLogoutReason();

        void signIn(String str, String str2);
    }

    /**
     * A marker type. SignInDefaultInteractorImpl casts every attached view to SignInActivity.
     */
    interface View {}
}
