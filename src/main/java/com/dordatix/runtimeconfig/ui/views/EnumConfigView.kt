/*
 * Shows one enum-like runtime setting as a settings row and lets the user pick a new value from a
 * single-choice dialog. bindItem stores the config value and writes its summary as the row title
 * and the current value's description as the row value. A click on the whole view opens the dialog
 * only while a value is bound. Picking an option writes it through the inherited runtimeConfig and
 * rebinds, so the row text updates.
 */
package com.dordatix.runtimeconfig.ui.views

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.dordatix.android.netatui.ui.dialog.NetatAlertDialog
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.zallevex.R
import com.dordatix.runtimeconfig.EnumConfigValue
import com.dordatix.runtimeconfig.RuntimeConfigEnum

class EnumConfigView<E : RuntimeConfigEnum> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConfigView(context, attrs, defStyleAttr), BindableView<EnumConfigValue<out E>> {

    /**
     * Bound config value; it is null before the first bind and after unbindItem, and while null,
     * row clicks do nothing.
     */
    private var value: EnumConfigValue<out E>? = null
    private var settingView: SettingsRowView? = null

    init {
        initialize(context)
    }

    private fun initialize(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.cfg_enum_view, this)
        settingView = findViewById(R.id.cfg_setting_view)
        setOnClickListener { v: View? -> if (value != null) openDialog() }
    }

    override fun bindItem(item: EnumConfigValue<out E>?) {
        value = item
        val view = settingView
        view?.setTitle(item?.summary)
        val runtimeConfig = runtimeConfig
        view?.setValue(runtimeConfig?.getValue(value)?.description)
    }

    private fun openDialog() {
        val values = value?.values
        // Falls back to checking the first option when no option is the very same object as the
        // current value.
        var selectedItem = 0
        if (values != null) {
            for (i in values.indices) {
                val runtimeConfig = runtimeConfig
                // The current value is matched by identity
                if (values[i] === runtimeConfig?.getValue(value)) {
                    selectedItem = i
                    break
                }
            }
        }
        val dialogBuilder = NetatAlertDialog.Builder(context)
        val configValue = value
        dialogBuilder.title = configValue?.summary
        val items = configValue?.let {
            val runtimeValues = it.values
            // A null option is shown as empty text, so the array keeps one entry per option and
            // its indexes line up with values.
            Array<CharSequence>(runtimeValues.size) { i -> runtimeValues[i]?.description ?: "" }
        }
        val itemClickListener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
            val selectedConfig = values?.get(which)
            val runtimeConfig = runtimeConfig
            runtimeConfig?.setValue(value, selectedConfig)
            // Rebinding with the same value refreshes the row text from the newly stored value.
            bindItem(value)
            dialog.dismiss()
        }
        if (items != null) {
            dialogBuilder.items = items
        }
        dialogBuilder.checkedItem = selectedItem
        dialogBuilder.itemListener = itemClickListener
        dialogBuilder.negativeText = "Cancel"
        dialogBuilder.negativeListener =
            DialogInterface.OnClickListener { dialog: DialogInterface, which: Int -> dialog.cancel() }
        dialogBuilder.createDialog().show()
    }

    override fun unbindItem() {
        value = null
    }
}
