/*
 * Shows a legal page in a web view once the user has a valid access token. onCreate reads the
 * parcelled config, builds the web view's user agent and sets up the toolbar. It then sets itself
 * as the interactor's activity and asks the interactor to load, so that reference must be in place
 * before loadWithAuth runs. The interactor later reads webView, loadingIndicator and the url
 * fields, and calls showError, on the main thread. onDestroy clears the reference so late
 * callbacks skip the UI. Back and the home button both go through goBackOrLogout.
 */
package com.dordatix.legals;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.dordatix.zallevex.R;
import com.dordatix.logger.Logger;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(AppCompatActivity.class)
public class LegalsWebViewActivity extends Hilt_LegalsWebViewActivity implements LegalsWebView.WebViewImplListener {

    public static final int UNSET_CODE = 0;

    /**
     * Filled by Hilt during super.onCreate; every use below casts it to
     * LegalsWebViewInteractorImpl, so the bound implementation must be that class.
     */
    @Inject public LegalsWebViewContract.Interactor interactor;

    /**
     * webView and loadingIndicator are used by the interactor's posted callbacks, so both must be
     * assigned before loadWithAuth is called.
     */
    public LegalsWebView webView;
    public View loadingIndicator;

    public String appType;

    /**
     * url, cookieName and cookieUrl, together with appType, are read by the interactor when it
     * builds the request after the token check.
     */
    public String url;
    public String cookieName;
    public String cookieUrl;

    public boolean hideToolbar = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.leg_activity_web_settings);

        // Without the config extra the problem is only logged, and onCreate continues with these
        // fields at their defaults (null, false).
        Bundle params = getIntent().getExtras();
        if (params != null && params.containsKey("EXTRA_LEGAL_CONFIG")) {
            LegalsConfig config = params.getParcelable("EXTRA_LEGAL_CONFIG");
            appType = config.appType ;
            url = config.legalsUrl;
            cookieName = config.title;
            hideToolbar = config.enabled;
            cookieUrl = config.userAgent;
        } else {
            Logger.error("Params are missing to start the activity. Check start activity pattern.");
        }

        loadingIndicator = findViewById(R.id.activity_web_settings_loading_indicator);

        webView = findViewById(R.id.activity_web_settings_webview);

        webView.setWebViewListener(this);

        // user agent: app type, app version and device description
        Context context = ((LegalsWebViewInteractorImpl) interactor).context;
        // versionName starts empty and versionCode falls back to 0, so the user agent is still
        // built when the package lookup fails.
        String versionName = "";
        int versionCode;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.exception(e);
            versionCode = 0;
        }
        // Example: appType "phone", versionName "2.1" and versionCode 7 give "...(phone/v2.1/7)
        // Android(<release>/<manufacturer>/<model>)".
        webView.initialize("AcmeApp(" + appType + "/v" + versionName + "/" + versionCode + ") Android("
                + Build.VERSION.RELEASE + "/" + Build.MANUFACTURER + "/" + Build.MODEL + ")");

        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);

        // When the theme already supplies an action bar, the layout's toolbar is hidden instead,
        // so only one bar shows.
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        } else {
            toolbar.setVisibility(View.GONE);
        }

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayShowTitleEnabled(false);
        } else {
            // Reached only if setSupportActionBar did not install a bar.
            throw new IllegalStateException("Can't initialize the action bar");
        }

        // hideToolbar hides the layout toolbar even when it became the support action bar; the
        // ActionBar object obtained above stays non-null.
        if (hideToolbar) {
            toolbar.setVisibility(View.GONE);
        }

        ((LegalsWebViewInteractorImpl) interactor).activity = this;
        ((LegalsWebViewInteractorImpl) interactor).loadWithAuth(false);

        // Enabled from the start, so it takes every system back press instead of the default
        // finish.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                goBackOrLogout();
            }
        });
    }

    /**
     * Goes back in web history when possible. Otherwise it shows a dialog that cannot be cancelled
     * by back or an outside touch, so the user must choose Logout (result 42, then finish) or
     * Cancel.
     */
    public final void goBackOrLogout() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.LEG__LOGOUT)
                    .setMessage(R.string.LEG__WEB_LOGOUT_QUESTION)
                    .setCancelable(false)
                    .setPositiveButton(R.string.LEG__LOGOUT_BTN, (dialog, which) -> { setResult(42); finish(); })
                    .setNegativeButton(R.string.LEG__CANCEL, (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        }
    }

    /**
     * Clearing the interactor's activity reference makes any token callback posted after this skip
     * its UI work.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        ((LegalsWebViewInteractorImpl) interactor).activity = null;
    }

    /**
     * display an error and a retry button
     */
    public final void showError(int code, String message) {
        View view = findViewById(android.R.id.content);
        // Example: code 401 and message "x" give the error text, then " \n401 : x".
        String errorMessage = getString(R.string.LEG__ERROR) + " \n" + code + " : " + message;
        final Snackbar snackbar = Snackbar.make(view, errorMessage, Snackbar.LENGTH_LONG);
        // Made indefinite after creation, so the message stays until the user taps Retry or it is
        // replaced.
        snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
        // Retry forces a token refresh through refreshToken, rather than only checking the current
        // token.
        snackbar.setAction(getString(R.string.LEG__RETRY), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LegalsWebViewInteractorImpl) interactor).loadWithAuth(true);
            }
        });

        final TextView snackbarText = snackbar.getView().findViewById(R.id.snackbar_text);
        // The text contains a newline and can be long, so the line limit is raised to 5.
        snackbarText.setMaxLines(5);
        snackbar.show();
    }

    // ------------------------------------------
    // options menu
    // ------------------------------------------

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up button follows the same path as system back.
            case android.R.id.home:
                goBackOrLogout();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
