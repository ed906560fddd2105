package com.dordatix.graph

import kotlin.math.roundToInt

/**
 * Vertical scale of one sub-renderer (lines, bars or piled bars): the colour and unit of its axis
 * labels, the range of its values and the bounds the axis shows. The sub-renderers set it when
 * they are given measures; the renderer reads it to draw the axis and moves it when a touch ends.
 *
 * Values are drawn at (value - offset) / scale: scale is half the shown range and offset its
 * centre. The target scale and offset are where the axis settles; the current range is the one
 * drawn now and the target range the one it moves to; the data range covers the loaded values.
 */
class VerticalScaleManager {
    var color: Int = 0
    var unit: String = ""
    var minValue: Float = 0f
    var maxValue: Float = 0f
    var lowerBound: Float = 0f
    var upperBound: Float = 0f

    var scale: Float = 1f
    var offset: Float = 0f
    var targetScale: Float = 1f
    var targetOffset: Float = 0f

    var displayedMin: Float = 0f
    var displayedMax: Float = 0f
    var currentMin: Float = 0f
    var currentMax: Float = 0f
    var targetMin: Float = 0f
    var targetMax: Float = 0f
    var dataMin: Float = 0f
    var dataMax: Float = 0f

    /** Height in pixels of the plot the scale spans. */
    var height: Int = 0

    /** Pixel offsets of the plot's top and bottom edges from the top of the surface. */
    var top: Float = 0f
    var bottom: Float = 0f

    /**
     * Value of label index of count labels spread evenly from the bottom to the top of the shown
     * range, rounded: 0..100 with 5 labels gives 0, 25, 50, 75, 100.
     */
    fun getLabelValue(index: Int, count: Int): Int {
        if (count <= 1) {
            return displayedMin.roundToInt()
        }
        return (displayedMin + (displayedMax - displayedMin) * index / (count - 1)).roundToInt()
    }
}
