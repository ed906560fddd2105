/*
 * Supplies a switch row in the security section for the trusted-device setting and wires the
 * constructor's SecurityScanListener to the switch. The created SettingsSwitchView is kept in
 * switchView so callers can read or change the switch after createView has run.
 */
package com.dordatix.base.kit.ui.management.app.row

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import app.security.SecurityScanListener
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.android.netatui.ui.settings.SettingsSwitchView
import com.dordatix.base.kit.ui.management.app.AppManagementRow
import com.dordatix.zallevex.R

class TrustedDeviceStatusRow(private val listener: SecurityScanListener) :
    AppManagementRow() {

    /**
     * Public and mutable; null until createView runs, and replaced by the newest view on each
     * later call.
     */
    var switchView: SettingsSwitchView? = null

    override fun getSectionName(context: Context): String {
        return context.getString(R.string.KIT__PRODUCT_CATEGORY_SECURITY)
    }

    override fun createView(context: Context): SettingsRowView {
        return SettingsSwitchView(context, null).apply {
            // The qualified this is needed because, inside apply, a plain this refers to the new
            // switch view.
            this@TrustedDeviceStatusRow.switchView = this
            title = context.getString(R.string.KUI__TRUST_DEVICE_TITLE)
            description = context.getString(R.string.KUI__TRUST_DEVICE_DETAILS_1)
            setIcon(AppCompatResources.getDrawable(context, R.drawable.nui_ic_smartphone))
            // The same listener instance is attached to every view this row creates.
            setListener(listener)
        }
    }

}
