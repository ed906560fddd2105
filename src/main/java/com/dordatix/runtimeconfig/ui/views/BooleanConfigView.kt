/*
 * Shows one boolean config entry as a switch row: bindItem sets the title from the item's summary
 * and the checked state from runtimeConfig, and the listener set in init writes user toggles back
 * through the same config.
 */
package com.dordatix.runtimeconfig.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordatix.android.netatui.ui.settings.SettingsSwitchView
import com.dordatix.zallevex.R
import com.dordatix.runtimeconfig.BooleanConfigValue

class BooleanConfigView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConfigView(context, attrs, defStyleAttr), BindableView<BooleanConfigValue> {

    private var switchRow: SettingsSwitchView? = null
    /**
     * The bound item, which bindItem must set because the switch listener writes its changes
     * against it.
     */
    private var value: BooleanConfigValue? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.cfg_boolean_view, this)

        switchRow = findViewById(R.id.cfg_row)
        switchRow?.setListener { checked, fromUser ->
            // Only user changes are written back to the config
            if (fromUser) {
                runtimeConfig?.setValue(value, checked)
            }
        }
    }

    override fun bindItem(item: BooleanConfigValue?) {
        value = item
        switchRow?.setTitle(item?.summary)
        // Shows unchecked unless the config is set and returns true, so a null config or a null
        // item shows the switch off.
        switchRow?.setChecked(runtimeConfig?.getValue(item) == true)
    }

    override fun unbindItem() {
        value = null
    }

    companion object {
        /**
         * What the switch row of [view] reports: only user changes are written back to the config.
         */
        @JvmStatic
        fun handleSwitchChanged(view: BooleanConfigView, checked: Boolean, fromUser: Boolean) {
            // Makes the same fromUser check as the listener set in init.
            if (fromUser) {
                view.runtimeConfig?.setValue(view.value, checked)
            }
        }
    }
}
