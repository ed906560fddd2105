package com.dordatix.base.kit.webview;

import com.dordatix.base.model.error.FormattedError;

import java.util.ArrayList;

/**
 * Implemented by an AppCompatActivity. The presenter casts the attached view to one and calls
 * these methods through a main-thread handler.
 */
public interface WebviewContract$View {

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
