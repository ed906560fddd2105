/*
 * forceFinish applies the whole remaining translation at once as steps times the per-step dx and
 * dy, which are fractions of the view size turned into pixels.
 */
package com.dordatix.graph.animation

import app.callbacks2.SwitchingCallback
import com.dordatix.graph.NativeGraphBridge

public class TranslateAnimation(listener: SwitchingCallback, @JvmField val bridge: NativeGraphBridge) : Animation() {

    @JvmField
    var dx = 0f
    @JvmField
    var dy = 0f
    @JvmField
    var steps = 0

    init {
        this.listener = listener
    }

    override fun forceFinish() {
        // Example: 10 steps of dx 0.01 on a view 500 wide gives 0.1 * 500 = 50 pixels.
        val finalDx = steps * dx
        val finalDy = steps * dy
        bridge.transformTranslate(finalDx * bridge.viewGetWidth(), finalDy * bridge.viewGetHeight())
    }

}
