/*
 * Supplies a security-section row whose view is a VulnerabilityAlertView; the view is initialized,
 * then exposed through alertView so other code can reach it.
 */
package com.dordatix.base.kit.ui.management.app.row

import android.content.Context
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.android.securityanalyzer.foreground.VulnerabilityAlertView
import com.dordatix.base.kit.ui.management.app.AppManagementRow
import com.dordatix.zallevex.R

class SecurityAnalyzerRow : AppManagementRow() {

    @JvmField var alertView: VulnerabilityAlertView? = null

    override fun getSectionName(context: Context): String {
        return context.getString(R.string.KIT__PRODUCT_CATEGORY_SECURITY);
    }

    override fun createView(context: Context): SettingsRowView {
        return VulnerabilityAlertView(context, null, 0, 0).apply {
            // init runs before the view is stored, so alertView is only set to an initialized
            // view.
            init(context)
            alertView = this
        }
    }
}
