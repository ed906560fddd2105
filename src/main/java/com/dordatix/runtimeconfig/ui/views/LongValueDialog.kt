/*
 * Dialog fragment that asks for a new long value and returns the raw typed text to a callback.
 * onCreateView inflates a container holding a DialogView. onStart fills it with an icon, a fixed
 * title and message, an edit field hinted with the current value, and OK and Cancel buttons. OK
 * passes the text to the callback and dismisses, Cancel only dismisses, and any parsing is left to
 * the callback.
 */
package com.dordatix.runtimeconfig.ui.views

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import com.dordatix.android.netatui.ui.button.NonBlockingLoadingButton
import com.dordatix.android.netatui.ui.dialog.DialogView
import com.dordatix.android.netatui.utils.AttrUtils
import com.dordatix.zallevex.R

class LongValueDialog(
    private val value: Long,
    private val callback: (String) -> Unit
) : DialogFragment() {
    private val title: String = "Timeout"
    private val message: String = "Update your timeout in milliseconds"
    private lateinit var valueDialogView: DialogView
    /**
     * Set once the DialogView content is built for the current view, so repeated onStart calls do
     * not add the field and buttons again.
     */
    private var contentBuilt = false

    override fun getTheme(): Int {
        return R.style.Nui_ThemeOverlay_Dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_long_value, container)
        valueDialogView = root.findViewById(R.id.dialog_view)
        // Reset for each new view, because a freshly inflated DialogView is empty and needs its
        // content built on the next onStart.
        contentBuilt = false
        return root
    }

    @SuppressLint("UseGetLayoutInflater", "InflateParams")
    override fun onStart() {
        super.onStart()
        if (contentBuilt) return
        contentBuilt = true
        val root = LayoutInflater.from(context).inflate(R.layout.view_long_value, null)
        val editText = root.findViewById<EditText>(R.id.value_edit)
        // The current value is passed as the format argument of the hint string resource.
        editText.hint = requireContext().getString(R.string.cfg_current_value, value)
        valueDialogView.run {
            setBackgroundColor(AttrUtils.getThemeColor(context, R.attr.colorSurface, R.color.nui_surface))
            setIcon(AppCompatResources.getDrawable(context, R.drawable.nui_ic_edit))
            setTitle(title)
            setMessage(message)
            val okListener = View.OnClickListener {
                callback.invoke(editText.text.toString())
                dismiss()
            }
            val okButton = NonBlockingLoadingButton(context, null, 0, positiveButtonStyle)
            okButton.text = "OK"
            okButton.setOnClickListener(okListener)
            addToButtonContainer(okButton, true, false)
            positiveLoadingButton = okButton

            val cancelListener = View.OnClickListener { dismiss() }
            addButton("Cancel", negativeButtonStyle, cancelListener, false, false)

            setView(root)
        }

    }

}
