/*
 * Keeps the state of the chart cursor: its position, selected index, label strings, the colours
 * pushed in by the line renderer and the values read at the cursor. Labels come from formatting
 * the shared timestamp with the date format at the index the native bridge reports. That format is
 * picked separately from primaryFormats and secondaryFormats.
 */
package com.dordatix.graph.renderer.subrenderer

import com.dordatix.graph.NativeGraphBridge
import com.dordatix.graph.models.CursorValue
import com.dordatix.graph.utils.GraphCommonUtils
import com.dordatix.graph.utils.GraphUtils
import java.text.SimpleDateFormat
import java.util.Date

class CursorManager(val bridge: NativeGraphBridge, utils: GraphUtils, commonUtils: GraphCommonUtils, iconRenderer: IconRenderer) {
    var primaryLabel: String? = null
    var secondaryLabel: String? = null
    var cursorPosition: Float = 0F
    var primaryColor = 0
    var secondaryColor = 0
    /**
     * Colour of the bar series, for the bar value the cursor shows.
     */
    var barColor = 0
    /**
     * Time added to the cursor timestamp before a bar is looked up at it.
     */
    var barTimeOffset = 0
    val cursorValues = ArrayList<CursorValue>()
    var lastLabel = ""
    var lastTimestamp: Long = -9999L
    /**
     * One Date is formatted by both label methods, so the labels show whatever time it holds when
     * they run.
     */
    val timestamp = Date()
    val formats = ArrayList<SimpleDateFormat>()
    val secondaryFormats = ArrayList<SimpleDateFormat>()
    val primaryFormats = ArrayList<SimpleDateFormat>()
    var selectedIndex: Int = 0
    /**
     * Every value read at the cursor starts at -9999.9 and keeps it until assigned elsewhere.
     */
    var barValue = -9999.9F
    var primaryValue = -9999.9F
    var secondaryValue = -9999.9F
    var windAngle = -9999.9F
    var windStrength = -9999.9F
    var gustAngle = -9999.9F
    var gustStrength = -9999.9F
    var primaryPiledValue = -9999.9F
    var secondaryPiledValue = -9999.9F

    /**
     * An index outside a list's range leaves that label as it was. For example, index 2 with only
     * two primary formats keeps the old primary label, while a third secondary format still
     * updates the secondary one.
     */
    fun updateLabels() {
        val index = bridge.scaleGetDateFormatPatternIndex()

        if (index >= 0 && index < secondaryFormats.size) {
            secondaryLabel = secondaryFormats[index].format(timestamp)
        }
        if (index >= 0 && index < primaryFormats.size) {
            primaryLabel = primaryFormats[index].format(timestamp)
        }
    }

    /**
     * Resets only the cursor values and labels; colours, formats, selection and stored values
     * stay.
     */
    fun clear() {
        cursorValues.clear()
        primaryLabel = null
        secondaryLabel = null
    }

    /**
     * Gives the same result as updateLabels, primary label first; the two checks are independent,
     * so the order does not change the outcome.
     */
    fun refreshLabels() {
        val index = bridge.scaleGetDateFormatPatternIndex()
        if (index >= 0 && primaryFormats.size > index) {
            primaryLabel = primaryFormats[index].format(timestamp)
        }
        if (index >= 0 && secondaryFormats.size > index) {
            secondaryLabel = secondaryFormats[index].format(timestamp)
        }
    }
}
