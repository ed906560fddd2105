package com.dordatix.graph

/**
 * Vertical scale of one sub-renderer (lines, bars or piled bars): the colour and unit of its axis
 * labels, the range of its values and the bounds the axis shows. The sub-renderers set it when
 * they are given measures; the renderer reads it to draw the axis.
 */
class VerticalScaleManager {
    var color: Int = 0
    var unit: String = ""
    var minValue: Float = 0f
    var maxValue: Float = 0f
    var lowerBound: Float = 0f
    var upperBound: Float = 0f
}
