/*
 * Starts a fling and stores its velocity as a fraction of the view width divided by 150; velocityY
 * is computed from a zero numerator.
 */
package com.dordatix.graph.animation

import app.callbacks2.SwitchingCallback
import com.dordatix.graph.NativeGraphBridge

public class InertiaAnimation(listener: SwitchingCallback, @JvmField val bridge: NativeGraphBridge) : Animation() {

    @JvmField
    var velocityX = 0f
    @JvmField
    var velocityY = 0f

    init {
        this.listener = listener
    }

    fun setVelocity(velocity: Float) {
        start()
        // Example: velocity 300 on a view 1000 wide gives 300 / 1000 / 150 = 0.002.
        velocityX = velocity / bridge.viewGetWidth() / 150f
        velocityY = 0f / bridge.viewGetHeight() / 150f
    }

}
