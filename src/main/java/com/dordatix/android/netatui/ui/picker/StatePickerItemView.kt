/*
 * A centered text item of the state picker that shows selection by switching its text color and
 * appearance. The switch either happens at once or fades between the two colors over the
 * platform's short animation time. When a fade finishes, a ColorAnimationEndListener applies the
 * final values.
 */
package com.dordatix.android.netatui.ui.picker

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

internal class StatePickerItemView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var selectedColor = Color.RED
    var unselectedColor = Color.GREEN
    var selectedAppearance = DEFAULT_APPEARANCE
    var unselectedAppearance = DEFAULT_APPEARANCE
    private val animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
    private val colorEvaluator = ArgbEvaluator()

    init {
        gravity = Gravity.CENTER
    }

    fun setViewModel(model: CharSequence) {
        text = model
    }

    fun setSelectedState(selected: Boolean, withoutAnimation: Boolean) {
        // Only an actual change is handled, so repeated calls with the same state neither restart
        // the fade nor reapply styles; isSelected is still written below.
        if (isSelected != selected) {
            val fromColor = if (selected) unselectedColor else selectedColor
            val toColor = if (selected) selectedColor else unselectedColor
            val postAppearance = if (selected) selectedAppearance else unselectedAppearance

            if (withoutAnimation) {
                setTextAppearance(context, postAppearance)
                setTextColor(toColor)
            } else {
                // ArgbEvaluator interpolates each color channel, so selecting an item fades from
                // unselectedColor to selectedColor, and every frame passes through setTextColor.
                val animator = ValueAnimator.ofObject(colorEvaluator, fromColor, toColor)
                animator.apply {
                    duration = animationDuration.toLong()
                    addUpdateListener { v ->
                        setTextColor(v.animatedValue as Int)
                    }
                    start()
                    addListener(ColorAnimationEndListener(animator, this@StatePickerItemView, toColor, postAppearance))
                }
            }
        }
        isSelected = selected
    }

    companion object {
        private const val DEFAULT_APPEARANCE = 0
    }
}
