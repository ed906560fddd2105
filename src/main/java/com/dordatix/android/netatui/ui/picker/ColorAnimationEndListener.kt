/*
 * Finishes an item's color fade: when the animator ends, it drops the per-frame color updates and
 * applies the item's final text appearance and color.
 */
package com.dordatix.android.netatui.ui.picker

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

internal class ColorAnimationEndListener(
            private val animator: ValueAnimator,
            private val itemView: StatePickerItemView,
            private val targetColor: Int,
            private val targetAppearance: Int
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            animator.removeAllUpdateListeners()
            // The appearance goes first because a text appearance can carry its own color, which
            // setTextColor then replaces with the target.
            itemView.setTextAppearance(itemView.context, targetAppearance)
            itemView.setTextColor(targetColor)
        }
}
