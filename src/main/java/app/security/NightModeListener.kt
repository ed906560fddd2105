/*
 * Refreshes the dark-theme settings row with the saved night mode on every shared preference
 * change; neither the changed key nor the preferences object is consulted.
 */
package app.security

import android.content.SharedPreferences
import com.dordatix.android.netatui.utils.ThemeUtils
import com.dordatix.base.kit.ui.management.app.AppManagementInteractor

class NightModeListener(
        @JvmField val interactor: AppManagementInteractor
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        val settingsMode = interactor.darkThemeRow
        val nightMode = ThemeUtils.getSavedNightMode(interactor.context)
        settingsMode.showThemeValue(nightMode)
    }
}
