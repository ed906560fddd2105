/*
 * A linear layout that gives every SettingsCheckView added to it a CheckGroupListener built from
 * this layout and that child. CheckedChangeListener reads that listener back to keep a single
 * child checked.
 */
package com.dordatix.android.netatui.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class SettingsCheckGroupLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = DEFAULT_STYLE
) :
    LinearLayout(context, attrs, defStyle) {

    fun setListener(listener: Listener) {
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child is SettingsCheckView) {
            child.groupListener = CheckGroupListener(this, child)
        }
    }

    interface Listener

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
