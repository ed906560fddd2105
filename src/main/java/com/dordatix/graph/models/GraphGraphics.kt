package com.dordatix.graph.models

import android.content.Context
import android.util.DisplayMetrics
import com.dordatix.graph.utils.ScreenUtils
import kotlin.math.roundToInt

class GraphGraphics(context: Context, metrics: DisplayMetrics) {
    val densityIndex: Int

    val portraitWidth: Int
    val landscapeWidth: Int
    val graphWidth: Int

    val topMargin: Int
    val bottomMargin: Int

    /**
     * Heights in dp, from the bottom edge, of the horizontal axis line and of its inter-scale
     * line.
     */
    val horizontalAxisStart: Int
    val horizontalAxisEnd: Int

    val gridCount: Int
    val tickCount: Int

    val pointCount: Int

    val lineWidth: Int
    val halfLineWidth: Int
    val textPadding: Int

    var portrait: Boolean = true

    /**
     * Set when the graph has a single vertical axis, the line scale alone, with no bar or piled
     * bar scale on the right.
     */
    var isSingleAxis: Boolean = false

    init {
        val isTablet = ScreenUtils.isTablet(context)

        if (isTablet) {
            densityIndex = 0

            portraitWidth = 90
            landscapeWidth = 90
            graphWidth = 384

            topMargin = 64
            bottomMargin = 48
            horizontalAxisStart = 10
            horizontalAxisEnd = 6

            gridCount = 10
            tickCount = 6
        } else {
            portraitWidth = 60
            landscapeWidth = 80
            graphWidth = 384

            topMargin = 36
            bottomMargin = 36
            horizontalAxisStart = 12
            horizontalAxisEnd = 9

            gridCount = 12
            tickCount = 9

            // Tablets always get index 0; phones get 4 for high and xhigh, and 8 for xxhigh or
            // denser.
            densityIndex = when (metrics.densityDpi) {
                DisplayMetrics.DENSITY_HIGH, DisplayMetrics.DENSITY_XHIGH -> 4
                in DisplayMetrics.DENSITY_XXHIGH..Int.MAX_VALUE -> 8
                else -> 0
            }
        }

        // Same for tablets and phones: 49.
        pointCount = 15 * 3 + 4

        lineWidth = (3 * metrics.density).roundToInt()
        // Rounded on its own, so not always half of lineWidth: at density 1.5, 4.5 rounds to 5 but
        // 2.25 rounds to 2.
        halfLineWidth = (3 * metrics.density / 2).roundToInt()
        textPadding = (16 * metrics.density).roundToInt()
    }

    fun getWidth(): Int {
        return if (portrait) portraitWidth else landscapeWidth
    }
}
