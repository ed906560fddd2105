/*
 * Hosts a web page described by a WebViewConfig passed in the intent, acting as both the
 * presenter's view and the web view's listener. onCreate sets up the toolbar and web view from the
 * config, attaches the presenter and asks it to register for auth. The page itself is loaded in
 * loadCookies, with config.url and the tokens the presenter hands over. Callbacks from the page
 * then drive the title, the back and close buttons, sharing, dialing, mail, browser links and
 * refreshes. onBackPressed chooses between the page, its history and the system according to the
 * config and the navigable flag.
 */
package com.dordatix.zallevex.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;


import com.google.android.material.snackbar.Snackbar;
import com.dordatix.analytics.Netatlytics;
import com.dordatix.analytics.event.Event;
import com.dordatix.base.kit.webview.DordatixWebview;
import com.dordatix.base.kit.webview.WebViewConfig;
import com.dordatix.base.kit.webview.WebviewContract;
import com.dordatix.base.kit.webview.WebviewCookie;
import com.dordatix.base.kit.webview.WebviewCustomCallback;
import com.dordatix.base.kit.webview.WebviewJsCallbackReceiver;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.zallevex.R;
import com.dordatix.logger.Logger;

import java.util.ArrayList;

@SuppressWarnings({"Hilt_", "squid:MaximumInheritanceDepth", "java:S110"})
public class WebviewActivity extends Hilt_WebviewActivity
        implements WebviewContract.View, DordatixWebview.WebViewImplListener {
    public WebviewContract.Presenter presenter;
    // Whether back navigation is allowed. It starts from config.navigationEnabled, setBackEnabled
    // changes it, and onBackPressed reads it.
    public Boolean navigable;
    public WebViewConfig config;
    public DordatixWebview webView;
    public View loadingIndicator;
    public MenuItem closeMenuItem;
    // Last refresh flag chosen by the page: false after onUserDataUpdated, true after
    // onUserDataUpdatedAndExit; the Retry action of showError reuses it.
    public boolean loadingRequested;
    public Toolbar toolbar;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_settings);

        loadingIndicator =
                findViewById(R.id.activity_web_settings_loading_indicator);
        webView = findViewById(R.id.activity_web_settings_webview);
        toolbar = findViewById(R.id.activity_web_settings_toolbar);
        config = getIntent().getParcelableExtra("EXTRA_CONFIG");
        // Without a config nothing here can be set up, so the screen closes at once; the return
        // keeps the rest of onCreate from reading the config.
        if (config == null) {
            Logger.warn("Missing parameters, use start activity pattern");
            finish();
            return;
        }

        // The toolbar must be installed as the support action bar first, since the code below
        // configures and checks that bar.
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        navigable = config.navigationEnabled;
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            throw new IllegalStateException("Can't initialize the action bar");
        }
        actionBar.setTitle(config.title);
        actionBar.setHomeActionContentDescription(R.string.BACK_CONTENT_LABEL);
        actionBar.setDisplayHomeAsUpEnabled(navigable);

        webView.setWebViewListener(this);
        // presenter is used here without a null check, so it must already be set when onCreate
        // runs.
        webView.initWebView(presenter.getUserAgent());
        webView.applyTitle(config.title, true);
        webView.setCustomCallbacks(config.customCallbacks);
        webView.setJsBlackListedDomains(config.jsBlackListedDomains);

        if (config.hideActionBar) {
            final ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.hide();
            }
        }

        presenter.attachView(this);

        // Registers the presenter's auth listener right away rather than waiting for the page to
        // ask for it.
        onTokenRefreshNeeded();

        // The indicator is hidden and the web view shown at the end of setup, since showLoading
        // never shows the indicator again.
        hideLoading();
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_webview, menu);
        closeMenuItem = menu.findItem(R.id.action_webview_close);
        // The close item starts hidden and disabled; only setCloseEnabled with true shows it.
        closeMenuItem.setVisible(false);
        closeMenuItem.setEnabled(false);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // With homeGoesBack the up arrow takes the same path as the back key; otherwise it
            // simply closes the screen.
            if (config.homeGoesBack) {
               onBackPressed();
            } else {
                finish();
            }
            return true;
        }
        if (item.getItemId() == R.id.action_webview_close) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void showLoading() {
        // This implementation automatically hides the loading when the webview is loaded.
    }

    @Override
    public final void dismiss() {
        finish();
    }

    @Override
    public final void onShouldExit() {
        finish();
    }

    @Override
    public final void hideLoading() {
        loadingIndicator.setVisibility(View.INVISIBLE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showError(final FormattedError error) {
        final CharSequence errorMessage = error.message;
        // Falls back to a generic error text when the message is null or empty.
        final Snackbar snackbar = Snackbar.make(
                webView,
                TextUtils.isEmpty(errorMessage)
                        ? getString(R.string.KIT__MY_FB_ERROR)
                        : errorMessage,
                Snackbar.LENGTH_LONG);
        snackbar.setAction(
                snackbar.getContext().getText(R.string.KIT__RETRY),
                new View.OnClickListener() {
                    // Retry reloads the page.
                    @Override
                    public void onClick(View view) {
                        // Passes the flag from the last user-data update, so a retry repeats that
                        // kind of refresh, with or without exit.
                        presenter.refresh(loadingRequested);
                    }
                });
        snackbar.show();
    }

    @Override
    public final void onPageLoaded() {
        hideLoading();
    }

    @Override
    public final void onLoadError(final int errorCode, final String description) {
        // Shows the raw code and description; for example, code -2 with description "timeout"
        // gives "-2 -> timeout".
        Snackbar.make(
                webView,
                errorCode + " -> " + description,
                Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public final void onLoadStarted() {
    }

    @Override
    public final void onCustomCallback(final WebviewCustomCallback customCallback) {
        Logger.info("Send custom callback " + customCallback);
        // The callback is passed on before the screen may close, so it is still sent when
        // shouldExit finishes the activity.
        WebviewJsCallbackReceiver.sendCallback(this, customCallback);
        if (customCallback.shouldExit) {
            finish();
        }
    }

    @Override
    public final void onUserDataUpdated() {
        // Recorded for the Retry action of showError before the refresh starts.
        loadingRequested = false;
        presenter.refresh(false);
    }

    @Override
    public final void onTitleChanged(final String title) {
        toolbar.setTitle(title);
    }

    @Override
    public final void onTokenRefreshNeeded() {
        presenter.registerAuthListener();
    }

    @Override
    public final void dialPhone(final String phoneNumber) {
        // The string is parsed as given, with no scheme added here.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumber)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public final void sendMail(final String email) {
        Intent mailAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(email));
        mailAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(mailAppIntent);
        } catch (final ActivityNotFoundException ignored) {
            Logger.warn("There are no email apps installed.");
        }
    }

    @Override
    public final void setBackEnabled(final Boolean enable) {
        // A null value leaves both navigable and the up arrow unchanged.
        if (enable == null) {
            return;
        }
        this.navigable = enable;
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enable);
        }
    }

    @Override
    public final void share(final String title, final String messageText) {
        final Intent messageIntent = new Intent(Intent.ACTION_SEND);
        messageIntent.setType("text/plain");
        // The subject is added only when a title is given; the text is always added.
        if (title != null) {
            messageIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        messageIntent.putExtra(Intent.EXTRA_TEXT, messageText);
        try {
            // A chooser with no title lets the user pick the app; if none exists, the failure is
            // only logged.
            startActivity(Intent.createChooser(messageIntent, null));
        } catch (final ActivityNotFoundException ignored) {
            Logger.warn("There are no email/message apps installed.");
        }
    }

    @Override
    public final void loadCookies(
            final String sessionToken,
            final ArrayList<WebviewCookie> accessTokens) {
        // Loads the configured page with the session token and access-token cookies handed over by
        // the presenter.
        webView.loadUrlWithCookies(
                config.url,
                sessionToken,
                accessTokens);
    }

    @Override
    public final void setCloseEnabled(final Boolean admin) {
        // A null value counts as false: the close item is hidden and disabled.
        if (admin == null) {
            closeMenuItem.setVisible(false);
            closeMenuItem.setEnabled(false);
        } else {
            closeMenuItem.setVisible(admin);
            closeMenuItem.setEnabled(admin);
        }
    }

    @Override
    public final void onUserDataUpdatedAndExit() {
        loadingRequested = true;
        presenter.refresh(true);
    }

    @Override
    public final void openInBrowser(final String url) {
        if (url == null) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (final ActivityNotFoundException ignored) {
            Logger.warn("No application can open this link.");
        }
    }

    @Override
    public final void onBackPressed() {
        // With nativeBack set, back always goes to the system handler. Otherwise the checks run in
        // this order: a page that asks for back events gets an onBack event, then web history is
        // followed, and the app closes only when navigation is disabled. For example, navigable
        // true, sendBackEvent false and no history fall through to the system back.
        if (!config.nativeBack) {
            if (config.sendBackEvent && navigable) {
                webView.evaluateJavascript("document.dispatchEvent(new Event('onBack'));", null);
                return;
            } else if (webView.canGoBack() && navigable) {
                webView.goBack();
                return;
            } else if (!navigable) {
                // finishAffinity closes this activity together with the activities below it in the
                // task that share its affinity.
                final Event event = new Event("WEB_VIEW_NAVIGATION", 1);
                event.params.putString("action_name", "user_back_when_disabled");
                Netatlytics.track(event);
                // Back navigation is disabled: track the back and exit the app.
                finishAffinity();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public final void onLogout() {
        presenter.logOut();
    }
}
