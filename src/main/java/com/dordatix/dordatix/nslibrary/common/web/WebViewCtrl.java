/*
 * Wraps an Android WebView and routes everything it does through one listener. The constructor
 * stores the view, listener and referer, and turns on remote debugging for debuggable builds.
 * setupWebView must run before loadUrl: it clears cookies, configures the view and installs
 * clients that intercept every navigation. Each accepted navigation is sent through loadPage.
 * loadPage posts to the handler and attaches headers, adding Authorization only for the host
 * recorded by loadUrl. Pages talk back through "js-frame:" URLs parsed by handleJsCallback, while
 * titleStack pairs title changes with back navigation so each step back can restore an earlier
 * title through onTitlePopped.
 */
package com.dordatix.dordatix.nslibrary.common.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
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

import com.dordatix.library.oauth.UtilsWeb;
import com.dordatix.library.utils.UtilsJSON;

import com.dordatix.base.application.BApp;
import com.dordatix.libraries.base_gui.BaseGuiApp;
import com.dordatix.library.utils.log.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import org.json.JSONObject;

public class WebViewCtrl {



    /**
     * Callbacks the host screen implements. titleProvider supplies the title that is current just
     * before a page changes it, so it can be restored later.
     */
    public static abstract class WebViewCtrlListener {

        /**
         * Read only in setButtonTitle, where its getTitle() result is pushed onto titleStack.
         */
        public final RequestsFromConsummerListener titleProvider;

        public WebViewCtrlListener(RequestsFromConsummerListener titleProvider) {
            this.titleProvider = titleProvider;
        }

        /**
         * Called from onPageFinished only while loadingError is false.
         */
        public abstract void onPageFinished2(WebView webView, String url);

        /**
         * Called from onReceivedError before the view is stopped, cleared and reloaded with
         * about:blank.
         */
        public abstract void onError(int errorCode, String description, String failing_url);

        public abstract void onPageStarted2(WebView view, String url, Bitmap favicon);

        /**
         * Receives both the title restored from titleStack when going back and the new title
         * announced by setButtonTitle.
         */
        public abstract void onTitlePopped(String title);

        public abstract void onMailto(String url);

        /**
         * Receives the callback name and an optional decoded parameter from handleJsCallback, and
         * the delayed "shouldExit" event from openInBrowser.
         */
        public abstract void onJsEvent(String jsEvent, String param);

        public interface RequestsFromConsummerListener {
            String getTitle();
        }

    }

    /**
     * Created in the constructor, so it posts to the looper of the constructing thread; every page
     * load and the delayed exit event run through it.
     */
    public Handler handler;
    public WebView webView = null;
    /**
     * When non-null, buildHeaders adds it as a Bearer token, and loadPage keeps that header only
     * for tokenHost.
     */
    public String accessToken;
    public WebViewCtrlListener listener;
    public String referer;

    /**
     * Static, so each constructor call overwrites it for all instances; setButtonTitle shows it in
     * place of the title "Menu".
     */
    public static String defaultTitle = "";

    /**
     * Holds the titles saved by setButtonTitle, most recent on top; back navigation pops it and
     * onReceivedError clears it together with the history.
     */
    public final Stack<String> titleStack = new Stack<>();
    /**
     * Set inside the posted task, so it changes when the load actually starts, not when loadPage
     * is called.
     */
    public String currentUrl = null;
    /**
     * Set by the "forceBack" callback and reset by the next "shouldGoBack" handled while the view
     * has history.
     */
    public String forceBackUrl = null;

    /**
     * Host of the last URL given to loadUrl, compared case-insensitively for the Authorization
     * header and for geolocation grants.
     */
    private String tokenHost = null;

    public int retryLimit = 3;

    /**
     * Set by onReceivedError; while it is true onPageFinished2 is not called, including for the
     * about:blank page loaded after the error.
     */
    public boolean loadingError = false;

