/*
 * Base for a settings row: its section name groups it, and each rebuild asks it for a fresh view.
 */
package com.dordatix.base.kit.ui.management.app

import android.content.Context
import com.dordatix.android.netatui.ui.settings.SettingsRowView

abstract class AppManagementRow {

    abstract fun getSectionName(context: Context): String
    abstract fun createView(context: Context): SettingsRowView
}
