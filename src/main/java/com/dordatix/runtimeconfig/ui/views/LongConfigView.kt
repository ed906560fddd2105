/*
 * Shows a long runtime setting as a settings row and edits it through LongValueDialog. bindItem
 * writes the summary and the current value formatted as a decimal. Tapping the row opens the
 * dialog with that value, and the dialog's callback parses the typed text and stores it through
 * the inherited runtimeConfig.
 */
package com.dordatix.runtimeconfig.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.zallevex.R
import com.dordatix.runtimeconfig.LongConfigValue
import java.util.Locale

class LongConfigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConfigView(context, attrs, defStyleAttr), BindableView<LongConfigValue> {
    private var value: LongConfigValue? = null
    private var settingView: SettingsRowView? = null

    init {
        LayoutInflater.from(context).inflate(
            R.layout.cfg_long_view,
            this
        )
        settingView = findViewById(R.id.cfg_setting_view)
        settingView?.setOnClickListener{showDialogEditText()}
    }

    override fun bindItem(item: LongConfigValue?) {
        settingView?.let {
            // value is only stored when the row view exists, so without a row the previously bound
            // value stays in place.
            value = item
            it.setTitle(item?.summary)
            val l = runtimeConfig?.getValue(item)
            it.setValue(String.format(Locale.getDefault(), "%d", l))
        }
    }

    override fun unbindItem() {
        // the bound value is kept until the next bind
    }

    @SuppressLint("SetTextI18n")
    private fun showDialogEditText() {
        val longConfigValue = String.format(Locale.getDefault(), "%d", runtimeConfig?.getValue(value)).toLong()
        val dispatchValueCallback: (String) -> Unit = { s: String ->
            if (s.isNotBlank()) {
                // The row shows the text as typed, once it parses, and the parsed value is stored.
                s.toLongOrNull()?.let { parsed ->
                    settingView?.setValue(s)
                    runtimeConfig?.setValue(value, parsed)
                }
            }
        }
        val valueDialog = LongValueDialog(longConfigValue, dispatchValueCallback)
        // The view's context must be an AppCompatActivity, or this cast throws.
        valueDialog.show((context as AppCompatActivity).supportFragmentManager, "LongValueDialog")
    }
}
