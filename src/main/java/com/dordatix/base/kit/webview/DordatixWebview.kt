/*
 * A WebView subclass that loads pages with a locale parameter, cookies or a bearer-token header,
 * and turns navigations to special URL schemes into listener calls. Pages talk to the app by
 * navigating to js-frame: URLs that carry callback names and URL-encoded JSON. The WebViewClient
 * built in setWebClient parses these and dispatches them to WebViewImplListener or to registered
 * custom callbacks; mailto: and tel: links also go to the listener. A title stack, a pending
 * force-back URL and a token retry counter are shared by those callbacks. Callers set the
 * listener, then call initWebView, which clears every cookie, and only then load with
 * loadUrlWithCookies.
 */
package com.dordatix.base.kit.webview

import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.dordatix.logger.Logger
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale
import java.util.Stack
import org.json.JSONObject

/**
 * Base WebView implementation handling the JS callbacks of the loaded pages.
 */
open class DordatixWebview : WebView {

    /**
     * Callbacks the page may trigger beyond the built-in names, matched by jsCallback in the
     * dispatcher's else branch; setCustomCallbacks replaces the whole list.
     */
    private var customCallbacks: List<WebviewCustomCallback>? = null

    /**
     * Set through setWebViewListener; it is lateinit, so any built-in callback or page event that
     * arrives before then throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: WebViewImplListener
    /**
     * Created in initDarkMode, which both constructors call, and bound to the looper of the
     * constructing thread; used to delay the exit after openInBrowser.
     */
    private lateinit var handler: Handler

    /**
     * Updated on page start and finish, and read by isJsBlocked to decide whether js-frame
     * callbacks from the current page are honoured.
     */
    private var currentUrl: String? = null
    /**
     * Holds titles pushed by setTitle and changeCurrentTitle; they are popped on back navigation
     * so the listener can restore the previous title, and cleared on a load error.
     */
    private val titleHistory = Stack<String>()
    /**
     * URL fragment set by the forceBack callback; the next shouldGoBack jumps back to the newest
     * history entry whose URL contains it, and then clears it.
     */
    private var forceBackUrl: String? = null
    /**
     * Counts down on each tokenExpired callback and is reset to 3 by the onPageLoaded callback.
     */
    private var tokenRetriesLeft = 3
    /**
     * Host substrings for which js-frame callbacks are ignored; the list grows with each
     * setJsBlackListedDomains call.
     */
    private val jsBlackListedDomains = ArrayList<String>()

    /**
     * Receives every page event and callback; the host decides how to share, dial, open a browser,
     * refresh the token or close.
     */
    interface WebViewImplListener {
        fun onPageLoaded()
        fun onLoadStarted()
        fun onUserDataUpdated()
        fun onShouldExit()
        fun onUserDataUpdatedAndExit()
        fun onLogout()
        fun onTokenRefreshNeeded()
        fun setCloseEnabled(enabled: Boolean?)
        fun setBackEnabled(enabled: Boolean?)
        fun sendMail(email: String)
        fun share(title: String?, text: String?)
        fun dialPhone(phoneNumber: String)
        fun onLoadError(errorCode: Int, description: String?)
        fun onTitleChanged(title: String)
        fun openInBrowser(url: String?)
        fun onCustomCallback(webviewCustomCallback: WebviewCustomCallback)
    }

