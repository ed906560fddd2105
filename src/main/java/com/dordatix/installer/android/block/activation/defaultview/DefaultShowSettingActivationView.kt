/*
 * Vertical layout that inflates the activation error screen into itself; setErrorTexts fills its
 * title, message and setting labels. The open-settings button gets a ClickListener on this view,
 * while the listener passed to setListener is only stored.
 */
package com.dordatix.installer.android.block.activation.defaultview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.invitation.ClickListener
import com.dordatix.zallevex.R

class DefaultShowSettingActivationView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView: TextView
    private val messageView: TextView
    private val settingView: TextView
    private var listener: Listener? = null

    init {
        // Inflated with this view as root, so the layout's children become children of this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.lia_view_show_activation_error, this)
        orientation = LinearLayout.VERTICAL

        // The lookups run after inflation; each id must be in the layout, or assigning to these
        // non-null fields fails.
        titleView = findViewById(R.id.activation_error_title)
        messageView = findViewById(R.id.activation_error_message)
        settingView = findViewById(R.id.activation_error_setting)
        findViewById<View>(R.id.open_settings_button).setOnClickListener(
            ClickListener(this, 15)
        )
    }

    /**
     * Empty type; the controller passes a MultiCallback here.
     */
    interface Listener {}

    internal fun setErrorTexts(
        title: String,
        message: String,
        setting: String,
    ) {
        titleView.text = title
        messageView.text = message
        settingView.text = setting

    }

    internal fun setListener(listener: Listener) {
        this.listener = listener
    }
}
