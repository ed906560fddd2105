/*
 * Hosts a WebView that shows web pages and treats special URLs from the page as app commands, such
 * as setting titles, sharing, opening the browser, going back, and refreshing an access token.
 * setupWebView installs a chrome client for alerts and geolocation prompts, and a view client that
 * intercepts every navigation. Normal links are reloaded through loadLocalizedUrl, which adds a
 * locale parameter, token cookies and headers. The page's titles are saved on titleStack and
 * handed back to the listener as the user navigates back. All WebView loads are posted to the
 * handler, and pendingUrl remembers the last requested URL so it can be reloaded after a token
 * refresh.
 */
package com.dordatix.zallevex.settings;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordatix.base.application.BApp;
import com.dordatix.base.request.Listener;
import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.zallevex.R;
import com.dordatix.library.oauth.UtilsWeb;
import com.dordatix.library.utils.UtilsJSON;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.nslibrary.common.web.WebViewCtrl;
import com.google.common.collect.ImmutableList;
import com.dordatix.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import org.json.JSONObject;

public class WebViewCtrlPeltavan {
    /**
     * Shared by the constructor, setupWebView, goBack and loadLocalizedUrl; every page load goes
     * through loadLocalizedUrl on the handler.
     */
    public WebView webView;
    /**
     * Created with new Handler() in the constructor, so it is bound to the constructing thread's
     * looper, and every loadUrl and delayed event runs there.
     */
    public Handler handler;
    public String referer;
    /**
     * Receives page lifecycle callbacks, errors and command events, and supplies the current title
     * through titleProvider when a setTitle command saves it.
     */
    public WebViewCtrl.WebViewCtrlListener listener;
    public AuthManager authManager;
    public String accessToken;
    /**
     * Pre-decremented on each intercepted auth URL, so with 3 only the first two such URLs trigger
     * a refresh and the third reports an error; nothing in this class resets it.
     */
    public int retriesLeft = 3;
    /**
     * Set by a forceBack command and read by the next shouldGoBack, which clears it after use.
     */
    public String backTargetUrl = null;
    /**
     * Each setTitle command pushes the title that was shown before it; back navigation pops one
     * entry per page left, and onTitlePopped gets the popped value.
     */
    public final Stack<String> titleStack = new Stack<>();
    /**
     * The last URL passed to webView.loadUrl, including its reg_locale parameter, used to rebuild
     * the page after a successful token refresh.
     */
    public String pendingUrl = null;
    /**
     * Set when a load fails so that onPageFinished does not report the blank error page as a
     * finished page.
     */
    public boolean loadFailed = false;