    companion object {
        /**
         * Example: a blacklist entry "example.com" blocks both "example.com" and "m.example.com".
         * When there is no current URL or the URL has no host, nothing is blocked.
         */
        private fun isJsBlocked(webview: DordatixWebview): Boolean {
            webview.currentUrl?.let { url ->
                Uri.parse(url).host?.let { host ->
                    webview.jsBlackListedDomains.forEach { domain ->
                        if (host.contains(domain)) {
                            return true
                        }
                    }
                }
            }
            return false
        }
        //region JS Callback util methods
        private fun parseBooleanParam(jsCallbackParams: Array<String>, index: Int): Boolean? {
            // Returns true only when the JSON "value" is the string "true" in any letter case. A
            // missing key, invalid JSON or any other value gives false, and null comes only from a
            // decoding failure.
            return try {
                java.lang.Boolean.parseBoolean(getJsonString(decodeParam(jsCallbackParams, index), "value"))
            } catch (e: UnsupportedEncodingException) {
                Logger.m(e)
                null
            }
        }

        /**
         * A callback's payload sits two tokens after its name, so for the name at index i the
         * caller needs at least i + 3 tokens; the payload is URL-decoded as UTF-8.
         */
        private fun decodeParam(jsCallbackParams: Array<String>, index: Int): String =
            URLDecoder.decode(jsCallbackParams[index + 2], "UTF-8")

        /**
         * Null input, the literal "null", unparsable JSON and a missing key all give null;
         * getString returns non-string values in their string form.
         */
        private fun getJsonString(json: String?, key: String): String? {
            val jObject = if (json == null || json == "null") null
            else try {
                JSONObject(json)
            } catch (e: Exception) {
                Logger.m(e)
                null
            }
            return if (jObject != null && jObject.has(key))
                try {
                    jObject.getString(key)
                } catch (e: Exception) {
                    Logger.m(e)
                    null
                }
            else null
        }
        // endregion

        fun buildHeaders(token: String?): HashMap<String, String> {
            // Only the language part is sent, e.g. "fr" for a fr-FR default locale.
            val locale = Locale.getDefault().stripExtensions().language
            val headers = HashMap<String, String>()
            headers["Accept-Language"] = locale
            headers["Referer"] = ""
            // Authorization is added only for a non-null token, and it is filtered out of the
            // logged headers below.
            token?.let {
                headers["Authorization"] = "Bearer $it"
            }
            Logger.h("loc:$locale")
            Logger.h("headers: ${headers.filterKeys { it != "Authorization" }}")
            return headers
        }
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        initDarkMode()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        initDarkMode()
    }

