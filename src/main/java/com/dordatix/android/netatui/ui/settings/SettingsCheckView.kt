package com.dordatix.android.netatui.ui.settings

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import com.dordatix.logger.Logger

open class SettingsCheckView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : SettingsRowView(context, attrs, defStyle) {
    internal val checkBox = CheckBox(context)
    var groupListener: GroupListener? = null
    internal var showIfUnchecked = true
    /** When false, the next check state change is not reported to the group layout */
    internal var notifyGroup = true

    fun setListener(listener: Listener?) {
        super.setListener(listener)
    }

    interface Listener : SettingsRowView.Listener

    interface GroupListener

    init {
        valueLayout.addView(checkBox, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setOnClickListener(ToggleClickListener(this))
        checkBox.setOnCheckedChangeListener(CheckedChangeListener(this))
    }

    /**
     * Icons are not displayed on this view; the call is only logged.
     */
    final override fun setValueIcon(drawable: Drawable?) {
        Logger.warn("Cannot display icons on check view")
    }

    /**
     * notifyGroup is cleared only for a real change. Only then does the change listener run,
     * report nothing to the group, and reset the flag.
     */
    fun setChecked(checked: Boolean) {
        if (checked != checkBox.isChecked) {
            notifyGroup = false
        }
        checkBox.isChecked = checked
        // Without this, a programmatic change would play the check animation.
        checkBox.jumpDrawablesToCurrentState() // skip the check animation
    }

    /**
     * Set the check box enability state and harmonize the alpha value for checked state.
     * @param enabled The new enabled state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        checkBox.isEnabled = enabled
        checkBox.apply {
            if (isChecked) {
                alpha = if (enabled) 1f else 0.3f
            }
        }
    }

    /**
     * Applies to an unchecked box right away, hiding it or showing it again.
     */
    fun setShowIfUnchecked(showIfUnchecked: Boolean) {
        this.showIfUnchecked = showIfUnchecked
        if (!checkBox.isChecked) {
            checkBox.alpha = if (showIfUnchecked) 1f else 0f
        }
    }
}
