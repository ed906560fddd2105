/*
 * Positions time-based indicators on the graph. refresh clears the native no-data, no-network and
 * progress indicators. drawIndicator and placeIndicator each turn a timestamp into a time offset,
 * counted in halves of the base time resolution from the listener's current time, and into a
 * vertical offset taken from the ScreenManager geometry. drawIndicator sends both values to the
 * native bridge in a float buffer, while placeIndicator hands them to the caller's callback
 * together with a native pointer.
 */
package com.dordatix.graph.renderer.manager

import com.dordatix.graph.NativeGraphBridge
import com.dordatix.graph.models.GraphMeasureWithTimestamp
import com.dordatix.graph.utils.createFloatBufferFromValues

class IndicatorsManager(val screenManager: ScreenManager, val nativeGraphBridge: NativeGraphBridge) {

    var indicatorCount = 0
    var measures: Array<GraphMeasureWithTimestamp> = emptyArray()
    /**
     * Must be assigned before drawIndicator or placeIndicator runs, because both read the current
     * time from it; reading a lateinit property before assignment throws.
     */
    lateinit var listener: Listener

    interface Listener {
        fun getCurrentTime(): Long
    }

    fun refresh() {
        nativeGraphBridge.dataClearNoDataIndicators()
        nativeGraphBridge.dataClearNoNetworkIndicators()
        nativeGraphBridge.dataClearProgressIndicators()
    }


    fun drawIndicator(indicatorIndex: Int, timestamp: Long) {
        // Past timestamps give a negative span. For example, with timestamp 3000, current time
        // 1000 and a base resolution of 4000, the duration is 2000 and timeOffset is 1.0.
        val timeSpan = (timestamp - listener.getCurrentTime()).toFloat()
        val animationDuration = nativeGraphBridge.scaleGetBaseTimeResolution() / 2f
        val timeOffset = timeSpan / animationDuration;

        // With height 1000, pointCount 100 and scale 2: start = 500 - 200 = 300, end = -500 + 300
        // = -200, alpha = -100 and translationY = -0.2, which comes to -pointCount*scale/height.
        val offsetHeight = (screenManager.height / 2f);
        val translationYStart = offsetHeight - (screenManager.graphGraphics.pointCount * screenManager.scale);
        val translationYEnd = offsetHeight.unaryMinus() +
                ((0 * screenManager.scale) + translationYStart);

        var alpha = translationYEnd / 2f;
        val translationY = alpha / offsetHeight;

        var floatStack = createFloatBufferFromValues(timeOffset, translationY)
        nativeGraphBridge.dataSetHudProgressIndicatorTexture(indicatorIndex, floatStack, floatStack.position());
    }

    /**
     * Uses the same arithmetic as drawIndicator, but returns the two values through fillPointerFun
     * instead of a native texture call.
     */
    fun placeIndicator(
        nativePointer: Int,
        timestamp: Long,
        fillPointerFun: (Int, Float, Float) -> Unit
    ) {
        // Compute the ratio of the timestamp to the animation duration
        val animationTime = (timestamp - listener.getCurrentTime()) / (nativeGraphBridge.scaleGetBaseTimeResolution() / 2f)

        // Compute the vertical translation of the indicator
        val screenHeightCenter = screenManager.height / 2f
        val translationStart = screenHeightCenter - screenManager.graphGraphics.pointCount * screenManager.scale
        // Unary minus applies to the Int height before the float division, so this still equals
        // -pointCount*scale, as in drawIndicator.
        val translationEnd = -screenManager.height / 2f + 0 * screenManager.scale + translationStart
        // Map to the shader coordinates system.

        val translationY = translationEnd / 2f / (screenManager.height / 2f)
        // Pass the computed values to the callback
        fillPointerFun(nativePointer, animationTime, translationY)
    }

}
