/*
 * Shows the legals pages and bridges them to the hosting LegalsWebViewActivity. After initialize
 * sets up cookies, settings and clients, shouldOverrideUrlLoading handles each navigation.
 * js-frame: URLs are decoded into commands, and mailto: links leave through intents. A sign-in URL
 * triggers a token refresh, and anything else is reloaded in place. titleStack mirrors shown
 * titles so back navigation can restore the action bar title. forceBackUrl lets a page choose how
 * far the next back step goes. Callbacks cast listener to LegalsWebViewActivity, so that activity
 * must be set through setWebViewListener before pages load.
 */
package com.dordatix.legals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordatix.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

public class LegalsWebView extends WebView {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created without an explicit looper, so runnables posted to it, such as the delayed exit in
     * openInBrowser, run on the constructing thread's looper.
     */
    public final Handler handler;
    public final Stack<String> titleStack = new Stack<>();
    public WebViewImplListener listener;
    public WebViewClient webClient;
    public String forceBackUrl = null;
    /**
     * Remaining token refreshes, decremented by refreshToken before it checks them.
     */
    public int tokenRetries = 3;

    public LegalsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler();
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
    }

    public LegalsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler();
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
    }

    /**
     * Accept-Language is the default locale's language code and Referer is empty. Authorization is
     * added only for a non-null token, and only header names are logged, never the token.
     */
    public static HashMap buildHeaders(String token) {
        String localeLanguage = Locale.getDefault().getLanguage();
        HashMap headers = new HashMap();
        headers.put("Accept-Language", localeLanguage);
        headers.put("Referer", "");
        if (null != token) {
            headers.put("Authorization", "Bearer " + token);
        }
        Logger.debug("loc:" + localeLanguage);
        Logger.debug("headers: " + headers.keySet());
        return headers;
    }

    /**
     * Reads the argument two places after the command, URL-decodes it twice and parses it as JSON.
     * For example, %257B%257D decodes to %7B%7D, then to {}, giving an empty object. The literal
     * text null or invalid JSON yields null. An index past the end throws
     * ArrayIndexOutOfBoundsException, which the caller catches.
     */
    public static JSONObject parseJsArguments(String[] splitData, int currentIndex) throws UnsupportedEncodingException {
        String originalData = URLDecoder.decode(URLDecoder.decode(splitData[currentIndex + 2], "UTF-8"), "UTF-8");
        JSONObject jsonData = null;
        if (originalData != null && !originalData.equals("null")) {
            try {
                jsonData = new JSONObject(originalData);
            } catch (Exception e) {
                com.dordatix.logger.Logger.error(e);
            }
        }
        return jsonData;
    }

    /**
     * Enables JavaScript, DOM storage and script-opened windows and applies the given user agent.
     * The log shows the agent the WebView ends up using.
     */
    private void setSettings(String userAgent) {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setUserAgentString(userAgent);
        getSettings().setDomStorageEnabled(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setLoadsImagesAutomatically(true);
        Logger.info("User agent : " + getSettings().getUserAgentString());
    }

    /**
     * A non-null regex blocks every URL it fully matches via String.matches. initialize passes
     * null, so nothing is blocked there.
     */
    private void setWebClient(String blockUrlFilterRegex) {
        webClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.debug("onPageFinished: " + url);
                final LegalsWebViewActivity activityListener = (LegalsWebViewActivity) listener;
                activityListener.loadingIndicator.setVisibility(INVISIBLE);
                activityListener.webView.setVisibility(VISIBLE);
                super.onPageFinished(view, url);
            }

            // A page start hides the web view and shows the loading indicator, and onPageFinished
            // reverses this, so the indicator covers each load.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.debug("url: " + url);
                final LegalsWebViewActivity activityListener = (LegalsWebViewActivity) listener;
                activityListener.webView.setVisibility(INVISIBLE);
                activityListener.loadingIndicator.setVisibility(VISIBLE);
                super.onPageStarted(view, url, favicon);

            }

            // Always returns true, so the WebView never navigates on its own. Each URL is handled
            // here, and ordinary ones are reloaded through this view's loadUrl.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.debug(url);
                if (null != blockUrlFilterRegex && url.matches(blockUrlFilterRegex)) {
                    Logger.debug("block load this url ...");
                    return true;
                }
                String js_prefix = "js-frame:";
                if (url.startsWith(js_prefix)) {
                    proxyJsCallback(url);
                } else if (url.startsWith("mailto:")) {
                    Logger.debug("SendMail request");
                    final LegalsWebViewActivity activityListener = (LegalsWebViewActivity) listener;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        activityListener.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger.debug("no application can send this mail");
                    }
                } else if (url.contains("signin.provider.example")) {
                    // Reaching the sign-in address is treated as an expired token and uses up one
                    // refresh attempt.
                    refreshToken(this);
                } else {
                    //default
                    Logger.debug("ordinary url:");
                    loadUrl(url);
                }
                return true;
            }


            /**
             * Runs the commands carried by a js-frame url
             *
             * @param url the js-frame url
             */
            private void proxyJsCallback(String url) {
                Logger.debug(" jsCallback:" + url);
                // substring(9) strips the nine-character js-frame: prefix, and the rest is split
                // on colons. Every token is compared against the commands, argument tokens
                // included. For example,
                // js-frame:setTitle:cb:%257B%2522title%2522%253A%2522Terms%2522%257D gives
                // setTitle at index 0 and its JSON, title Terms, at index 2.
                String[] data = url.substring(9).split(":");
                JSONObject jsonData;
                for (int i = 0; i < data.length; i++) {
                    String cmd = data[i];
                    try {
                        if (cmd.equals("shouldExit")) {
                            Logger.debug(" OnShouldExit");
                            final LegalsWebViewActivity activityListener = (LegalsWebViewActivity) listener;
                            activityListener.setResult(Activity.RESULT_OK, new Intent());
                            activityListener.finish();
                        } else if (cmd.equals("shouldGoBack")) {
                            // on WebView goes back
                            Logger.debug(" onShouldGoBack");
                            navigateBack();
                        } else if (cmd.equals("setTitle") || cmd.equals("changeCurrentTitle")) {
                            JSONObject jo = parseJsArguments(data, i);
                            Logger.debug("js callback: found title");
                            if (jo != null) {
                                String tit = jo.getString("title");
                                setTitle(tit);
                            }
                        } else if (cmd.equals("forceBack")) {
                            jsonData = parseJsArguments(data, i);
                            if (jsonData != null) {
                                setForceBackUrl(jsonData);
                            }
                        } else if (cmd.equals("openInBrowser")) {
                            jsonData = parseJsArguments(data, i);
                            if (jsonData != null) {
                                openInBrowser(jsonData);
                            }
                        } else if (cmd.equals("needsWifiChange")) {
                            jsonData = parseJsArguments(data, i);
                            Logger.debug(" on pageCallback call");
                            if (jsonData != null) {
                                jsonData.getString("deviceId");
                            }
                        } else if (cmd.equals("tokenExpired")) { // refresh the token
                            // Passes the outer webClient so a failed refresh reports through the
                            // same error handler.
                            refreshToken(webClient);
                        }
                    } catch (UnsupportedEncodingException e) {
                        com.dordatix.logger.Logger.error(e);
                    } catch (JSONException e) {
                        com.dordatix.logger.Logger.error(e);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        com.dordatix.logger.Logger.error(e);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view,
                                        int errorCode,
                                        String description,
                                        String failingUrl) {
                Logger.info(" description:" + description);
                final LegalsWebViewActivity activityListener = (LegalsWebViewActivity) listener;
                // The failing URL is appended in brackets to the shown description. The view is
                // then reset: loading stops, history, saved titles and cache are cleared, and a
                // blank page is loaded.
                activityListener.showError(errorCode, description + "\n[" + failingUrl + "]");
                //Cleans webView instance at the end of the job
                LegalsWebView.this.stopLoading();
                stopLoading();
                clearHistory();
                titleStack.clear();
                clearCache(true);
                LegalsWebView.this.loadUrl("about:blank");
            }

        };
        setWebViewClient(webClient);
    }

    /**
     * Does nothing without back history. When forceBackUrl is set, entries are scanned from the
     * last one (i = 0) backwards, and jumpStep ends at the oldest entry whose URL contains it. One
     * saved title is popped for each non-matching entry before the first match. For example, with
     * entries home, terms, detail and target home, detail and terms pop two titles, and home gives
     * goBackOrForward(-2). The target is cleared whether it matched or not. Without a target, one
     * title is popped and goBack runs.
     */
    public final void navigateBack() {
        if (canGoBack()) {
            WebBackForwardList history = copyBackForwardList();
            String goToUrl = forceBackUrl;
            Stack<String> titleBackUpLocal = titleStack;
            if (goToUrl != null) {
                String currentUrl;
                Integer jumpStep = null;
                for (int i = 0; i < history.getSize(); i++) {
                    currentUrl = history.getItemAtIndex(history.getSize() - 1 - i).getUrl();
                    if (currentUrl.contains(goToUrl)) {
                        jumpStep = i;
                    } else if (titleBackUpLocal != null && jumpStep == null
                            && !titleBackUpLocal.isEmpty()) {
                        final LegalsWebViewActivity activityListener = (LegalsWebViewActivity) listener;
                        String titleBackUp = titleBackUpLocal.pop();
                        activityListener.getSupportActionBar().setTitle(titleBackUp);
                    }
                }
                if (null != jumpStep) {
                    goBackOrForward(jumpStep * -1);
                }
                forceBackUrl = null;
            } else {
                final LegalsWebViewActivity activityListener = (LegalsWebViewActivity) listener;
                if (!titleBackUpLocal.isEmpty()) {
                    String titleBackUp = titleBackUpLocal.pop();
                    activityListener.getSupportActionBar().setTitle(titleBackUp);
                }
                goBack();
            }
        }
    }


    /**
     * Stores the page-supplied target for the next navigateBack and throws JSONException if url is
     * missing.
     */
    public final void setForceBackUrl(JSONObject jo) throws JSONException {
        Logger.debug("forceBackURL : " + jo.getString("url"));
        forceBackUrl = jo.getString("url");
    }

    /**
     * Requires the exit and url keys. When exit is true, the activity finishes with RESULT_OK 100
     * ms later, after the browser intent below has been started. If no app can handle the intent,
     * that is only logged.
     */
    public final void openInBrowser(JSONObject jo) throws JSONException {
        boolean exit = jo.getBoolean("exit");
        String externalURL = jo.getString("url");
        Logger.debug("openInBrowserURL : " + externalURL);
        if (exit) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final LegalsWebViewActivity activityListener = (LegalsWebViewActivity) listener;
                    activityListener.setResult(Activity.RESULT_OK, new Intent());
                    activityListener.finish();
                }
            }, 100);
        }
        final LegalsWebViewActivity activityListener = (LegalsWebViewActivity) listener;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(externalURL));
        try {
            activityListener.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.debug("no application can open " + externalURL);
        }
    }

    /**
     * Clears all cookies and flushes the removal, applies the settings, installs the chrome
     * client, and then installs the navigation client with no block filter.
     */
    public final void initialize(String userAgent) {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();

        setSettings(userAgent);

        setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // Each geolocation request is answered through a dialog showing the origin: OK
                // grants, and Cancel or dismissing denies. The third argument false keeps the
                // choice from being retained.
                new AlertDialog.Builder(getContext())
                        .setMessage(origin)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
                        .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                        .show();
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Logs page console output with its line and source, then falls through to the
                // default handling.
                com.dordatix.logger.Logger.verbose("%1$s -- From line %2$s of %3$s ",
                        consoleMessage.message(),
                        consoleMessage.lineNumber(), consoleMessage.sourceId());

                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                StringBuilder debugMsg = new StringBuilder();
                debugMsg.append("runWebSettings message:")
                        .append(message).append(" result:").append(result).append(" url:")
                        .append(url);
                Logger.debug(debugMsg.toString());
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, JsPromptResult result) {
                StringBuilder debugMsg = new StringBuilder();
                debugMsg.append("runWebSettings message:").append(message)
                        .append(" result:")
                        .append(result)
                        .append(" url:").append(url).append(" defaultValue:").append(defaultValue)
                        .append(" ,result:")
                        .append(result);

                Logger.debug(debugMsg.toString());
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

        });

        setWebClient(null);
        Logger.debug("Web Settings set");
    }

    /**
     * Starting from 3, the first two calls leave 2 and 1 and reload with authentication. The third
     * leaves 0 and reports error -2 with the current URL through the given client, which resets
     * the view.
     */
    public final void refreshToken(WebViewClient webViewClient) {
        tokenRetries--;
        if (tokenRetries > 0) {
            final LegalsWebViewActivity activityListener = (LegalsWebViewActivity) listener;
            ((LegalsWebViewInteractorImpl) activityListener.interactor).loadWithAuth(true);
        } else {
            webViewClient.onReceivedError(null, -2, "Can't refresh token", getUrl());
        }
    }

    /**
     * Null titles are ignored. Each shown title is pushed onto titleStack so navigateBack can pop
     * it.
     */
    public void setTitle(String title) {
        Logger.debug("setTitle : " + title);
        if (title != null) {
            titleStack.push(title);
            final LegalsWebViewActivity activityListener = (LegalsWebViewActivity) listener;
            activityListener.getSupportActionBar().setTitle(title);
        }

    }

    public void setWebViewListener(WebViewImplListener listener) {
        this.listener = listener;
    }

    public interface WebViewImplListener {

    }


}
