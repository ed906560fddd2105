/*
 * Fades a set of graph lines toward a target alpha over 24 steps. animateTo stores the lines, the
 * target and a per-step delta taken from the first line's current alpha. Each advance() adds that
 * delta to every line, and the last step sets all lines to the target exactly. Targets below 0.001
 * are then forced to 0 before finish() notifies the listener.
 */
package com.dordatix.graph.animation

import app.callbacks2.SwitchingCallback
import com.dordatix.graph.NativeGraphBridge

public class FadeLineAnimation(listener: SwitchingCallback, @JvmField val bridge: NativeGraphBridge) : Animation() {

    @JvmField
    var progress = 0f
    @JvmField
    var stepSize = 0f
    @JvmField
    var remainingSteps = 0
    @JvmField
    var lineIds: ArrayList<Int> = arrayListOf()

    init {
        this.listener = listener
    }

    override fun forceFinish() {
        if (progress < 0.001f) {
            lineIds.forEach { id ->
                bridge.viewPropertiesSetAlphaForLine(id, 0f)
            }
        }
    }

    fun advance() {
        var currentStepSize = stepSize
        remainingSteps--
        if (remainingSteps == 0) {
            // On the final step each line is set straight to progress, which absorbs any rounding
            // and any line whose start alpha differed from the first line's.
            currentStepSize = progress
        }

        lineIds.forEach { id ->
            bridge.viewPropertiesSetAlphaForLine(id, if (remainingSteps == 0) progress else bridge.viewPropertiesGetAlphaForLine(id) + currentStepSize)
        }

        if (remainingSteps == 0) {
            if (progress < 0.001f) {
                lineIds.forEach { id ->
                    bridge.viewPropertiesSetAlphaForLine(id, 0f)
                }
            }
            finish()
        }
    }

    fun animateTo(lineIds: ArrayList<Int>, value: Float) {
        start()

        val firstLineId = lineIds.firstOrNull()
        if (firstLineId == null) {
            finish()
            return
        }

        // Example: value 1 with the first line at alpha 0.4 gives firstFade 0.6 and a stepSize of
        // 0.025 over 24 steps.
        val firstFade = value - bridge.viewPropertiesGetAlphaForLine(firstLineId)
        if (firstFade < 0.001f && firstFade > -0.001f) {
            finish()
            return
        }

        this.lineIds = lineIds
        this.progress = value
        remainingSteps = 24
        stepSize = firstFade / remainingSteps
    }

}
