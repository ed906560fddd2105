/*
 * Opens the system details screen for this app. The app is identified by a "package" URI built
 * from the context's package name.
 */
package com.dordatix.base.kit.error.behavior

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dordatix.base.kit.error.action.OpenAppSystemSettingsAction
import com.dordatix.base.model.error.FormattedErrorBehavior

class OpenAppSystemSettingsBehavior(val context: Context): FormattedErrorBehavior<OpenAppSystemSettingsAction>() {

    override fun execute(errorAction: OpenAppSystemSettingsAction) {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.fromParts("package", context.packageName, null)
        // Plain assignment replaces all flags. NEW_TASK lets a context that is not an Activity
        // start the screen.
        intent.flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