    /**
     * Dark rendering follows the system night mode at construction time, and each setting is
     * applied only when the installed WebView supports it.
     */
    private fun initDarkMode() {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
            WebSettingsCompat.setForceDarkStrategy(getSettings(), WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY)
        }
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            val isSystemInDarkMode =
                (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                        Configuration.UI_MODE_NIGHT_YES
            if (isSystemInDarkMode) {
                WebSettingsCompat.setForceDark(getSettings(), WebSettingsCompat.FORCE_DARK_ON)
            } else {
                WebSettingsCompat.setForceDark(getSettings(), WebSettingsCompat.FORCE_DARK_OFF)
            }
        }
        // The handler is created here because both constructors call this method.
        handler = Handler()
    }

    fun loadUrlWithCookies(
        url: String,
        accessToken: String?,
        cookiesList: ArrayList<WebviewCookie>
    ) {
        val urlBuilder = Uri.parse(url)
            .buildUpon()
        urlBuilder.appendQueryParameter(
            "reg_locale",
            Locale.getDefault().stripExtensions().toLanguageTag()
        )
        val urlFinal = urlBuilder.build().toString()
        Logger.h("Load url:$urlFinal")
        val cookieManager = CookieManager.getInstance()
        // Each cookie is set for its domain as "name=value" through WebviewCookie.toString, and
        // third-party cookies are enabled only when cookies are given.
        if (cookiesList.isNotEmpty() == true) {
            cookieManager.acceptCookie()
            for (cookie in cookiesList) {
                cookieManager.setCookie(cookie.domain, cookie.toString())
            }
            cookieManager.setAcceptThirdPartyCookies(this, true)
        }
        Logger.h("Cookies set for the current url: " + (cookieManager.getCookie(urlFinal) != null))
        // Cookies and the bearer token are alternatives: the token header is used only when the
        // cookie list is empty; otherwise the headers carry only the language.
        var headers: HashMap<String, String> = buildHeaders(null)
        //Evaluate headers only if token authentication method is used
        if (cookiesList.isNullOrEmpty() == true) {
            headers = buildHeaders(accessToken)
        }
        loadUrl(urlFinal, headers)
    }

    //region Private methods

    private fun handleTitleCallback(
        jsCallbackParams: Array<String>,
        index: Int, updateTitleStack: Boolean
    ) {
        Logger.h("js callback: found title")
        try {
            // Reads "title" from the decoded payload; applyTitle ignores a null title.
            val pageTitle = getJsonString(decodeParam(jsCallbackParams, index), "title")
            applyTitle(pageTitle, updateTitleStack)
        } catch (e: UnsupportedEncodingException) {
            Logger.m(e)
        }
    }

    /**
     * Stores the title in the history if asked and notifies the listener of the title change
     *
     * @param t The new Title
     */
    fun applyTitle(t: String?, updateTitleStack: Boolean) {
        Logger.h("setTitle : $t")
        // A null title touches neither the stack nor the listener. updateTitle callbacks pass
        // false, so the shown title changes without adding a back step.
        if (t != null) {
            if (updateTitleStack) {
                titleHistory.push(t)
            }
            listener.onTitleChanged(t)
        }
    }

    /**
     * JavaScript must be on for pages to emit the js-frame navigations handled below.
     */
    private fun setSettings(userAgent: String) {
        settings.javaScriptEnabled = true
        settings.userAgentString = userAgent
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.loadsImagesAutomatically = true
    }

    /**
     * blockedUrl is a regex that must match the whole URL, and matching navigations are swallowed.
     * The listener must already be set, since the events below call it.
     */
    private fun setWebClient(blockedUrl: String?) {
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                currentUrl = url
                // When JS callbacks are blocked, the page's own onPageLoaded callback is ignored,
                // so the listener is told here when the page finishes instead.
                if (isJsBlocked(this@DordatixWebview)) {
                    listener.onPageLoaded()
                }
            }

            override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
                Logger.h("url: $url")
                currentUrl = url
                listener.onLoadStarted()
                super.onPageStarted(view, url, favicon)
            }

            @Suppress("DEPRECATION")
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String,
                failingUrl: String?
            ) {
                // The listener is told first; then the view is reset by stopping the load,
                // clearing history, the title stack and the cache, and loading about:blank.
                Logger.l(" description:$description")
                listener.onLoadError(errorCode, description)
                stopLoading()
                stopLoading()
                clearHistory()
                titleHistory.clear()

                clearCache(true)
                loadUrl("about:blank")
            }

            // The method always returns true, so the WebView never navigates on its own: every URL
            // is either handled here or reloaded through loadUrl.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                Logger.h(url)
                if (blockedUrl != null) {
                    if (url.matches(Regex(blockedUrl))) {
                        Logger.h("block load this url ...")
                        return true
                    }
                }
                when {
                    // js-frame: URLs are callbacks, not pages, and are never loaded.
                    url.startsWith("js-frame:") ->
                        //If JS is blocked we don't interpret JS callbacks.
                        if (!isJsBlocked(this@DordatixWebview)) {
                            Logger.h(" jsCallback:$url")
                            // substring(9) drops the 9-character "js-frame:" prefix, and the rest
                            // is split on ':' with trailing empty parts dropped; e.g.
                            // "js-frame:logout" gives [logout].
                            val jsCallbackParams =
                                url.substring(9).split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                            var i = 0
                            // Every token is checked against the callback names, so one URL can
                            // trigger several callbacks; a matched callback reads its payload at i
                            // + 2.
                            while (i < jsCallbackParams.size) {
                                when (jsCallbackParams[i]) {
                                    "setTitle", "changeCurrentTitle" ->
                                        handleTitleCallback(jsCallbackParams, i, true)
                                    "updateTitle" ->
                                        handleTitleCallback(jsCallbackParams, i, false)
                                    "forceBack" -> {
                                        try {
                                            Logger.h("forceBackURL : " + getJsonString(
                                                decodeParam(jsCallbackParams, i), "url"
                                            )
                                            )
                                            // Stored for the next shouldGoBack; a payload without
                                            // "url" leaves it null, so the next back step is a
                                            // plain back.
                                            forceBackUrl =
                                                getJsonString(decodeParam(jsCallbackParams, i), "url")
                                        } catch (e: UnsupportedEncodingException) {
                                            Logger.m(e)
                                        }
                                    }
                                    "openInBrowser" -> {
                                        try {
                                            // Works like getJsonString but returns the JSON
                                            // boolean: null on a missing key, bad JSON, or a value
                                            // JSONObject.getBoolean can't read.
                                            fun getBoolean(
                                                json: String?,
                                                key: String
                                            ): Boolean? {
                                                val jObject =
                                                    if (json == null || json == "null") null
                                                    else try {
                                                        JSONObject(json)
                                                    } catch (e: Exception) {
                                                        Logger.m(e)
                                                        null
                                                    }
                                                return if (jObject != null && jObject.has(key))
                                                    try {
                                                        jObject.getBoolean(key)
                                                    } catch (e: Exception) {
                                                        Logger.m(e)
                                                        null
                                                    }
                                                else null
                                            }

                                            val shouldExit =
                                                decodeParam(jsCallbackParams, i).let { json ->
                                                    getBoolean(
                                                        json, "exit"
                                                    )
                                                }
                                            Logger.h(
                                                "openInBrowserURL : " +
                                                        getJsonString(
                                                            decodeParam(jsCallbackParams, i), "url"
                                                        )
                                            )
                                            val openUrl =
                                                getJsonString(decodeParam(jsCallbackParams, i), "url")
                                            // The exit is posted 100 ms later, so openInBrowser
                                            // below runs first; a missing or false "exit" flag
                                            // keeps the WebView open.
                                            if (shouldExit != null && shouldExit) {
                                                handler.postDelayed(
                                                    { listener.onShouldExit() },
                                                    100
                                                )
                                            }
                                            listener.openInBrowser(openUrl)
                                        } catch (e: UnsupportedEncodingException) {
                                            Logger.m(e)
                                        }
                                    }
                                    "shareIt" -> {
                                        Logger.h("js callback: found shareIt")
                                        try {
                                            listener.share(
                                                getJsonString(decodeParam(jsCallbackParams, i), "title"),
                                                getJsonString(decodeParam(jsCallbackParams, i), "text")?.let {
                                                    URLDecoder.decode(it, "UTF-8")
                                                }
                                            )
                                        } catch (e: UnsupportedEncodingException) {
                                            Logger.m(e)
                                        }
                                    }
                                    "needsWifiChange" -> {
                                        Logger.h(" on pageCallback call")
                                        try {
                                            getJsonString(decodeParam(jsCallbackParams, i), "deviceId")
                                        } catch (e: Exception) {
                                            Logger.m(e)
                                        }
                                    }
                                    "logout" -> {
                                        Logger.h(" OnLogout")
                                        listener.onLogout()
                                    }
                                    "shouldExit" -> {
                                        Logger.h(" OnShouldExit")
                                        listener.onShouldExit()
                                    }
                                    "shouldGoBack" -> {
                                        Logger.h(" onShouldGoBack")
                                        // Without back history the callback does nothing.
                                        if (canGoBack()) {
                                            val backForwardList =
                                                copyBackForwardList()
                                            if (forceBackUrl != null) {
                                                var urlIndex: Int? = null
                                                // Walks history from the last entry backwards, and
                                                // step counts entries back. Example: with entries A,
                                                // B, C and D and forceBackUrl matching B, D and C
                                                // each pop a title, B sets urlIndex to 2, and
                                                // goBackOrForward(-2) lands on B. If nothing
                                                // matches, up to one title is popped per entry and
                                                // there is no navigation.
                                                for (step in 0 until backForwardList.size) {
                                                    val item = backForwardList.getItemAtIndex(
                                                        backForwardList.size - 1 - step
                                                    )
                                                    if (urlIndex == null && item.url.contains(forceBackUrl!!)) {
                                                        urlIndex = step
                                                    } else if (urlIndex == null) {
                                                        if (titleHistory.isNotEmpty()) {
                                                            val backTitle = titleHistory.pop()
                                                            listener.onTitleChanged(backTitle)
                                                        }
                                                    }
                                                }
                                                urlIndex?.let { goBackOrForward(-it) }
                                                // Cleared even when nothing matched, so a forceBack
                                                // applies to one back request only.
                                                forceBackUrl = null
                                            } else {
                                                // A plain back drops one title so that the previous
                                                // one is shown again.
                                                if (titleHistory.isNotEmpty()) {
                                                    val backTitle = titleHistory.pop()
                                                    listener.onTitleChanged(backTitle)
                                                }
                                                goBack()
                                            }
                                        }
                                    }
                                    "tokenExpired" -> {
                                        Logger.h(" onTokenExpired")
                                        // Example starting from 3: the first expiry leaves 2 and
                                        // asks for a refresh, and the second leaves 1 and
                                        // refreshes. The third reaches 0 and reports
                                        // ERROR_HOST_LOOKUP through onReceivedError, which resets
                                        // the view.
                                        tokenRetriesLeft--
                                        if (tokenRetriesLeft > 0) {
                                            listener.onTokenRefreshNeeded()
                                        } else {
                                            this.onReceivedError(
                                                null,
                                                WebViewClient.ERROR_HOST_LOOKUP,
                                                "Can't refresh token",
                                                url
                                            )
                                        }
                                    }
                                    "didUpdateUserData" -> {
                                        Logger.h(" onUpdateUserData")
                                        listener.onUserDataUpdated()
                                    }
                                    "didUpdateUserDataAndExit" -> {
                                        listener.onUserDataUpdatedAndExit()
                                    }
                                    "onPageLoaded" -> {
                                        Logger.h(" onPageLoaded")
                                        // A successful load restores the full token retry budget.
                                        tokenRetriesLeft = 3
                                        listener.onPageLoaded()
                                    }
                                    "enableBack" -> {
                                        Logger.h(" onEnableBack")
                                        // parseBooleanParam gives false when the flag is absent
                                        // and null only on a decode failure.
                                        listener.setBackEnabled(parseBooleanParam(jsCallbackParams, i))
                                    }
                                    "enableClose" -> {
                                        Logger.h(" onEnableClose")
                                        listener.setCloseEnabled(parseBooleanParam(jsCallbackParams, i))
                                    }
                                    else -> {
                                        // Unknown names are looked up among the custom callbacks.
                                        // Only the first whose jsCallback matches is used, and
                                        // none matches until the listener has been set.
                                        customCallbacks?.let { callbacks ->
                                            // Only the first matching callback is handled
                                            val customCallback = callbacks.firstOrNull {
                                                jsCallbackParams[i] == it.jsCallback &&
                                                        this@DordatixWebview::listener.isInitialized
                                            }
                                            if (customCallback != null) {
                                                val customCallbackName =
                                                    customCallback.jsCallback
                                                Logger.h(
                                                    "Custom callback found : %s",
                                                    customCallbackName
                                                )

                                                val shouldExit =
                                                    customCallback.shouldExit
                                                // Initialize empty callback to return in listener if there is error
                                                var webviewCustomCallback =
                                                    WebviewCustomCallback(
                                                        customCallbackName,
                                                        null,
                                                        shouldExit
                                                    )
                                                Logger.p("Parsing custom callback JSON object")

                                                // The payload is passed on as the decoded JSON
                                                // string, without being parsed here.
                                                try {
                                                    decodeParam(jsCallbackParams, i)
                                                        .let { json ->
                                                            webviewCustomCallback =
                                                                WebviewCustomCallback(
                                                                    customCallbackName,
                                                                    json,
                                                                    shouldExit
                                                                )
                                                        }
                                                } catch (e: Exception) {
                                                    Logger.l("Error while parsing object: " + e.toString())
                                                }
                                                listener.onCustomCallback(
                                                    webviewCustomCallback
                                                )
                                            }
                                        }
                                    }
                                }
                                i++
                            }
                        } else {
                            Logger.h("js callback ignored on blocked domain")
                        }
                    // mailto: and tel: URLs are passed whole, scheme included, to the listener.
                    url.startsWith("mailto:") -> {
                        Logger.h("SendMail request")
                        listener.sendMail(url)
                    }
                    url.startsWith("tel:") -> {
                        Logger.h("Dial Phone request")
                        listener.dialPhone(url)
                    }
                    else -> {
                        Logger.h("ordinary url:")
                        // Other URLs are reloaded in this view with plain loadUrl, so neither the
                        // reg_locale parameter nor the headers from loadUrlWithCookies are added.
                        loadUrl(url)
                    }
                }
                return true
            }
        }
    }
    // endregion

    fun initWebView(userAgent: String) {
        // Removes every cookie, so this must run before loadUrlWithCookies or the cookies it sets
        // are lost.
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.flush()

        setSettings(userAgent)
        webChromeClient = object : WebChromeClient() {
            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissions.Callback
            ) {
                // Shows the requesting origin. OK grants access, while Cancel or dismissing the
                // dialog denies it, and the false retain flag means the choice is not remembered.
                AlertDialog.Builder(context)
                    .setMessage(origin)
                    .setPositiveButton(android.R.string.ok) { _, _ -> callback.invoke(origin, true, false) }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> callback.invoke(origin, false, false) }
                    .setOnCancelListener { callback.invoke(origin, false, false) }
                    .show()
            }

            // Alerts and prompts are only logged; the default WebChromeClient handling decides the
            // result.
            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                Logger.h("runWebSettings message:$message result:$result url:$url")
                return super.onJsAlert(view, url, message, result)
            }

            override fun onJsPrompt(
                view: WebView,
                url: String,
                message: String,
                defaultValue: String,
                result: JsPromptResult
            ): Boolean {
                Logger.h("runWebSettings message:$message result:$result url:$url defaultValue:$defaultValue ,result:$result")
                return super.onJsPrompt(view, url, message, defaultValue, result)
            }
        }
        // With null, no URL pattern is blocked.
        setWebClient(null)
        Logger.h("Web Settings set")
    }

    /**
     * Replaces any earlier list.
     */
    fun setCustomCallbacks(customCallbacks: List<WebviewCustomCallback>) {
        this.customCallbacks = customCallbacks
    }

    fun setJsBlackListedDomains(jsBlackListedDomains: List<String>) {
        // Appends, so repeated calls add up; no method here removes domains.
        this.jsBlackListedDomains.addAll(jsBlackListedDomains)
    }

    fun setWebViewListener(listener: WebViewImplListener) {
        this.listener = listener
    }
}
