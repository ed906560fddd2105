/*
 * Base for settings rows that copy on long press: it installs a CopyOnLongClickListener for itself
 * and exposes a description string, read from a string resource by default, that subclasses may
 * override.
 */
package com.dordatix.android.netatui.ui.settings

import android.content.Context
import android.util.AttributeSet
import app.settings.CopyOnLongClickListener
import com.dordatix.zallevex.R

abstract class SettingsCopyableRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = DEFAULT_PADDING
) : SettingsRowView(context, attrs, defStyle) {

    open var description: String = context.getString(R.string.NUI__CLIPBOARD_TEXT_COPIED)

    init {
        setOnLongClickListener(CopyOnLongClickListener(this))
    }

    companion object {
        private const val DEFAULT_PADDING = 0
    }
}
