/*
 * Supplies a settings row in the personalization section that opens the night-mode picker when
 * tapped and shows the current theme choice as its value text. createView builds the view and
 * keeps a reference to it. showThemeValue later writes the label for a given mode into that stored
 * view, so it only has an effect after createView has run.
 */
package com.dordatix.base.kit.ui.management.app.row

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.android.netatui.utils.ThemeUtils
import com.dordatix.base.kit.ui.management.app.AppManagementRow
import com.dordatix.zallevex.R

class DarkThemeRow : AppManagementRow() {

    /**
     * Held only so showThemeValue can update the row later; it stays null until createView runs.
     */
    private var settingsRow: SettingsRowView? = null

    override fun getSectionName(context: Context): String {
        return context.getString(R.string.KIT__PERSONALIZATION)
    }

    override fun createView(context: Context): SettingsRowView {
        val row = SettingsRowView(context, null)
        settingsRow = row
        row.title = context.getString(R.string.NUI__THEME_PICKER_TITLE)
        row.setIcon(AppCompatResources.getDrawable(context, R.drawable.nui_ic_theme))
        // The click handler uses the context passed to createView.
        row.setOnClickListener {
            ThemeUtils.selectNightMode(context)
        }

        return row
    }

    /**
     * Each of the three modes maps to one string; the ?. chains make any call before createView a
     * no-op.
     */
    internal fun showThemeValue(nightMode: ThemeUtils.NightMode) {
        when (nightMode) {
            ThemeUtils.NightMode.FOLLOW_SYSTEM -> settingsRow?.value =
                settingsRow?.context?.getString(R.string.NUI__THEME_PICKER_FOLLOW_SYSTEM)
            ThemeUtils.NightMode.LIGHT -> settingsRow?.value =
                settingsRow?.context?.getString(R.string.NUI__THEME_PICKER_LIGHT)
            ThemeUtils.NightMode.DARK -> settingsRow?.value =
                settingsRow?.context?.getString(R.string.NUI__THEME_PICKER_DARK)
        }
    }
}
