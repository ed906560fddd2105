/*
 * Runs one routing outcome against the interactor's current activity and dispatches on valueId. Id
 * 0 treats value as an Error and shows an error dialog. Any other id treats value as a
 * RoutingState and performs the matching navigation or feedback. Both paths do nothing if the
 * activity is gone. The dashboard path reads and writes several activity members:
 * dashboardInteractor, drawerLayout, refreshPending, overHeatingAfterInstall, routingErrorView and
 * activityResultLauncher.
 */
package com.dordatix.zallevex.routing

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.Gravity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.snackbar.Snackbar
import com.dordatix.android.feedbackcenter.ProductInfo
import com.dordatix.android.feedbackcenter.Rating
import com.dordatix.base.kit.error.action.OpenHostAppAction
import com.dordatix.base.kit.ui.error.ErrorDialogFragment
import com.dordatix.base.kit.webview.WebViewConfig
import com.dordatix.base.kit.webview.WebviewActivity
import com.dordatix.base.model.error.FormattedError
import com.dordatix.zallevex.R
import com.dordatix.zallevex.install.hardware.HardwareInstallActivity
import com.dordatix.zallevex.menu.MenuView
import com.dordatix.zallevex.peltavan.models.RoutingState
import com.dordatix.zallevex.tutorial.TutorialActivity
import com.dordatix.zallevex.utils.NavigationUtils
import com.dordatix.zallevex.utils.RuntimeConfigurationContainer
import com.dordatix.zallevex.warning.OverHeatingWarningDialog
import com.dordatix.legals.LegalsConfig
import com.dordatix.legals.LegalsWebViewActivity
import com.dordatix.logger.Logger
import com.dordatix.widget.WidgetUtils
import com.dordatix.measures.home.response.MultiTypeAccessor
import java.io.Serializable

/**
 * value must match valueId: an Error for 0 and a RoutingState for any other id. A mismatched pair
 * throws ClassCastException in run.
 */
