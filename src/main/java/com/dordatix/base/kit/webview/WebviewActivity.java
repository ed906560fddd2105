/*
 * Screen that shows a web page described by the WebViewConfig in the EXTRA_CONFIG extra, and
 * finishes at once when that extra is absent. onCreate wires the toolbar and hands the config's
 * title, callbacks and blocked domains to the DordatixWebview. It then links the presenter and
 * asks it to register an auth listener. After that, web view and presenter drive the screen
 * through callbacks that load cookies, show loading or errors, fire intents and close it.
 * onBackPressed uses the runtime navigationEnabled flag to choose between native back, a
 * JavaScript back event, web history and leaving the task.
 */
package com.dordatix.base.kit.webview;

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
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.zallevex.R;
import com.dordatix.logger.Logger;

import java.util.ArrayList;

/**
 * Activity that displays a web page in a {@link DordatixWebview}.
 */
public class WebviewActivity extends Hilt_WebviewActivity implements WebviewContract.View,
    DordatixWebview.WebViewImplListener {

  public WebViewConfig config;

  /**
   * Boxed copy of config.navigationEnabled that is set in onCreate and changed by setBackEnabled;
   * onBackPressed unboxes it, so it has to be set first.
   */
  public Boolean navigationEnabled;

  public View loadingIndicator; // loader to display when the url is loading.

  public DordatixWebview webview; // Web view which displays the webpages

  public WebviewContract.Presenter presenter; // presenter of this activity

  public Toolbar toolbar; // The toolbar at the top of the page.

  /**
   * Set to false by onUserDataUpdated and to true by onUserDataUpdatedAndExit.
   */
  public boolean dialogOpen;

  /**
   * Null until onCreateOptionsMenu inflates the menu, so setCloseEnabled needs the menu to exist.
   */
  public MenuItem closeMenuItem;

  @Override public final void showLoading() {
    loadingIndicator.setVisibility(View.VISIBLE);
    webview.setVisibility(View.INVISIBLE);
  }

  @Override public final void dismiss() {
    finish();
  }

  @Override public final void hideLoading() {
    loadingIndicator.setVisibility(View.INVISIBLE);
    webview.setVisibility(View.VISIBLE);
  }

  @Override public final void onPageLoaded() {
    hideLoading();
  }

  /**
   * Shows the code and the text joined by an arrow, such as 404 -> Not Found.
   */
  @Override public final void onLoadError(int code, String description) {
    Snackbar.make(webview, code + " -> " + description, Snackbar.LENGTH_LONG).show();
  }

  @Override public final void onLoadStarted() {
    showLoading();
  }

  @Override public final void onTitleChanged(final String title) {
    toolbar.setTitle(title);
  }

  @Override public final void onLogout() {
    presenter.logOut();
  }

  /**
   * Branches are tried in order. With nativeBack false, sendBackEvent false, navigation on and an
   * empty history, the press reaches the last branch and closes normally. With nativeBack false
   * and navigation off, only the fourth branch matches, so the press is logged and finishAffinity
   * closes this activity and the ones below it that share its affinity.
   */
  @Override public final void onBackPressed() {
    if (config.nativeBack) {
      super.onBackPressed();
    } else if (config.sendBackEvent && navigationEnabled) {
      // The page gets an onBack DOM event and handles back itself; no result callback is needed.
      webview.evaluateJavascript("document.dispatchEvent(new Event('onBack'));", null);
    } else if (webview.canGoBack() && navigationEnabled) {
      webview.goBack();
    } else if (!navigationEnabled) {
      // back navigation is disabled: log it and leave the task
      final Event event = new Event("WEB_VIEW_NAVIGATION", 1);
      event.params.putString("action_name", "user_back_when_disabled");
      Netatlytics.track(event);
      finishAffinity();
    } else {
      super.onBackPressed();
    }
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web_settings);
    loadingIndicator = findViewById(R.id.activity_web_settings_loading_indicator);
    webview = findViewById(R.id.activity_web_settings_webview);
    toolbar = findViewById(R.id.activity_web_settings_toolbar);
    config = getIntent().getParcelableExtra("EXTRA_CONFIG");

    // Returns before any view setup, so every later step can rely on config being non-null.
    if (config == null) {
      Logger.warn("Missing parameters, use start activity pattern");
      finish();
      return;
    }

    setSupportActionBar(toolbar);
    navigationEnabled = config.navigationEnabled;
    final ActionBar ab = getSupportActionBar();
    // The up arrow shows only when navigation is enabled; a missing action bar after
    // setSupportActionBar is treated as fatal.
    if (ab != null) {
      ab.setTitle(config.title);
      ab.setHomeActionContentDescription(R.string.BACK_CONTENT_LABEL);
      ab.setDisplayHomeAsUpEnabled(navigationEnabled);
    } else {
      throw new IllegalStateException("Can't initialize the action bar");
    }

    webview.setWebViewListener(this);
    // The presenter must already be set and be a WebviewPresenterImpl, or this cast throws.
    webview.initWebView(((WebviewPresenterImpl) presenter).getUserAgent());

    webview.applyTitle(config.title, true);
    webview.setCustomCallbacks(config.customCallbacks);
    webview.setJsBlackListedDomains(config.jsBlackListedDomains);

    if (config.hideActionBar) {
      final ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
        actionBar.hide();
      }
    }

    ((WebviewPresenterImpl) presenter).activity = this;
    // The presenter's activity link is set before the auth listener is registered, and it is
    // cleared again in onDestroy.
    onTokenRefreshNeeded();
  }

  @Override public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_webview, menu);

    // The close item starts hidden and disabled until setCloseEnabled shows it.
    closeMenuItem = menu.findItem(R.id.action_webview_close);
    closeMenuItem.setVisible(false);
    closeMenuItem.setEnabled(false);
    return true;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    ((WebviewPresenterImpl) presenter).activity = null;
  }

  @Override public final boolean onOptionsItemSelected(final MenuItem item) {
    final int id = item.getItemId();

    if (id == android.R.id.home) {
      // If "back == home", use the backward behavior, like if the "back" key got pressed.
      if (config.homeGoesBack) {
        // Going through onBackPressed applies all of its branches, including finishAffinity when
        // navigation is off.
        onBackPressed();
      } else {
        // Else, just finish the activity
        finish();
      }

      return true;
    }

    if (id == R.id.action_webview_close) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override public final void dialPhone(final String number) {
    // ACTION_DIAL opens the dialer with the parsed URI without placing the call, and NEW_TASK
    // starts it in its own task.
    final Intent phoneCallIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(number));
    phoneCallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(phoneCallIntent);
  }

  @Override public final void showError(FormattedError error) {
    CharSequence message = error.message;
    // A null or empty message falls back to a generic error text, and the Retry action is bound to
    // a ReloadClickListener.
    if (TextUtils.isEmpty(message)) {
      message = getString(R.string.KIT__MY_FB_ERROR);
    }

    final Snackbar snackbar = Snackbar.make(webview, message, Snackbar.LENGTH_LONG);
    snackbar.setAction(snackbar.getContext().getText(R.string.KIT__RETRY),
        new ReloadClickListener(this));
    snackbar.show();
  }

  @Override public final void loadCookies(final String domain, final ArrayList cookies) {
    // Always loads the configured URL; the domain and cookies are passed along with it.
    webview.loadUrlWithCookies(config.url, domain, cookies);
  }

  @Override public final void onCustomCallback(final WebviewCustomCallback callback) {
    Logger.debug("Send custom callback " + callback);
    // The callback is sent before finishing, so it still goes out when shouldExit closes the
    // screen.
    WebviewJsCallbackReceiver.sendCallback(this, callback);
    if (callback.shouldExit) {
      finish();
    }
  }

  @Override public final void openInBrowser(final String link) {
    // A null link is ignored, and a link that no app can open is only logged.
    if (link == null) {
      return;
    }
    final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    try {
      startActivity(browserIntent);
    } catch (ActivityNotFoundException ex) {
      Logger.warn("No application can open this link.");
    }
  }

  @Override public final void sendMail(final String mailto) {
    final Intent sendMailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mailto));
    sendMailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      startActivity(sendMailIntent);
    } catch (ActivityNotFoundException ex) {
      Logger.warn("There are no email apps installed.");
    }
  }

  @Override public final void share(final String subject, final String link) {
    final Intent sendIntent = new Intent(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    // The subject extra is added only when present, while the link is always sent as the text.
    if (subject != null) {
      sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
    }
    sendIntent.putExtra(Intent.EXTRA_TEXT, link);
    try {
      startActivity(Intent.createChooser(sendIntent, null));
    } catch (ActivityNotFoundException ex) {
      Logger.warn("There are no email/message apps installed.");
    }
  }

  @Override public final void onUserDataUpdated() {
    dialogOpen = false;
    presenter.refresh(false);
  }

  @Override public final void onUserDataUpdatedAndExit() {
    dialogOpen = true;
    presenter.refresh(true);
  }

  /** The page asked to leave: the screen closes. */
  @Override public final void onShouldExit() {
    finish();
  }

  @Override public final void onTokenRefreshNeeded() {
    presenter.registerAuthListener();
  }

  @Override public final void setCloseEnabled(final Boolean enabled) {
    // A null argument hides and disables the close item, the same as false.
    if (enabled != null) {
      closeMenuItem.setVisible(enabled);
      closeMenuItem.setEnabled(enabled);
    } else {
      closeMenuItem.setVisible(false);
      closeMenuItem.setEnabled(false);
    }
  }

  @Override public final void setBackEnabled(final Boolean enabled) {
    // Unlike setCloseEnabled, a null argument leaves navigation and the up arrow unchanged; a new
    // value also changes what onBackPressed does next.
    if (enabled != null) {
      navigationEnabled = enabled;
      final ActionBar ab = getSupportActionBar();
      if (ab != null) {
        ab.setDisplayHomeAsUpEnabled(enabled);
      }
    }
  }
}
