/*
 * Inflates the settings header layout into this ConstraintLayout and wires its menu view to a
 * ClickListener built from this view and the value 13. The icon, name and subtitle lookups keep no
 * references.
 */
package com.dordatix.android.netatui.ui.settings

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.invitation.ClickListener
import com.dordatix.zallevex.R

/** Header view, used for settings screens header (layout). */
open class SettingsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = DEFAULT_STYLE
) : ConstraintLayout(context, attrs, defStyle) {
    interface Listener

    fun setListener(listener: Listener) {
    }

    private val menuView: View

    init {
        LayoutInflater.from(context).inflate(R.layout.nui_view_settings_header, this)

        findViewById<ImageView>(R.id.settings_header_icon_imageview)
        findViewById<TextView>(R.id.settings_header_name_textview)
        findViewById<TextView>(R.id.settings_header_subtitle_textview)

        menuView = findViewById(R.id.settings_header_menu_view)
        menuView.setOnClickListener(ClickListener(this, 13))

        // A LayoutTransition animates children appearing, disappearing and changing size or
        // position within the header.
        layoutTransition = LayoutTransition()
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
