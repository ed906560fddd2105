package com.dordatix.graph.renderer

import android.util.DisplayMetrics
import com.dordatix.graph.NativeGraphBridge
import kotlin.math.abs

/**
 * Touch state of the graph surface: a one-finger drag pans the graph (the surface view reads and
 * moves lastX and lastY and sets isDragging), a two-finger pinch zooms it around the fingers'
 * middle. While horizontalOnly is set, a pinch scales the time axis only. Fingers closer than the
 * touch slop on an axis do not scale that axis, so a vertical pinch does not squash time.
 */
class TouchHandler(displayMetrics: DisplayMetrics, val bridge: NativeGraphBridge) {

    var lastX = 0f
    var lastY = 0f
    var isDragging = false
    var isZooming = false
    var horizontalOnly = false

    /**
     * A drag in progress moves the graph, as a pan.
     */
    val isPanning: Boolean
        get() = isDragging

    // 60 dp: a density of 2.0 gives 120 px.
    private val slopPx = displayMetrics.density * 60f

    private var lastX1 = 0f
    private var lastY1 = 0f
    private var lastX2 = 0f
    private var lastY2 = 0f

    /**
     * Starts a pinch from the two fingers' positions; a drag in progress ends.
     */
    fun startZoom(x1: Float, y1: Float, x2: Float, y2: Float) {
        lastX1 = x1
        lastY1 = y1
        lastX2 = x2
        lastY2 = y2
        isDragging = false
        isZooming = true
        bridge.viewPropertiesUpdateHorizontalBoundsZoom()
    }

    /**
     * Scales by the change of the fingers' spread around their middle, and moves the graph by the
     * move of that middle.
     */
    fun zoomTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        val previousSpreadX = abs(lastX2 - lastX1)
        val previousSpreadY = abs(lastY2 - lastY1)
        val spreadX = abs(x2 - x1)
        val spreadY = abs(y2 - y1)
        val scaleX = if (previousSpreadX < slopPx || spreadX < slopPx) 1f else spreadX / previousSpreadX
        val scaleY = if (horizontalOnly || previousSpreadY < slopPx || spreadY < slopPx) 1f else spreadY / previousSpreadY

        val middleX = (x1 + x2) / 2f
        val middleY = (y1 + y2) / 2f
        val previousMiddleX = (lastX1 + lastX2) / 2f
        val previousMiddleY = (lastY1 + lastY2) / 2f

        if (scaleX != 1f || scaleY != 1f) {
            bridge.transformScaleWithPivot(scaleX, scaleY, middleX, middleY)
        }
        bridge.transformTranslate(middleX - previousMiddleX, if (horizontalOnly) 0f else middleY - previousMiddleY)

        lastX1 = x1
        lastY1 = y1
        lastX2 = x2
        lastY2 = y2
    }
}
