/*
 * Drives the web view screen through a main-thread handler. refresh shows the loading indicator
 * and dispatches the homes data action, whose completions and error handler post the later view
 * updates. registerAuthListener asks the auth manager for a token and, through TokenListener,
 * either loads cookies or reports the error. Posted updates reach the view only between attachView
 * and detachView.
 */
package com.dordatix.base.kit.webview;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.Listener;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.peltavan.actions.parameters.GetHomesDataAction;
import com.dordatix.base.peltavan.dispatchers.BaseDataDispatcher;
import com.dordatix.base.peltavan.notifier.SelectedHomeNotifier;
import com.dordatix.http.utils.UserAgentUtils;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;

class WebviewPresenterImpl implements WebviewContract.Presenter {

    public final App<?> app;
    public final AuthManager authManager;
    public final LogOutManager logOutManager;

    /**
     * Shared with the runnables and completions, which read it on the main thread and treat null
     * as detached; attachView requires the view to be an AppCompatActivity.
     */
    public AppCompatActivity activity;
    public final Handler handler;
    public final BaseDataDispatcher dispatcher;
    public final SelectedHomeNotifier selectedHomeNotifier;
    public final FormattedErrorManager errorManager;

    // Version reported in the user agent of the Webview.
    private static final int versionCode = 1681401000;
    private static final String versionName = "4.1.0.0";

    public WebviewPresenterImpl(App<?> app, AuthManager authManager, LogOutManager logOutManager, BaseDataDispatcher dispatcher, SelectedHomeNotifier selectedHomeNotifier, FormattedErrorManager errorManager) {
        this.app = app;
        this.authManager = authManager;
        this.logOutManager = logOutManager;
        // Bound to the main looper, so posted view updates run on the main thread even when
        // callbacks arrive on other threads.
        this.handler = new Handler(Looper.getMainLooper());
        this.dispatcher = dispatcher;
        this.selectedHomeNotifier = selectedHomeNotifier;
        this.errorManager = errorManager;
    }

    @Override
    public String getUserAgent() {
        return UserAgentUtils.buildUserAgent(app.getAppName(), versionCode, versionName);
    }

    /** Logs the user out on an invalid token, shows the error otherwise, and loads the cookies once the token is available. */
    final class TokenListener implements Listener {
        final WebviewPresenterImpl outer = WebviewPresenterImpl.this;

        @Override
        public boolean onError(RequestError requestError, boolean accessTokenUpdated) {
            // An invalid or broken token ends the session and returns false; other errors are
            // shown only while a view is attached, returning true once the error runnable is
            // posted.
            if (RequestError.getHighLevelError(requestError) == RequestError.eHighLevelError.eInvalidOrBrokenToken) {
                Logger.warn("invalid grant detected. let's logout user");
                logOut();
            } else {
                if (activity == null) return false;
                handler.post(new ErrorRunnable(this, requestError, 0));
                return true;
            }
            return false;

        }

        @Override
        public void onComplete() {
            // Mode 3 turns the app headers and the current access token into cookies for the view.
            handler.post(new ViewUpdateRunnable(this, 3));
        }
    }

    @Override
    public void detachView() {
        activity = null;
    }

    @Override
    public void logOut() {
        logOutManager.logOutSafely(null, null, true);
    }

    @Override
    public void refresh(boolean reload) {
        // Posted before dispatching, so the loading indicator appears ahead of any update the
        // completions post later.
        handler.post(new ViewUpdateRunnable(this, 2));

        PromiseBuilder builder = dispatcher.newPromiseBuilder();
        // Mode 1 makes the completion chain into the selected home's status request, carrying
        // reload through.
        builder.withCompletion(new PresenterCompletion(this, reload, 1));
        builder.withErrorHandler(new RefreshErrorHandler(this));
        builder.dispatchObject(new GetHomesDataAction());
    }

    @Override
    public void registerAuthListener() {
        authManager.refreshToken(new TokenListener());
    }

    @Override
    public void attachView(WebviewContract.View view) {
        this.activity = (AppCompatActivity) view;
    }
}
