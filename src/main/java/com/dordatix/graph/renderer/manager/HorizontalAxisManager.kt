/*
 * Holds the horizontal axis label state: typeface, label size, first label position and spacing, a
 * Date instance, and three lists of hour, day and month date formats, which start empty.
 */
package com.dordatix.graph.renderer.manager

import android.graphics.Typeface
import com.dordatix.graph.NativeGraphBridge
import com.dordatix.graph.utils.GraphCommonUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * utils is only a constructor parameter and is not kept as a property.
 */
class HorizontalAxisManager(val screenManager: ScreenManager, utils: GraphCommonUtils,
                            val nativeGraphBridge: NativeGraphBridge) {
    val date = Date()
    var typeface: Typeface? = null
    var labelWidth: Int = 0
    var labelHeight: Int = 0
    var firstLabelX: Int = 0
    var labelSpacing: Int = 0
    val hourFormats = ArrayList<SimpleDateFormat>()
    val dayFormats = ArrayList<SimpleDateFormat>()
    val monthFormats = ArrayList<SimpleDateFormat>()

}