class RoutingRunnable(
    private val interactor: RoutingInteractorImpl,
    private val value: Serializable,
    private val valueId: Int
) : Runnable {
    override fun run() {
        when (valueId) {
            0 -> {
                // A null activity ends the run silently, so no dialog is shown without a live
                // activity.
                val activity = interactor.activity ?: return

                val error = value as Error
                val errorManager = interactor.errorManager
                // Uses the first formatted error when the error manager produces any. Otherwise it
                // builds a generic server connection error with one retry action.
                val formattedError = run {
                    val errors = errorManager.formatError(error)
                    if (errors.isNotEmpty()) {
                        // With several formatted errors, only index 0 is shown.
                        errors[0]
                    } else {
                        val factory = errorManager.errorFactory
                        val context = factory.context
                        val builder = FormattedError.Builder(
                            R.drawable.nui_ic_error_circle,
                            context.getString(R.string.KIT__ERROR_CONNECTION_ISSUE_SERVER_TITLE)
                        )

                        builder.setMessage(context.getString(R.string.KIT__COM_ERROR_OCCURRED_TRY_AGAIN_MESSAGE))
                        builder.setIllustration(R.drawable.nui_illu_full_large_error_wifi)
                        builder.setAlignment(3)

                        val retryAction = OpenHostAppAction(context.getText(R.string.KIT__RETRY), false)
                        builder.addAction(retryAction)
                        builder.build()
                    }
                }
                // The dialog gets a one-element list, so a single error is shown.
                ErrorDialogFragment.newInstance(listOf(formattedError)).showDialog(activity.supportFragmentManager)
            }
            else -> {
                // Same guard as the error branch: routing without a live activity is dropped.
                val activity = interactor.activity ?: return

                when (value as RoutingState) {
                    // The dashboard checks run in this priority order: tutorial (opened over this
                    // activity, which routes again when it resumes after the tutorial), then the
                    // new-features page, then normal dashboard setup.
                    RoutingState.eRoutingDASH -> if (activity.dashboardInteractor.shouldShowTutorial()) {
                        activity.startActivity(Intent(activity, TutorialActivity::class.java))
                    } else if (activity.dashboardInteractor.shouldShowNewFeatures()) {
                        // The page URL is the configured base URL joined with the fixed
                        // new-features path.
                        val url = MultiTypeAccessor.concat(
                            activity.appUrlProvider.baseUrl,
                            "/newfeaturetoshow"
                        )
                        val webviewViewCantConfig = WebViewConfig.Builder(
                            url,
                            activity.getString(R.string.__USER_SETTINGS_WEB)
                        ).apply {
                            this.homeGoesBack = true
                        }.build()
                        // The config is passed under the EXTRA_CONFIG key, which the web view
                        // screen reads.
                        activity.startActivity(
                            Intent(activity, WebviewActivity::class.java)
                                .putExtra("EXTRA_CONFIG", webviewViewCantConfig)
                        )
                    } else {
                        // The notification request happens only on API 33 and above. Below that,
                        // POST_NOTIFICATIONS is not a runtime permission.
                        if (activity.dashboardInteractor.shouldRequestNotificationPermission()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // shouldShowRequestPermissionRationale is false both before the
                                // first request and after a permanent denial. So the system dialog
                                // is requested in those cases, with request code 0. When a
                                // rationale is due, nothing is requested here.
                                if (!activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                                    ActivityCompat.requestPermissions(
                                        activity,
                                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                        0
                                    )
                                }
                            }
                        }
                        activity.dashboardInteractor.onDashboardShown()
                        // The drawer's entries come from the station data routing has just read;
                        // the filled menu then starts the dashboard load (menuLoaded).
                        activity.findViewById<MenuView>(R.id.activity_dash_menu_view).interactor.refresh()

                        // Unlocks the start drawer, so the menu can be swiped open once the
                        // dashboard is set up.
                        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.START)
                        activity.refreshPending = true
                        // The overheating warning takes precedence over the second notification
                        // request. The flag is cleared before showing, so the warning appears once
                        // per install.
                        if (activity.overHeatingAfterInstall) {
                            activity.overHeatingAfterInstall = false
                            OverHeatingWarningDialog()
                                .show(
                                    activity.supportFragmentManager,
                                    "OverHeatingWarningDialog"
                                )
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                                activity,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ) {
                            // Uses request code 2, which keeps this result apart from the code 0
                            // request above in the permission callback.
                            activity.requestPermissions(
                                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                2
                            )
                        }
                        WidgetUtils.updateWidgets(activity)

                        val feedbackCenter = Rating(activity)
                        val products = activity.dashboardInteractor.ratingProducts()
                        // Products are set only when the Rating has none yet. Otherwise the
                        // existing list is kept and a warning is logged.
                        if (feedbackCenter.products == null) {
                            // An unchecked cast: a list holding other element types fails only
                            // when an element is used as ProductInfo.
                            feedbackCenter.products = products as List<ProductInfo>
                        } else {
                            Logger.warn("product() or products() already called! chaining call would erase previous one. Must group every product inside the same list!")
                        }
                        feedbackCenter.timestamp = activity.dashboardInteractor.ratingTimestamp()
                        feedbackCenter.email = activity.dashboardInteractor.userMail()
                        // Timestamp and email are set before show, so the prompt sees them.
                        feedbackCenter.show()
                    }
                    RoutingState.eRoutingInstall -> {
                        // The install flow is started with EXTRA_LOGOUT_ON_LEAVE set to true. This
                        // activity is not finished here.
                        activity.startActivity(
                            Intent(
                                activity,
                                HardwareInstallActivity::class.java
                            ).putExtra("EXTRA_LOGOUT_ON_LEAVE", true)
                        )
                        // go to installation flow ...
                    }
                    RoutingState.eRoutingLoginScreen -> NavigationUtils.navigateToWelcome(activity, false)
                    // Both states reuse the snackbar slot on routingErrorView. Each run replaces
                    // the stored reference with a new snackbar.
                    RoutingState.eRoutingNoConnection, RoutingState.eRoutingTooManyRequest -> {
                        val routingErrorView = activity.routingErrorView
                        if (value != RoutingState.eRoutingTooManyRequest) {
                            // No connection gets an indefinite banner whose retry button uses
                            // routingErrorView.clickListener.
                            routingErrorView.snackbar = Snackbar.make(
                                routingErrorView,
                                routingErrorView.context.getString(R.string.__COM_BANNER_NO_INTERNET_CONNECTION),
                                Snackbar.LENGTH_INDEFINITE
                            ).setAction(
                                routingErrorView.context.getString(R.string.__COM_INSTALLER_RETRY_AUTOMATIC_CONFIGURATION_BUTTON),
                                routingErrorView.clickListener
                            )
                        } else {
                            // Too many requests gets an indefinite banner without an action, so no
                            // retry is offered from here.
                            routingErrorView.snackbar = Snackbar.make(
                                routingErrorView,
                                routingErrorView.context.getString(R.string.__ERROR_TOO_MANY_REQUEST_TITLE),
                                Snackbar.LENGTH_INDEFINITE
                            )
                        }
                        // LENGTH_INDEFINITE keeps the banner up until it is dismissed or replaced.
                        routingErrorView.snackbar?.show()
                    }
                    // Both branches launch the same legal web view and differ only in the inte_
                    // string resources. The result returns through
                    // activity.activityResultLauncher.
                    RoutingState.eRoutingConsent -> {
                        // Integration environment
                        if (activity.runtimeConfig.getValue(RuntimeConfigurationContainer.ENVIRONMENT).ordinal == 1) {
                            activity.activityResultLauncher.launch(
                                Intent(
                                    activity, LegalsWebViewActivity::class.java
                                ).putExtra(
                                    "EXTRA_LEGAL_CONFIG", LegalsConfig.Builder()
                                        .setAppType("app_zallevex")
                                        .setTitle(activity.getString(R.string.inte_consent_access_token))
                                        .setUserAgent(activity.getString(R.string.inte_consent_access_token_domain))
                                        .setLegalsUrl(activity.getString(R.string.inte_consent_url)).build()
                                )
                            )
                        } else {
                            activity.activityResultLauncher.launch(
                                Intent(
                                    activity, LegalsWebViewActivity::class.java
                                ).putExtra(
                                    "EXTRA_LEGAL_CONFIG", LegalsConfig.Builder()
                                        .setAppType("app_zallevex")
                                        .setTitle(activity.getString(R.string.consent_access_token))
                                        .setUserAgent(activity.getString(R.string.consent_access_token_domain))
                                        .setLegalsUrl(activity.getString(R.string.consent_url)).build()
                                )
                            )
                        }
                    }
                    else -> Logger.warn("Routing error: $value")
                }
            }
        }
    }

}
