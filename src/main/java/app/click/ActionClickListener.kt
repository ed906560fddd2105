/*
 * One click listener serves several unrelated screens and picks its behaviour from the integer
 * type. thisArg is the object that owns the click, and arg is an extra value that each branch
 * casts to the class it expects. Type 0 opens the Wi-Fi panel, 1 moves a list selection, 2 runs an
 * error action and then retries, and 3 forwards the click and closes a snackbar. Types 4 to 6
 * handle a report or dialog, and any other value hides the sign-in keyboard. If type does not
 * match the objects passed, the casts throw ClassCastException, and only when the click happens.
 */
package app.click

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import app.bridge.readPrivate
import com.google.android.material.snackbar.Snackbar
import com.dordatix.analytics.Netatlytics
import com.dordatix.analytics.event.Event
import com.dordatix.android.netatui.ui.button.LoadingButton
import com.dordatix.android.securityanalyzer.VulnerabilitiesReport
import com.dordatix.android.securityanalyzer.foreground.SecurityAnalyzerActivity
import com.dordatix.android.securityanalyzer.foreground.VulnerabilityAlertView
import com.dordatix.base.kit.intent.signv2.SignInViewV2Impl
import com.dordatix.base.kit.ui.addproducts.countryselection.RegionSelectionAdapter
import com.dordatix.base.kit.ui.error.fullscreen.FullScreenErrorView
import com.dordatix.base.kit.utils.KeyboardUtils
import com.dordatix.base.model.error.FormattedErrorAction
import com.dordatix.runtimeconfig.ui.views.LongValueDialog
import com.dordatix.wacmanager.WacError

/**
 * The three constructor values are fixed when the listener is built, and onClick only reads them,
 * so one instance always repeats the same branch.
 */
class ActionClickListener(
    @JvmField val type: Int,
    @JvmField val thisArg: Any,
    @JvmField val arg: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val errorConfiguration = (arg as WacError).configuration
                // The analytics event is sent only when the error carries a configuration, but the
                // Wi-Fi panel opens in both cases.
                if (errorConfiguration != null) {
                    val event =
                        Event("INSTALLATION_ERROR_RECOVER", 0).apply {
                            extras.putString("from", errorConfiguration.productAccessPointRegex)
                            extras.putString("context", errorConfiguration.targetWifiSSIDHash)
                            extras.putString("action_name", "please_restart_wifi")
                        }
                    Netatlytics.track(event)
                }
                // Settings.Panel.ACTION_WIFI shows the system Wi-Fi settings as a panel over the
                // current screen.
                v.context.startActivity(Intent(Settings.Panel.ACTION_WIFI))
            }
            1 -> {
                (thisArg as RegionSelectionAdapter).apply {
                    // The old row is refreshed before the selection changes and the new row after
                    // it, so both rows rebind. For example, moving from 2 to row 5 refreshes 2,
                    // stores 5, then refreshes 5.
                    notifyItemChanged(selectedPosition)
                    selectedPosition = (arg as RegionSelectionAdapter.ViewHolder).bindingAdapterPosition
                    notifyItemChanged(selectedPosition)
                }
            }
            2 -> {
                (thisArg as FullScreenErrorView).run {
                    // The error action runs first, and retry follows only if a listener is set.
                    interactor.performAction(arg as FormattedErrorAction)
                    listener?.onRetry()
                }
            }
            3 -> {
                (thisArg as Snackbar).run {
                    (arg as View.OnClickListener).onClick(v)
                    // The wrapped listener gets the same clicked view before the snackbar is
                    // dismissed.
                    dismiss()
                }
            }
            4 -> {
                (thisArg as SecurityAnalyzerActivity).run {
                    // The report is acknowledged before the activity closes.
                    securityAnalyzerManager.acknowledge(arg as VulnerabilitiesReport)
                    finish()
                }
            }
            // Nothing happens when the view holds no report.
            5 -> {
                (thisArg as VulnerabilityAlertView)
                    .report
                    ?.let { report ->
                        (arg as Context).run {
                            Intent(this@run, SecurityAnalyzerActivity::class.java)
                                .apply {
                                    putExtra("EXTRA_REPORT", report)
                                    putExtra("EXTRA_SHOW_HELP_LINK", false)
                                    // The flag is required because arg may be a non-Activity
                                    // context; this assignment replaces any other flags on the
                                    // intent.
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                                .let(::startActivity)
                        }
                    }
            }
            6 -> {
                (thisArg as LongValueDialog)
                    .run {
                        // The button shows loading before the callback receives the text, and the
                        // dialog is dismissed after it.
                        // The dialog keeps its view and callback private, so they are reached by name.
                        (readPrivate("valueDialogView") as com.dordatix.android.netatui.ui.dialog.DialogView).setPositiveLoadingButtonState(LoadingButton.State.LOADING)
                        (readPrivate("callback") as (String) -> Unit)((arg as EditText).text.toString())
                        dismiss()
                    }
            }
            else -> {
                (thisArg as SignInViewV2Impl).run {
                    // Both fields lose focus before the keyboard is hidden through the root view.
                    emailEdit.clearFocus()
                    passwordEdit.clearFocus()
                    KeyboardUtils.setKeyboardVisible(rootView, arg as Context, false)
                }
            }
        }
    }
}
