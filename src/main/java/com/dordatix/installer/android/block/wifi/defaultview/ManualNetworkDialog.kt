package com.dordatix.installer.android.block.wifi.defaultview

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.DialogFragment
import com.dordatix.installer.data.Wifi
import com.dordatix.installer.data.WifiSecurity
import com.dordatix.zallevex.R

/**
 * Dialog of the Wi-Fi list's manual row: the user types the name of a network the scan did not
 * find and, when the screen asks for it, picks its security. A confirmed network goes to
 * [listener]; an empty name keeps the dialog open with an error on the field.
 */
class ManualNetworkDialog(private val requiresSecurity: Boolean = true) : DialogFragment() {

    /**
     * Security modes offered, in the order of WifiSecurity.Security.
     */
    enum class AuthMode(@JvmField val label: String) {
        OPEN("Open"),
        WEP("WEP"),
        WPA("WPA"),
        WPA2("WPA2")
    }

    @JvmField
    var ssidInput: AppCompatEditText? = null

    @JvmField
    var authModeInput: EditText? = null

    var listener: ((Wifi) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val ssid = AppCompatEditText(context).apply {
            isSingleLine = true
        }
        val authMode = AutoCompleteTextView(context).apply {
            setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, AuthMode.values().map { it.label }))
            setText(AuthMode.WPA2.label, false)
            threshold = 0
            visibility = if (requiresSecurity) View.VISIBLE else View.GONE
        }
        ssidInput = ssid
        authModeInput = authMode

        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(ssid)
            addView(authMode)
        }
        return AlertDialog.Builder(context)
            .setView(layout)
            // The confirm button is wired in onStart, so an empty name does not close the dialog.
            .setPositiveButton(R.string.KIT__OK, null)
            .setNegativeButton(R.string.KIT__CANCEL) { _, _ -> dismiss() }
            .create()
    }

    override fun onStart() {
        super.onStart()
        (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener { confirm() }
    }

    private fun confirm() {
        val name = ssidInput?.text?.toString().orEmpty()
        if (name.isEmpty()) {
            ssidInput?.requestFocus()
            ssidInput?.error = getString(R.string.KIT__ERROR_EMPTY_FIELD)
            return
        }
        // A label that matches no mode counts as an open network.
        val text = authModeInput?.text?.toString()
        val authMode = if (requiresSecurity) AuthMode.values().firstOrNull { it.label == text } ?: AuthMode.OPEN else AuthMode.OPEN
        val security = WifiSecurity.Security.values()[authMode.ordinal]
        listener?.invoke(Wifi(name, -1, security, 0))
        dismiss()
    }
}
