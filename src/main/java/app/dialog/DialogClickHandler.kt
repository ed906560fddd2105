/*
 * Runs one of many dialog click actions, chosen by the integer action fixed at construction,
 * against target, the object that action works on. Each branch casts target to the type it
 * expects, so action and target must be paired when the handler is built; a mismatch throws
 * ClassCastException only when the user clicks. Branches advance a workflow block, finish an
 * activity, store a night-mode choice, request a permission or open a system settings screen, and
 * they differ in which dialog they dismiss, if any.
 */
package app.dialog

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import com.journeyapps.barcodescanner.CaptureManager
import com.dordatix.android.netatui.ui.dialog.NetatAlertDialog
import com.dordatix.android.netatui.utils.ThemeUtils
import com.dordatix.android.wifi.ExplainAccessFineLocationActivity
import com.dordatix.android.wifi.ExplainConnectWifiActivity
import com.dordatix.android.wifi.ExplainEnableWifiActivity
import com.dordatix.android.wifi.ExplainLocationServiceEnableActivity
import com.dordatix.android.wifi.ExplainScanWifiActivity
import com.dordatix.android.wifi.WifiManagerCompat
import com.dordatix.base.kit.error.behavior.AskPermissionActivity
import com.dordatix.base.kit.ui.addproducts.AddProductInstallerActivity
import com.dordatix.base.kit.ui.belsabex.BelsaBexActivity
import com.dordatix.zallevex.R
import com.dordatix.zallevex.install.hardware.profile.ChooseProfileController
import com.dordatix.zallevex.install.hardware.reset.shouldreset.ShouldResetDeviceHomeController
import com.dordatix.legals.LegalsWebViewActivity
import com.dordatix.logger.Logger
import com.dordatix.workflow.BaseSwitchBlock
import com.dordatix.workflow.Block
import app.bridge.readPrivate

/**
 * action is a val, so a given handler always runs the same branch; the cast inside that branch is
 * the only type check on target.
 */
class DialogClickHandler(@JvmField val target: Any, @JvmField val action: Int) : DialogInterface.OnClickListener {

    private fun ignoreClick(dialog: DialogInterface, which: Int) {}

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                val controller = target as ChooseProfileController
                // The dialog closes before the workflow block is told it is done; a null
                // chooseProfile leaves the click doing nothing but dismiss.
                dialog.dismiss()
                val block: Block? = controller.chooseProfile
                block?.done()
            }
            1 -> {
                val controller = target as ShouldResetDeviceHomeController
                dialog.dismiss()
                val block: BaseSwitchBlock<Boolean>? = controller.home
                block?.selectBranch(true)
            }
            2 -> {
                // empty stub
            }
            3 -> {
                AddProductInstallerActivity.zero
                dialog.dismiss()
                val activity = target as AddProductInstallerActivity
                val logOutManager = activity.logOutManager
                val builder = NetatAlertDialog.Builder(activity as Context)
                builder.themeResId = R.layout.view_logout_dialog
                builder.cancelable = false
                // The logout dialog is built non-cancelable and is already showing when handed to
                // logOut, so back or an outside tap cannot close it while logout runs.
                logOutManager.logOut(builder.showDialog(), null, true)
            }
            4 -> {
                LegalsWebViewActivity.UNSET_CODE
                val activity = target as LegalsWebViewActivity
                dialog.dismiss()
                // finish() delivers result code 42 to whichever activity started this one for a
                // result.
                activity.setResult(42)
                activity.finish()
            }
            5 -> {
                // which is the tapped item's position, so the list items must follow NightMode
                // declaration order; a button index such as BUTTON_POSITIVE (-1) would throw
                // ArrayIndexOutOfBoundsException.
                val mode = ThemeUtils.NightMode.values()[which]
                val prefs = (target as Context).getSharedPreferences("com.dordatix.android.netatui.utils.ThemePref", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                // The ordinal is what gets saved, so reordering NightMode changes what already
                // saved preferences mean.
                editor.putInt("com.dordatix.android.netatui.utils.NightMode", mode.ordinal)
                editor.apply()
                // apply() writes in the background, and the mode takes effect at once without
                // waiting for that write.
                mode.applyToDelegates()
                dialog.dismiss()
            }
            6 -> {
                // The target is a DispatchedAction; only its invoke is needed here.
                (target as () -> Any?).invoke()
                dialog.dismiss()
            }
            7 -> {
                val activity = target as ExplainAccessFineLocationActivity
                Logger.info("Requesting access fine location to the user.")
                // The dialog stays open; the answer arrives in the activity's
                // onRequestPermissionsResult under request code 56124.
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 56124)
            }
            8 -> {
                val activity = target as ExplainConnectWifiActivity
                activity.finishRequested = true
                WifiManagerCompat.openWifiSettings(activity)
                // Branches 8, 9, 11 and 12 to 14 close the activity's own dialog field rather than
                // the dialog passed to onClick.
                activity.dialog.dismiss()
            }
            9 -> {
                val activity = target as ExplainEnableWifiActivity
                activity.finishRequested = true
                WifiManagerCompat.openWifiSettings(activity)
                activity.dialog.dismiss()
            }
            10 -> {
                val activity = target as ExplainLocationServiceEnableActivity
                try {
                    activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    // The flag is set only once the settings screen has started; with no such
                    // screen the activity finishes at once, and the dialog is not dismissed in
                    // either case.
                    activity.finishRequested = true
                } catch (e: ActivityNotFoundException) {
                    Logger.warn("Fail to start the location service activity")
                    activity.finish()
                }
            }
            11 -> {
                val activity = target as ExplainScanWifiActivity
                activity.finishRequested = true
                WifiManagerCompat.openWifiPicker(activity)
                activity.dialog.dismiss()
            }
            12 -> {
                val activity = target as com.dordatix.wacmanager.ui.ExplainConnectWifiActivity
                activity.shouldFinish = true
                // Settings.Panel actions exist from API level 29.
                activity.startActivity(Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY))
                activity.dialog.dismiss()
            }
            13 -> {
                val activity = target as com.dordatix.wacmanager.ui.ExplainEnableWifiActivity
                activity.shouldFinish = true
                activity.startActivity(Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY))
                activity.dialog.dismiss()
            }
            14 -> {
                val activity = target as com.dordatix.wacmanager.ui.ExplainScanWifiActivity
                activity.shouldFinish = true
                activity.startActivity(Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY))
                activity.dialog.dismiss()
            }
            15 -> {
                // The CaptureManager's private field named activity is read by name and that
                // activity is finished; the dialog is not dismissed here.
                val captureManager = target as CaptureManager
                (captureManager.readPrivate("activity") as android.app.Activity).finish()
            }
            else -> {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // Builds a package: URI for this app so the system opens its app-details screen;
                // every action outside 0 to 15, negatives included, lands here.
                val uri = Uri.fromParts("package", (target as AskPermissionActivity).packageName, null)
                intent.data = uri
                (target as AskPermissionActivity).startActivity(intent)
                dialog.dismiss()
            }
        }
    }
}
