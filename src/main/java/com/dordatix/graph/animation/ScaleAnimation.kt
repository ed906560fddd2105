/*
 * Holds scale animation state. forceFinish divides fromX and fromY by the view's current scales
 * and applies the results around a pivot. The pivot is given by ratioX and ratioY as fractions of
 * the view's width and height.
 */
package com.dordatix.graph.animation

import app.callbacks2.SwitchingCallback
import com.dordatix.graph.NativeGraphBridge

public class ScaleAnimation(listener: SwitchingCallback, @JvmField val bridge: NativeGraphBridge) : Animation() {

    @JvmField
    var fromX = 0f
    @JvmField
    var fromY = 0f
    @JvmField
    var scaleX = 0f
    @JvmField
    var scaleY = 0f
    @JvmField
    var ratioX = 0f
    @JvmField
    var ratioY = 0f
    @JvmField
    var steps = 0

    init {
        this.listener = listener
    }

    override fun forceFinish() {
        // Example: fromX 2 with a current scale of 4 gives a scaleX of 0.5.
        scaleX = fromX / bridge.viewGetScaleX()
        scaleY = fromY / bridge.viewGetScaleY()
        bridge.transformScaleWithPivot(scaleX, scaleY, ratioX * bridge.viewGetWidth(), ratioY * bridge.viewGetHeight())
    }

}
