/*
 * Gets a valid access token and then loads the attached activity's legal URL with it. loadWithAuth
 * asks the AuthManager either to refresh or to ensure the token. The listener posts each outcome
 * to the main looper, where it reads the page settings from the current activity and either shows
 * an error or loads the page. The activity field is the shared link: LegalsWebViewActivity sets it
 * before loading and clears it on destroy, and each posted task checks it for null.
 */
package com.dordatix.legals;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.Listener;
import com.dordatix.logger.Logger;

class LegalsWebViewInteractorImpl implements LegalsWebViewContract.Interactor {

    @NonNull public final AuthManager authManager;
    @NonNull public final Context context;

    /**
     * Bound to the main looper, so the posted listener work touches views on the UI thread
     * whatever thread the AuthManager calls back on.
     */
    @NonNull public final Handler handler;
    /**
     * Null means there is no screen to update; posted tasks then do nothing.
     */
    @Nullable public LegalsWebViewActivity activity;

    public LegalsWebViewInteractorImpl(
            @NonNull AuthManager authManager,
            Context context
    ) {
        this.authManager = authManager;
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * refresh true calls refreshToken (the snackbar's Retry); false calls ensureValidToken (the
     * first load from onCreate).
     */
    public final void loadWithAuth(boolean refresh) {
        final Listener listener = new Listener() {

            @Override
            public boolean onError(final RequestError e, boolean retry) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null) {
                            // On failure the spinner is hidden and the web view shown before the
                            // error snackbar with its retry action appears.
                            activity.loadingIndicator.setVisibility(View.INVISIBLE);
                            activity.webView.setVisibility(View.VISIBLE);
                            activity.showError(e.errorCode.code, e.toString());
                        }
                    }
                });
                return true;
            }

            @Override
            public void onComplete() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null) {
                            // The token is read when the posted task runs, after the AuthManager
                            // reported completion.
                            String accessToken = authManager.getAccessToken();
                            WebView webView = activity.webView;
                            // Example: a url ending in /terms with appType "phone" becomes
                            // .../terms?app_type=phone.
                            String fullUrl = Uri.parse(activity.url).buildUpon()
                                    .appendQueryParameter("app_type", activity.appType).build().toString();
                            Logger.verbose("url:" + fullUrl);
                            // The cookie is set for cookieUrl when given, else for the page URL
                            // itself, and buildHeaders then receives null instead of the token.
                            if (activity.cookieName != null) {
                                // the token is passed as a cookie instead of a header
                                CookieManager.getInstance().setCookie(
                                        activity.cookieUrl == null ? fullUrl : activity.cookieUrl,
                                        activity.cookieName + "=" + accessToken);
                                webView.loadUrl(fullUrl, LegalsWebView.buildHeaders(null));
                            } else {
                                webView.loadUrl(fullUrl, LegalsWebView.buildHeaders(accessToken));
                            }
                        }
                    }
                });
            }
        };

        if (refresh) {
            authManager.refreshToken(listener);
        } else {
            authManager.ensureValidToken(listener);
        }
    }
}
