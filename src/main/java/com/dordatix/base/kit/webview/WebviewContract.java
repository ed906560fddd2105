package com.dordatix.base.kit.webview;

import com.dordatix.base.model.error.FormattedError;

import java.util.ArrayList;

public interface WebviewContract {
    public interface Presenter {
        String getUserAgent();

        void detachView();
        void logOut();

        /**
         * Reloads the homes data and the status of the selected home, then dismisses the view if
         * {@code dialogOpen} is true, or hides the loading otherwise.
         */
        void refresh(boolean dialogOpen);
        void registerAuthListener();
        /**
         * The implementation casts the view to AppCompatActivity, so the view must be one.
         */
        void attachView(WebviewContract.View view);
    }

    /**
     * Implemented by an AppCompatActivity. The presenter casts the attached view to one and calls
     * these methods through a main-thread handler.
     */
    public interface View {

        void showLoading();

        /** Shows an error formatted by the FormattedErrorManager. */
        void showError(FormattedError formattedError);

        /** Dismiss the Webview related object */
        void dismiss();

        /**
         * Loads the given cookies.
         *
         * @param accessToken   The access token.
         * @param cookies       The cookies to load.
         */
        void loadCookies(String accessToken, ArrayList<WebviewCookie> cookies);

        void hideLoading();

    }
}
