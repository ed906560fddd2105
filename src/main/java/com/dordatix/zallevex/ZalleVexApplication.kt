/*
 * Sets up the process in a fixed order: Firebase first, then Hilt injection, then theme, runtime
 * configuration, push and notification handlers, crash logging, analytics and WebView debugging.
 */
package com.dordatix.zallevex

import android.webkit.WebView

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.perf.FirebasePerformance
import com.dordatix.analytics.Netatlytics
import com.dordatix.analytics.firebase.FirebaseAnalyticsProvider
import com.dordatix.android.netatui.utils.ThemeUtils
import com.dordatix.zallevex.notification.SimpleAlertNotificationHandler
import com.dordatix.zallevex.push.AlertPushHandler
import com.dordatix.zallevex.utils.RuntimeConfigurationContainer
import com.dordatix.logger.Logger
import com.dordatix.logger.crashlytics.CrashlyticsLog
import com.dordatix.runtimeconfig.RuntimeConfig

import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class ZalleVexApplication : Hilt_ZalleVexApplication() {

    @Inject
    lateinit var alertPushHandler: AlertPushHandler

    @Inject
    lateinit var simpleAlertNotificationHandler: SimpleAlertNotificationHandler

    @Inject
    lateinit var runtimeConfig: RuntimeConfig

    override fun onCreate() {
        // On a device the Firebase init provider has started the default app already, and this
        // returns it; a host that installs no content providers gets it here, before the
        // injection below builds the push token provider on it.
        FirebaseApp.initializeApp(this)
        // With Hilt, super.onCreate performs field injection, so the injected handlers and
        // runtimeConfig are only usable after this call.
        super.onCreate()
        ThemeUtils.getInstance(this).applyTheme()
        // Loaded before WEBVIEW_DEBUGGING is read at the end of this method.
        runtimeConfig.load()
        pushDispatcher.registerHandler("alert", alertPushHandler)
        // One handler instance serves both the alert and the snapshot push types.
        pushDispatcher.registerHandler("snapshot", alertPushHandler)
        notificationManager.addHandler(simpleAlertNotificationHandler)
        Logger.addLog(CrashlyticsLog())
        val provider = FirebaseAnalyticsProvider()
        provider.firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
        provider.firebasePerformance = FirebasePerformance.getInstance()
        val netatlytics = Netatlytics.getInstance()
        // The Firebase provider starts active if analytics is already active or any provider is
        // already present.
        provider.active = netatlytics.isActive == true || netatlytics.providers.isNotEmpty()
        netatlytics.registeredProviders.add(provider)
        // Enables WebView remote debugging only when the runtime configuration flag is true.
        WebView.setWebContentsDebuggingEnabled(runtimeConfig[RuntimeConfigurationContainer.WEBVIEW_DEBUGGING])
    }
}
