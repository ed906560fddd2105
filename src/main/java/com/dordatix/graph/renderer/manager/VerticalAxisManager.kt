package com.dordatix.graph.renderer.manager

import android.graphics.Typeface
import com.dordatix.graph.NativeGraphBridge
import com.dordatix.graph.utils.GraphUtils

/**
 * Holds the vertical axis label metrics, typefaces and visibility, plus a listener that supplies
 * values, maximum, precision, unit label and title. applyAxisScale squeezes the native Y transform
 * so that room is left above the graph.
 */
class VerticalAxisManager(val screenManager: ScreenManager, utils: GraphUtils,
                          val nativeGraphBridge: NativeGraphBridge) {
    var labelWidth: Int = 0
    var labelHeight: Int = 0
    var typeface: Typeface? = null
    var boldTypeface: Typeface? = null
    /**
     * Must be assigned before use; reading a lateinit property before assignment throws.
     */
    lateinit var listener: Listener
    var isVisible: Boolean = false

    interface Listener {
        fun getPrimaryValue(userId: Int, index: Int): Int?
        fun getSecondaryValue(userId: Int, index: Int): Int?
        fun getMaxValue(): Int?
        fun getPrecision(): Int
        fun getUnitLabel(): String
        fun getTitle(): String
    }

    /**
     * With height 1000, pointCount 100 and scale 2: top = 1000 - 200 = 800 and verticalScale =
     * 0.8. When pointCount*scale is 0, verticalScale is 1 and the pivot below becomes 0/0, which
     * is NaN.
     */
    fun applyAxisScale() {
        // Space between top of view and top of graph (y=1)
        val top = screenManager.height.toFloat() - (screenManager.graphGraphics.pointCount + 0 * 2) * screenManager.scale
        // Adjust view to reserve space for labels
        val verticalScale = top / screenManager.height

        // Reset, then apply the vertical scale and translation
        nativeGraphBridge.transformResetY()

        // The pivot x is the horizontal centre. For the example above, the pivot y is (1000 - 800)
        // / (1 - 0.8) = 1000, the bottom edge, so the bottom stays fixed while the top moves down.
        nativeGraphBridge.transformScaleWithPivot(1f, verticalScale,
            screenManager.width * 0.5f,
            (screenManager.height - 0 * screenManager.scale - screenManager.height * verticalScale) / (1 - verticalScale)
        )
    }
}
