/*
 * Fades piled bars toward a target alpha. animateTo ends at once when the alpha is already within
 * 0.001 of the target; otherwise it stores the target and a delta for 24 steps. forceFinish zeroes
 * the alpha only for near-zero targets.
 */
package com.dordatix.graph.animation

import app.callbacks2.SwitchingCallback
import com.dordatix.graph.NativeGraphBridge

public class FadePiledBarsAnimation(listener: SwitchingCallback, @JvmField val bridge: NativeGraphBridge) : Animation() {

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
            bridge.viewPropertiesSetAlphaForPiledBars(0f)
        }
    }

    fun animateTo(value: Float) {
        start()
        val fade = value - bridge.viewPropertiesGetAlphaForPiledBars()
        if (fade < 0.001f && fade > -0.001f) {
            finish()
            return
        }
        this.target = value
        steps = 24
        // Example: going from alpha 1 to a target of 0 gives a stepSize of -1/24.
        stepSize = (value - bridge.viewPropertiesGetAlphaForPiledBars()) / steps.toFloat()
    }

}
