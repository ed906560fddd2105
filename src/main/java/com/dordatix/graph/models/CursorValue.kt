/*
 * Holds what the graph cursor shows for one data type: formatted value, unit, icon, title, color,
 * sum flag and time label.
 */
package com.dordatix.graph.models

import android.graphics.Bitmap
import androidx.annotation.ColorInt

data class CursorValue(
    val value: String? = null,
    val unit: String? = null,
    var image: Bitmap? = null,
    val title: String? = null,
    @ColorInt val color: Int = 0,
    val sum: Boolean? = false,
    /** Time label of the measure the value was read at. */
    val hour: String? = null
) {
    companion object {
        /**
         * Keeps unit, image, title, color, sum flag and hour of the given value and replaces only
         * value, with the string "0".
         */
        fun withZeroValue(value: CursorValue): CursorValue {
            return CursorValue("0", value.unit, value.image, value.title, value.color, value.sum, value.hour)
        }
    }
}