    /**
     * Appends "?" plus the query string built from the local map, then getParameters as given, so
     * getParameters must carry its own separators. If building the query throws, params stays
     * empty and the "?" is left out.
     */
    public String buildUrl(String url, String getParameters) {
        String retVal;

        String params = "";
        java.util.Map p = new java.util.HashMap();

        try {
            params = "?" + UtilsWeb.buildQueryString((HashMap<String, String>) p);
        } catch (Exception e) {
            Log.logException(e);
        }

        if (getParameters != null)
            retVal = url + params + getParameters;
        else
            retVal = url + params;

        return retVal;
    }

    /**
     * Must run on the WebView's thread, because loadPage later calls webView.loadUrl through the
     * handler created here.
     */
    public WebViewCtrl(String title, final WebView pWebView, WebViewCtrlListener listener, String referer) {
        handler = new Handler();
        webView = pWebView;
        this.listener = listener;
        defaultTitle = title;
        this.referer = referer;

        // Remote debugging needs API 19 or later and is turned on only when the app's debuggable
        // flag is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && 0 != ((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Clears all cookies on each call. URLs matching patternStr are swallowed:
     * shouldOverrideUrlLoading returns true without loading them, and a null pattern means no URL
     * is swallowed.
     */
    public void setupWebView(final String patternStr) {
        Log.methodTag();
        // Remove all cookies before setting up the web view.
        CookieSyncManager.createInstance(BApp.appContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        // JavaScript must be on for pages to send the "js-frame:" callbacks handled below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString(UtilsWeb.getUserAgent(BApp.appContext));
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Geolocation is granted only when the origin's host equals tokenHost, and the
                // final false stops the WebView from remembering the grant.
                String host = Uri.parse(origin).getHost();
                callback.invoke(origin, host != null && host.equalsIgnoreCase(tokenHost), false);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                      JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Suppressed once a load error has happened, so the error page and the following
                // blank page are not reported as loaded.
                if (!loadingError) listener.onPageFinished2(view, url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                listener.onPageStarted2(view, url, favicon);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The flag is set before the listener runs, so the listener can already see it.
                // History, titles and cache are cleared together so titleStack stays in step with
                // the emptied history before about:blank loads.
                loadingError = true;
                listener.onError(errorCode, description, failingUrl);

                webView.stopLoading();
                webView.stopLoading();
                webView.clearHistory();
                titleStack.clear();
                webView.clearCache(true);
                loadPage("about:blank");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlstring) {
                // Always returns true, so the WebView never navigates on its own. URLs are tested
                // in this order: js-frame, mailto, auth redirect, tel. Anything else is reloaded
                // through loadPage so that it gets the headers.
                if (patternStr == null || !urlstring.matches(patternStr)) {
                    // handle js-callback
                    if (urlstring.startsWith("js-frame:")) {
                        handleJsCallback(urlstring);
                    }
                    // handle mailto:-callback
                    else if (urlstring.startsWith("mailto:")) {
                        listener.onMailto(urlstring);
                    }
                    // handle auth redirect
                    else if (urlstring.contains("auth.provider.example")) {
                        handleAuthRedirect(this, urlstring);
                    }
                    //handle tel:-callback
                    else if (urlstring.startsWith("tel:")) {
                        dialNumber(urlstring);
                    }
                    // default action
                    else {
                        loadPage(urlstring);
                    }
                }
                return true;
            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     */
    public void dialNumber(String uri) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse(uri));
        webView.getContext().startActivity(callIntent);
    }

    public void handleAuthRedirect(WebViewClient webViewClientCaller, String urlString) {
        throw null;
    }

    /**
     * For example, "js-frame:setTitle:x:%7B%22title%22%3A%22Home%22%7D" loses its 9-character
     * prefix and splits into ["setTitle", "x", "%7B...%7D"]. Part 2 then decodes to
     * {"title":"Home"}. Branches that read a parameter need two more parts after the name.
     */
    public final void handleJsCallback(String urlString) {
        // Callbacks arrive as "js-frame:" followed by ':'-separated parts; the URL-encoded JSON
        // parameter of a callback sits two parts after its name.
        String[] prms = urlString.substring(9).split(":");
        // The scan does not stop at a match, so every part is compared, including parameter parts,
        // and one URL can carry several callbacks.
        for (int i = 0; i < prms.length; i++) {
            String cback = prms[i];

            if (cback.equals("setTitle")) {
                try {
                    String decodedTitleJSON = URLDecoder.decode(prms[i + 2], "UTF-8");
                    String title = UtilsJSON.getStringOrNull(UtilsJSON.parseJsonObject(decodedTitleJSON), "title");
                    setButtonTitle(title);
                } catch (UnsupportedEncodingException e) {
                    Log.logException(e);
                }
            } else if (cback.equals("forceBack")) {
                try {
                    String decoded = URLDecoder.decode(prms[i + 2], "UTF-8");
                    forceBackUrl = UtilsJSON.getStringOrNull(UtilsJSON.parseJsonObject(decoded), "url");
                } catch (UnsupportedEncodingException e) {
                    Log.logException(e);
                }
            } else if (cback.equals("openInBrowser")) {
                try {
                    String decoded = URLDecoder.decode(prms[i + 2], "UTF-8");
                    JSONObject jo = null;
                    Boolean shouldExitOpt = null;
                    jo = UtilsJSON.parseJsonObject(decoded);
                    String url2Open = UtilsJSON.getStringOrNull(jo, "url");
                    try {
                        // A missing "exit" key, or one that is not a boolean, leaves shouldExitOpt
                        // null, so no exit event is sent.
                        if (jo != null && jo.has("exit"))
                            shouldExitOpt = jo.getBoolean("exit");
                    } catch (Exception e) {
                        Log.logException(e);
                    }
                    if (shouldExitOpt != null && shouldExitOpt.booleanValue()) {
                        // Because this is posted 100 ms later, the browser intent below is started
                        // before the listener hears "shouldExit".
                        handler.postDelayed(() -> listener.onJsEvent("shouldExit", null), 100);
                    }
                    if (url2Open != null) {
                        Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url2Open));
                        i2.addCategory(Intent.CATEGORY_BROWSABLE);
                        webView.getContext().startActivity(i2);
                    }
                } catch (UnsupportedEncodingException e) {
                    Log.logException(e);
                } catch (ActivityNotFoundException e) {
                    Log.logException(e);
                }
            } else if (cback.equals("canShare")) {
                try {
                    String decoded = URLDecoder.decode(prms[i + 2], "UTF-8");
                    String textToShare = UtilsJSON.getStringOrNull(UtilsJSON.parseJsonObject(decoded), "text");
                    listener.onJsEvent(cback, textToShare);
                } catch (UnsupportedEncodingException e) {
                    Log.logException(e);
                }
            } else if (cback.equals("changeCurrentTitle")) {
                try {
                    String decoded = URLDecoder.decode(prms[i + 2], "UTF-8");
                    String titleStr = UtilsJSON.getStringOrNull(UtilsJSON.parseJsonObject(decoded), "title");
                    listener.onJsEvent(cback, titleStr);
                } catch (UnsupportedEncodingException e) {
                    Log.logException(e);
                }
            } else if (cback.equals("needsWifiChange")) {
                // Unlike the other branches, any failure here, including a missing parameter part,
                // is caught, so the event always fires, with a null deviceId on failure.
                String param = null;
                try {
                    String decoded = URLDecoder.decode(prms[i + 2], "UTF-8");
                    JSONObject jsonObject = UtilsJSON.parseJsonObject(decoded);
                    param = UtilsJSON.getStringOrNull(jsonObject, "deviceId");
                } catch (Exception e) {
                    Log.logException(e);
                }
                listener.onJsEvent(cback, param);
            } else if (cback.equals("needsNewInstall") || cback.equals("needsNewModule") || cback.equals("logout") || cback.equals("quizzDone") || cback.equals("quizzStart") || cback.equals("quizzCloseSchedule") || cback.equals("changeCurrentTitle") || cback.equals("shouldExit")) {
                listener.onJsEvent(cback, null);
            }
            else if (cback.equals("shouldGoBack")) {
                if (webView.canGoBack()) {
                    WebBackForwardList webBackForwardList = webView.copyBackForwardList();
                    if (forceBackUrl != null) {
                        Integer indexPageToLoad = null;
                        for (int j = 0; j < webBackForwardList.getSize(); j++) {
                            WebHistoryItem nextPage = webBackForwardList.getItemAtIndex(webBackForwardList.getSize() - 1 - j);
                            String pageURL = nextPage.getUrl();
                            if (pageURL.contains(forceBackUrl)) {
                                indexPageToLoad = j;
                            } else {
                                if (titleStack != null && indexPageToLoad == null) {
                                    if (!titleStack.isEmpty()) {
                                        String title = titleStack.pop();
                                        listener.onTitlePopped(title);
                                    }
                                }
                            }
                        }
                        if (indexPageToLoad != null)
                            webView.goBackOrForward(indexPageToLoad * -1);
                        // Reset whether or not a matching entry was found.
                        forceBackUrl = null;
                    } else {
                        // A plain back step pops one title to match the one history step.
                        if (!titleStack.isEmpty()) {
                            String titleStr = titleStack.pop();
                            listener.onTitlePopped(titleStr);
                        }
                        webView.goBack();
                    }
                }
            }
        }
    }

