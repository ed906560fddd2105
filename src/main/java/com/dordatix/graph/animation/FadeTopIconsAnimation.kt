/*
 * Fades the top icons in to alpha 1 over 24 steps. The run ends at once if the alpha is already
 * within 0.001 of 1. forceFinish zeroes the alpha only for a near-zero target.
 */
package com.dordatix.graph.animation

import app.callbacks2.SwitchingCallback
import com.dordatix.graph.NativeGraphBridge

public class FadeTopIconsAnimation(listener: SwitchingCallback, @JvmField val bridge: NativeGraphBridge) : Animation() {

    @JvmField
    var target = 0f
    @JvmField
    var steps = 0
    @JvmField
    var stepSize = 0f

    init {
        this.listener = listener
    }

    override fun forceFinish() {
        if (target < 0.001f) {
            bridge.viewPropertiesSetAlphaForTopIcons(0f)
        }
    }

    fun animateIn() {
        start()
        // Example: from alpha 0.25 the fade is 0.75, so the stepSize becomes 0.75 / 24 = 0.03125.
        val fade = 1f - bridge.viewPropertiesGetAlphaForTopIcons()
        if (fade < 0.001f && fade > -0.001f) {
            finish()
            return
        }
        target = 1f
        steps = 24
        stepSize = (1f - bridge.viewPropertiesGetAlphaForTopIcons()) / steps.toFloat()
    }

}
