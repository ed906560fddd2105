/*
 * A scroll view that inflates its own layout and exposes the row container along with a ready-made
 * information row. The inflate in init must come before rowLayout's findViewById, because
 * initializers run in declaration order.
 */
package com.dordatix.base.kit.ui.management.app

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.content.res.AppCompatResources
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.zallevex.R

class AppManagementView constructor(
        context: Context, attrs: AttributeSet?
) : ScrollView(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.kui_view_app_management, this)
    }

    val rowLayout: LinearLayout = findViewById(R.id.row_layout)

    /**
     * Built once per view. The activity adds it only when licenses.html is bundled, and clicking
     * it opens LicenseActivity.
     */
    val informationRow = SettingsRowView(context, null).apply {
        title = context.getString(R.string.KIT__INFORMATION)
        setIcon(AppCompatResources.getDrawable(context, R.drawable.nui_ic_information))
        setOnClickListener {
            context.startActivity(Intent(context, LicenseActivity::class.java))
        }
    }
}
