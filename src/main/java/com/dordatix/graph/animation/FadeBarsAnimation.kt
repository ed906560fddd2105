/*
 * Holds bar fade state; forceFinish sets the bar alpha to 0 through the bridge only when the
 * target is below 0.001, and otherwise leaves the alpha unchanged.
 */
package com.dordatix.graph.animation

import app.callbacks2.SwitchingCallback
import com.dordatix.graph.NativeGraphBridge

public class FadeBarsAnimation(listener: SwitchingCallback, @JvmField val bridge: NativeGraphBridge) : Animation() {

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
            bridge.viewPropertiesSetAlphaForBars(0f)
        }
    }

}
