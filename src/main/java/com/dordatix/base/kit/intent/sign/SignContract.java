package com.dordatix.base.kit.intent.sign;

import android.content.Context;
import android.net.Uri;
import android.text.Spanned;

import com.dordatix.api.error.RequestError;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.model.error.FormattedError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The sign screen: its view (one form, sign in or sign up) and its interactor.
 */
public interface SignContract {

    interface View {

        /** Stores what the view needs; called before the view is attached. */
        void initialize(SignConfiguration configuration, Interactor interactor, int mode);

        void setListener(Listener listener);

        void showLoading(boolean show);

        void showEmailError(String error);

        void showPasswordError(String error);

        void showConfirmationPasswordError(String error);

        void setConsentSelection(int percentage, boolean[] conditions, Set<String> indications);

        void showConsents(ArrayList<Consent> consents);

        void showError(FormattedError error);

        void showLogOutReason(LogOutManager.Reason reason);

        void openUrl(Uri url);

        void finishWithSuccess();

        void clearCurrentTabErrors();

        void submitCurrentTab();

        void resetSignUpForm();

        void refreshSignUp();

        /**
         * Shows why the account could not be created as a refused sign-in does: the loading state
         * ends and the error manager's formatted error shows in the error dialog.
         */
        void handleRequestUserError(RequestError error);

        boolean handleBackPress();

        /** The screen hosting the view. */
        interface Listener {
        }
    }

    interface Interactor {

        boolean isValidEmail(String email);

        boolean confirmPassword(String password, String confirmPassword, boolean match);

        boolean validatePasswordPresent(String password);

        boolean checkPasswordStrength(String password);

        Spanned buildTermsText(Context context);

        void showConsents(String country);

        void signUp(String email, String password, Runnable onSuccess);

        void submitSignUp(String email, String password, String confirmPassword, List<Consent> consents,
                          Locale locale, String appVersion);
    }
}
