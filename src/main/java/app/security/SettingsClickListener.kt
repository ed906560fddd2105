/*
 * Handles clicks on settings rows, using whichFlow to open the license screen, run the night-mode
 * chooser, or open the runtime config screen.
 */
package app.security

import android.content.Context
import android.content.Intent
import android.view.View
import com.dordatix.android.netatui.utils.ThemeUtils
import com.dordatix.base.kit.ui.management.app.LicenseActivity
import com.dordatix.runtimeconfig.ui.ConfigActivity

class SettingsClickListener(@JvmField val context: Context, @JvmField val whichFlow: Int) : View.OnClickListener {

    /**
     * Any whichFlow other than these two opens ConfigActivity.
     */
    companion object {
        const val SETTINGS_LICENSE = 0
        const val SETTINGS_THEME = 1
    }

    override fun onClick(view: View) {
        when (whichFlow) {
            SETTINGS_LICENSE -> context.startActivity(Intent(context, LicenseActivity::class.java))
            SETTINGS_THEME -> ThemeUtils.selectNightMode(context)
            else -> context.startActivity(Intent(context, ConfigActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK clears the target task before ConfigActivity starts, so
                // back does not return to the settings screens. NEW_TASK also allows a
                // non-activity context to start it.
                addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            })
        }
    }
}
