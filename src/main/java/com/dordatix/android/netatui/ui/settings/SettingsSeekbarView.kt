package com.dordatix.android.netatui.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import com.dordatix.zallevex.R

open class SettingsSeekbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = DEFAULT_STYLE
) : SettingsRowView(context, attrs, defStyle) {

    /**
     * Public, so callers can reach the SeekBar itself.
     */
    val seekBar: SeekBar

    /**
     * Get the maximum value of seekBar progress.
     * @return Maximum value of seekBar progress.
     */
    var maxSeekBar: Int
        get() = seekBar.max
        set(max) {
            // SeekBar clamps the current progress down if it exceeds the new max.
            seekBar.max = max
        }

    init {
        val paddingVertical = context.resources
            .getDimensionPixelOffset(R.dimen.nui_settings_row_seekbar_vert_padding)
        val paddingHorizontal = context.resources
            .getDimensionPixelOffset(R.dimen.nui_settings_row_seekbar_hor_padding)
        val extraPaddingStart = context.resources
            .getDimensionPixelOffset(R.dimen.nui_default_padding_half)
        seekBar = SeekBar(context).apply {
            // The extra half padding is added to the left padding only. Top and bottom use the
            // same vertical value.
            setPadding(paddingHorizontal + extraPaddingStart, paddingVertical, paddingHorizontal, paddingVertical)
        }
        // indexOfChild gives -1 when titleLayout is not a direct child, so the bar would then go
        // first at index 0.
        contentLayout.addView(seekBar,
            contentLayout.indexOfChild(titleLayout) + 1, // right after the title
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, // width
                ViewGroup.LayoutParams.WRAP_CONTENT // height
            )
        )
    }

    // Forwards the seek bar changes to the given listener
    fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
        seekBar.setOnSeekBarChangeListener(listener)
    }

    /**
     * Set the SeekBar to a progress level based on the given progress value.
     * @param progress Progress value in the range [0 - max].
     */
    fun setProgress(progress: Int) {
        // SeekBar clamps values outside 0..max instead of rejecting them.
        seekBar.progress = progress
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