    /**
     * Null titles are ignored. Otherwise the provider's current title is pushed so that a later
     * back step can restore it, and the new title, with "Menu" replaced by defaultTitle, is
     * announced through onTitlePopped.
     */
    public final void setButtonTitle(String rawTitle) {
        if (rawTitle != null) {
            String str = rawTitle;
            if (rawTitle.equals("Menu")) {
                str = defaultTitle;
            }

            String savedTitle = listener.titleProvider.getTitle();
            titleStack.push(savedTitle);

            listener.onTitlePopped(str);
        }
    }

    /**
     * Accept-Language gets only the language code, for example "en" for an en_US locale. Referer
     * is always put, even when null. Authorization is added here for every host and removed by
     * loadPage for other hosts.
     */
    public Map<String, String> buildHeaders() {
        // Get the default locale.
        Locale defaultLocale = Locale.getDefault();
        // Get the language from the default locale.
        String defaultLanguage = defaultLocale.getLanguage();

        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", defaultLanguage);
        headers.put("Referer", referer);

        if (null != accessToken) {
            headers.put("Authorization", "Bearer " + accessToken);
        }

        return headers;
    }

    /**
     * Entry point for the first page. It records the URL's host as tokenHost, so later navigations
     * on that host keep the Authorization header and any other host loses it.
     */
    public void loadUrl(final String url) {
        tokenHost = Uri.parse(url).getHost();
        loadPage(url);
    }

    /**
     * Runs later on the handler's thread, building headers at that moment. A URL with no host,
     * such as about:blank, never gets Authorization.
     */
    private void loadPage(final String url) {
        handler.post(() -> {
            currentUrl = url;
            Map<String, String> headers = buildHeaders();
            String host = Uri.parse(url).getHost();
            if (host == null || !host.equalsIgnoreCase(tokenHost)) {
                headers.remove("Authorization");
            }
            webView.loadUrl(url, headers);
        });
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    /**
     * Pops up to steps titles but reports only the last one popped. With titles T1, T2 (T2 on top)
     * and steps 3, it pops T2 and T1, reports T1 and goes back 3. The navigation happens even when
     * no title is left.
     */
    public void goBackSteps(final int steps) {
        String lastTitle = null;

        if (!titleStack.isEmpty()) {
            for (int i = 0; i < steps && !titleStack.isEmpty(); i++)
                lastTitle = titleStack.pop();

            listener.onTitlePopped(lastTitle);
        }
        webView.goBackOrForward(-steps);

    }

}