    /**
     * The listener and auth manager are stored as given; the referer starts empty and is sent as
     * the Referer header on every load.
     */
    public WebViewCtrlPeltavan(WebView webview, WebViewCtrl.WebViewCtrlListener listener, AuthManager authManager) {
        this.authManager = authManager;
        this.handler = new Handler();
        this.webView = webview;
        this.listener = listener;
        this.referer = "";

        // Web contents debugging is switched on only when the app's manifest has the debuggable
        // flag.
        if ((0 != (webview.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Must run before the first loadLocalizedUrl, because it removes all cookies and would
     * otherwise delete the token cookies that loadLocalizedUrl sets.
     */
    public final void setupWebView() {
        final String TAG = Log.getTag(4);

        CookieSyncManager.createInstance(webView.getContext().getApplicationContext());
        CookieManager.getInstance().removeAllCookie();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString(UtilsWeb.getUserAgent(webView.getContext().getApplicationContext()));
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);

        // Gives the page native dialogs for window.alert and geolocation prompts instead of the
        // WebView defaults.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder alert = new AlertDialog.Builder(view.getContext());
                alert.setTitle(webView.getContext().getString(R.string.__COM_CAUTION));
                alert.setMessage(message);

                alert.setPositiveButton(webView.getContext().getString(R.string.__OK), (dialog, which) -> result.confirm());
                alert.setOnCancelListener(dialog -> result.cancel());

                alert.create().show();

                // Returning true tells the WebView the alert is handled here; the page stays
                // blocked until the dialog calls confirm or cancel on the result.
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                AlertDialog.Builder alert = new AlertDialog.Builder(webView.getContext());
                alert.setTitle(webView.getContext().getString(R.string.__COM_CAUTION));
                alert.setMessage(origin);
                // The third argument false means the grant or refusal is not retained, so the
                // origin is asked again on its next request.
                alert.setPositiveButton(webView.getContext().getString(R.string.__OK), (dialog, which) -> callback.invoke(origin, true, false));
                alert.setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false));
                alert.setOnCancelListener(dialog -> callback.invoke(origin, false, false));
                alert.create().show();
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            final String urlPattern = null;
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A URL starting with about:blank is the error page loaded by onReceivedError, so
                // starting it leaves loadFailed set; any other start clears it.
                if (url == null || !url.startsWith("about:blank")) {
                    loadFailed = false;
                }
                listener.onPageStarted2(view, url, favicon);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!loadFailed) {
                    listener.onPageFinished2(view, url);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loadFailed = true;
                listener.onError(errorCode, description, failingUrl);
                webView.stopLoading();

                webView.stopLoading();
                webView.clearHistory();
                titleStack.clear();

                webView.clearCache(true);

                loadLocalizedUrl("about:blank");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if ((urlPattern == null) || !url.matches(urlPattern)) {
                    if (url.startsWith("js-frame:")) {
                        // Page commands: the command name, followed two parts later by its URL-encoded JSON argument
                        String parts[] = url.substring("js-frame:".length()).split(":");
                        for (int i = 0; i < parts.length; i++) {
                            String part = parts[i];
                            if (part.equals("setTitle")) {
                                String arg = parts[i+2];
                                try {
                                    String decoded = URLDecoder.decode(arg, "UTF-8");
                                    JSONObject json = UtilsJSON.parseJsonObject(decoded);
                                    String title = UtilsJSON.getStringOrNull(json, "title");
                                    if (title != null) {
                                        // A page title of "Menu" is shown as an empty title.
                                        if (title.equals("Menu")) {
                                            title = "";
                                        }

                                        // The title on screen now is saved before it is replaced,
                                        // so a later back step can restore it.
                                        String backTitle = listener.titleProvider.getTitle();
                                        titleStack.push(backTitle);

                                        listener.onTitlePopped(title);
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    Log.d(e);
                                }
                            } else if (part.equals("forceBack")) {
                                String arg = parts[i+2];
                                try {
                                    String decoded = URLDecoder.decode(arg, "UTF-8");
                                    JSONObject json = UtilsJSON.parseJsonObject(decoded);
                                    // Only remembered here; the move happens on the next
                                    // shouldGoBack command, which searches history for a URL
                                    // containing this value.
                                    backTargetUrl = UtilsJSON.getStringOrNull(json, "url");
                                } catch (UnsupportedEncodingException e) {
                                    Log.d(e);
                                }
                            } else if (part.equals("shareIt")) {
                                String arg = parts[i+2];
                                try {
                                    String decoded = URLDecoder.decode(arg, "UTF-8");
                                    Context context = webView.getContext();
                                    String title = UtilsJSON.getStringOrNull(UtilsJSON.parseJsonObject(decoded), "title");
                                    String text = UtilsJSON.getStringOrNull(UtilsJSON.parseJsonObject(decoded), "text");
                                    if (text != null) {
                                        // The text field is URL-encoded a second time inside the
                                        // JSON, so it is decoded again after parsing.
                                        text = URLDecoder.decode(text, "UTF-8");
                                    }

                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");
                                    if (title != null) {
                                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                                    }
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                                    try {
                                        // A chooser with no title lets the user pick the target
                                        // app; with no app able to receive text/plain, the failure
                                        // is only logged.
                                        context.startActivity(Intent.createChooser(shareIntent,null));
                                    } catch (ActivityNotFoundException ex) {
                                        Logger.logMessage("There are no email/message apps installed.");
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    Logger.logException(e);
                                }
                            } else if (part.equals("openInBrowser")) {
                                String url_ii = parts[i+2];
                                try {
                                    JSONObject jsonUrl = UtilsJSON.parseJsonObject(URLDecoder.decode(url_ii, "UTF-8"));
                                    String url_in = UtilsJSON.getStringOrNull(jsonUrl,"url");

                                    Boolean exit = null;
                                    if (jsonUrl != null  && jsonUrl.has("exit")) {
                                        try {
                                            exit = jsonUrl.getBoolean("exit");
                                        } catch (Exception e) {
                                            Log.d(e);
                                        }
                                    }

                                    // The exit event is posted 100 ms later, while the browser
                                    // intent below is started at once, so the browser is launched
                                    // before the listener is told to exit.
                                    if ((exit != null) && exit) {
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.onJsEvent("shouldExit", null);
                                            }
                                        }, 100);
                                    }

                                    if (url_in != null) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_in));
                                        Context context = webView.getContext();
                                        context.startActivity(intent);
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    Log.d(e);
                                } catch (ActivityNotFoundException e) {
                                    Log.d(e);
                                }

                            } else if (part.equals("canShare")) {
                                String arg = parts[i+2];
                                try {
                                    String decoded = URLDecoder.decode(arg, "UTF-8");
                                    JSONObject json = UtilsJSON.parseJsonObject(decoded);
                                    String text = UtilsJSON.getStringOrNull(json, "text");
                                    listener.onJsEvent(part, text);
                                } catch (UnsupportedEncodingException e) {
                                    Log.d(e);
                                }
                            } else if (part.equals("changeCurrentTitle")) {
                                String arg = parts[i+2];
                                try {
                                    String decoded = URLDecoder.decode(arg, "UTF-8");
                                    JSONObject json = UtilsJSON.parseJsonObject(decoded);
                                    String title = UtilsJSON.getStringOrNull(json, "title");
                                    listener.onJsEvent(part, title);
                                } catch (UnsupportedEncodingException e) {
                                    Log.d(e);
                                }
                            } else if (part.equals("needsWifiChange")) {
                                String arg = parts[i+2];
                                String deviceId = null;
                                try {
                                    String decoded = URLDecoder.decode(arg, "UTF-8");
                                    JSONObject json = UtilsJSON.parseJsonObject(decoded);
                                    deviceId = UtilsJSON.getStringOrNull(json, "deviceId");
                                } catch (Exception e) {
                                    Log.d(e);
                                }
                                listener.onJsEvent(part, deviceId);
                            } else if (part.equals("shouldExit")) {
                                listener.onJsEvent(part, null);
                            } else if (part.equals("didUpdateUserDataAndExit")) {
                                listener.onJsEvent(part, null);
                            } else if (
                                    part.equals("needsNewInstall") ||
                                            part.equals("needsNewModule") ||
                                            part.equals("logout") ||
                                            part.equals("quizzDone") ||
                                            part.equals("quizzStart") ||
                                            part.equals("quizzCloseSchedule") ||
                                            part.equals("canShare")) {
                                listener.onJsEvent(part, null);
                            } else if (part.equals("shouldGoBack")) {
                                // Does nothing when the WebView has no history to go back to.
                                if (webView.canGoBack() == true) {
                                    WebBackForwardList backStack = webView.copyBackForwardList();
                                    if (backTargetUrl != null) {
                                        // The history is searched from the newest entry backwards.
                                        // With four entries and the target URL at index 1, j is 0
                                        // for index 3, 1 for index 2 and 2 for index 1, so the
                                        // offset is 2 and goBackOrForward(-2) is called; the two
                                        // entries before the match each pop one title.
                                        Integer offsetToGoBack = null;
                                        for (int j = 0; j < backStack.getSize(); j++) {
                                            WebHistoryItem item = backStack.getItemAtIndex(backStack.getSize() - 1 - j);

                                            if (offsetToGoBack == null && item.getUrl().contains(backTargetUrl)) {
                                                offsetToGoBack = j;
                                            } else {
                                                if ((titleStack != null) && (offsetToGoBack == null) && !titleStack.isEmpty()) {
                                                    String title = titleStack.pop();
                                                    listener.onTitlePopped(title);
                                                }
                                            }
                                        }
                                        // When no entry contains the target URL, nothing moves,
                                        // but a title was still popped for every entry, up to the
                                        // stack size.
                                        if (offsetToGoBack != null)
                                            webView.goBackOrForward(-offsetToGoBack);

                                        // The target applies to one back step only.
                                        backTargetUrl = null;
                                    } else {
                                        // Without a forceBack target, one title is popped for the
                                        // single page left.
                                        if (!titleStack.isEmpty()) {
                                            String title = titleStack.pop();
                                            listener.onTitlePopped(title);
                                        }
                                        webView.goBack();
                                    }
                                }
                            }
                        }
                    } else if (url.startsWith("mailto:")) {
                        listener.onMailto(url);
                    } else if (url.contains("auth.vendor.example")) {
                        // With retriesLeft at 3 the first call leaves 2 and refreshes, the second
                        // leaves 1 and refreshes, and the third reaches 0 and reports an error
                        // instead.
                        if (--retriesLeft > 0) {
                            authManager.forceRefresh(new Listener() {
                                @Override
                                public void onSuccess() {
                                    // The new token is stored so that the next loadLocalizedUrl
                                    // writes it into the cookies.
                                    accessToken = authManager.getAccessToken();
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            String url;
                                            try {
                                                // The query of the last loaded URL, including its
                                                // old reg_locale, is dropped, and loadLocalizedUrl
                                                // adds a fresh one.
                                                url = pendingUrl.split("\\?")[0];
                                            } catch (Exception e) {
                                                Log.d(e);
                                                url = null;
                                            }
                                            String query = "";
                                            try {
                                                HashMap<String, String> params = new HashMap<>();
                                                // The parameter map is empty, so the query is just
                                                // "?" plus whatever buildQueryString gives for no
                                                // parameters.
                                                query = "?" + UtilsWeb.buildQueryString(params);
                                            } catch (RuntimeException e) {
                                                Log.d(e);
                                            }
                                            loadLocalizedUrl(url + query);
                                        }
                                    });
                                }

                                @Override
                                public boolean onError(RequestError requestError, boolean flag) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Run on the handler thread, failing the auth URL in
                                            // the same way as a load error: blank page and cleared
                                            // history.
                                            onReceivedError(null, -2, " cant refresh token ", url);
                                        }
                                    });
                                    // The listener's onError is told the error was not handled
                                    // here.
                                    return false;
                                }
                            });
                            // The OAuth page itself is not loaded
                        } else {
                            onReceivedError(null, -2, " cant refresh token, NO MORE TRIES LEFT !!! ", url);
                        }
                    } else if (url.startsWith("tel:")) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still has to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(url));
                        Context context = webView.getContext();
                        context.startActivity(intent);
                    } else {
                        loadLocalizedUrl(url);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Pops at most one saved title, tells the listener, then moves back one history entry.
     */
    public final void goBack() {
        String backTitle = null;

        if (!titleStack.isEmpty()) {
            // The loop runs once, so one title is popped per call.
            for (int i = 0; i < 1; i++) {
                backTitle = titleStack.pop();
            }
            listener.onTitlePopped(backTitle);
        }

        webView.goBackOrForward(-1);
    }

    public final void loadLocalizedUrl(final String url) {
        final String urlWithParam = Uri.parse(url).buildUpon().appendQueryParameter("reg_locale", Locale.getDefault().toLanguageTag()).build().toString();
        // Posted to the handler so the WebView is used on the handler's thread, even when this is
        // called from a refresh callback or the client.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Recorded before the load so a later token refresh can rebuild this page.
                pendingUrl = urlWithParam;
                // Before any refresh succeeds the token is null and no cookies are set; after one,
                // the same token is written under three cookie names on every load.
                if (null != accessToken) {
                    List<Pair<String, String>> tokenCookies =
                            ImmutableList.of(Pair.create(".vendor.example", "netatmocomaccess_token"),
                                    Pair.create(".inte.vendor.example", "intenetatmocomaccess_token"),
                                    Pair.create(".vendor.example", "betanetatmocomaccess_token"));
                    setCookies(tokenCookies, accessToken);
                }

                String language = Locale.getDefault().getLanguage();

                Map<String, String> extraHeaders = new HashMap<>();
                // Only the language code, such as "en", goes in the header, while the query
                // parameter above carries the full tag.
                extraHeaders.put("Accept-Language", language);
                extraHeaders.put("Referer", referer);

                webView.loadUrl(urlWithParam, extraHeaders);
            }
        });
    }

    /**
     * Writes one cookie per entry as name=token for its domain and allows third-party cookies for
     * this WebView; an empty list changes nothing.
     */
    private void setCookies(List<Pair<String, String>> cookies, String tokenValue) {
        if (cookies.isEmpty()) {
            return;
        }

        CookieManager cookieMgr = CookieManager.getInstance();

        cookieMgr.acceptCookie();

        for (Pair<String, String> entry : cookies) {
            String domain = entry.first;
            String key = entry.second;
            // The pair's first value is used as the cookie URL and the second as the cookie name,
            // for example the name netatmocomaccess_token with token abc gives
            // "netatmocomaccess_token=abc".
            String cookieValue = key + "=" + tokenValue;

            cookieMgr.setCookie(domain, cookieValue);
        }

        cookieMgr.setAcceptThirdPartyCookies(webView, true);
    }
}
