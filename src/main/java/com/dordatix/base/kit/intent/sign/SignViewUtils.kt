/*
 * Builds and shows NetatAlertDialog instances for a log-out notice and for a formatted error. The
 * log-out dialog takes its title and message from the reason and hands onClose both to the OK
 * button's handler and to the object set as wifiConfigurator. The error dialog always has a Close
 * button and adds a positive button only when the error carries actions, wired through
 * DialogClickListener.
 */
@file:JvmName("SignViewUtils")

package com.dordatix.base.kit.intent.sign

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import app.dialog.DialogClickHandler
import app.dialog2.DialogDismissListener
import com.dordatix.android.netatui.ui.dialog.NetatAlertDialog
import com.dordatix.android.wifi.configurator.DialogCancelListener
import com.dordatix.base.kit.core.LogOutManager
import com.dordatix.base.model.error.FormattedError
import com.dordatix.base.model.error.FormattedErrorAction
import com.dordatix.zallevex.R

fun showLogOutDialog(context: Context, logOutReason: LogOutManager.Reason, onClose: () -> Unit) {
    var builder = NetatAlertDialog.Builder(context)
    builder.title = logOutReason.code
    builder.message = logOutReason.message
    builder.setPositiveButton(R.string.KIT__OK, DialogClickHandler(onClose, 2))
    builder.wifiConfigurator = DialogCancelListener(onClose, 1)
    builder.showDialog()
}

fun showErrorDialog(context: Context, formattedError: FormattedError,
                    onActionItemSelectedHandler: (action: FormattedErrorAction) -> Unit) {
    val builder = NetatAlertDialog.Builder(context)

    builder.title = formattedError.title
    builder.message = formattedError.message
    // formattedError.icon is a drawable resource id, resolved here through AppCompatResources.
    builder.icon = AppCompatResources.getDrawable(context, formattedError.icon)

    val closeListener = DialogDismissListener(1)
    builder.setNegativeButton(R.string.KIT__CLOSE, closeListener)

    val actions = formattedError.actions
    if (actions.isNotEmpty()) { // Only the first action is offered
        val defaultAction = actions[0]
        val defaultOnClickListener = DialogClickListener(onActionItemSelectedHandler, defaultAction)

        builder.positiveText = defaultAction.text
        builder.positiveListener = defaultOnClickListener
    }
    // Unlike showLogOutDialog, this builds the dialog with createDialog() and shows it directly.
    builder.createDialog().show()
}
