/*
 * Supplies a row in the advanced section, titled with the developer settings string, that starts
 * ConfigActivity when tapped. The row keeps no state, so each createView call builds an
 * independent view.
 */
package com.dordatix.base.kit.ui.management.app.row

import android.content.Context
import android.content.Intent
import androidx.appcompat.content.res.AppCompatResources
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.base.kit.ui.management.app.AppManagementRow
import com.dordatix.runtimeconfig.ui.ConfigActivity
import com.dordatix.zallevex.R

class RuntimeConfigRow : AppManagementRow() {

    override fun getSectionName(context: Context): String {
        return context.getString(R.string.KIT__COM_ADVANCED)
    }

    override fun createView(context: Context): SettingsRowView {
        return SettingsRowView(context, null).apply {
            title = context.getString(R.string.developer_settings)
            setIcon(AppCompatResources.getDrawable(context, R.drawable.nui_ic_setup))
            setOnClickListener {
                // The explicit Intent names ConfigActivity directly and is launched from the
                // context given to createView.
                context.startActivity(Intent(context, ConfigActivity::class.java))
            }
        }
    }
}
