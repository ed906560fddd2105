/*
 * Turns two parallel energy measure series into stacked-bar geometry, and plans the extra measure
 * requests that energy graphs need. fillEnergyBuffers walks both arrays pair by pair and scales
 * each value in place. It then writes six vertices per non-empty pair into a bottom buffer and a
 * top buffer, each with matching texture coordinates, and flips all four buffers for reading. Bar
 * width and texture scale come from the NativeGraphBridge held by the GraphCommonUtils passed in.
 * The companion's addEnergyMeasureRequests uses no instance state and only appends to the lists it
 * is given.
 */
package com.dordatix.graph.utils

import com.dordatix.graph.models.GraphMeasureWithTimestamp
import com.dordatix.graph.models.GraphSettings
import com.dordatix.graph.models.MeasureRequest
import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.logger.Logger
import java.nio.FloatBuffer

/**
 * Each series field starts null and is assigned from outside; the methods below take their series
 * as parameters instead of reading these fields.
 */
class EnergyUtils(@JvmField val commonUtils: GraphCommonUtils) {

    @JvmField
    var boilerOffMeasures: Array<GraphMeasureWithTimestamp>? = null

    @JvmField
    var boilerOnMeasures: Array<GraphMeasureWithTimestamp>? = null

    @JvmField
    var coolerOnMeasures: Array<GraphMeasureWithTimestamp>? = null

    @JvmField
    var coolerOffMeasures: Array<GraphMeasureWithTimestamp>? = null

    @JvmField
    var normalizedBoilerMeasures: Array<GraphMeasureWithTimestamp>? = null

    @JvmField
    var normalizedCoolerMeasures: Array<GraphMeasureWithTimestamp>? = null

    @JvmField
    var heatingPowerMeasures: Array<GraphMeasureWithTimestamp>? = null

    @JvmField
    var elecHotWaterMeasures: Array<GraphMeasureWithTimestamp>? = null

    @JvmField
    var elecHeatingMeasures: Array<GraphMeasureWithTimestamp>? = null

    @JvmField
    var gazHotWaterMeasures: Array<GraphMeasureWithTimestamp>? = null

    @JvmField
    var gazHeatingMeasures: Array<GraphMeasureWithTimestamp>? = null

    /**
     * Fill the bottom and top buffers with stacked bar vertices for energy cases.
     * Measure values are divided in place by powerScaleFactor.
     * */
    fun fillEnergyBuffers(
        firstData: Array<GraphMeasureWithTimestamp>?,
        secondData: Array<GraphMeasureWithTimestamp>?,
        dataArrayBottom: FloatBuffer,
        textureCoordinatesArrayBottom: FloatBuffer,
        dataArrayTop: FloatBuffer,
        textureCoordinatesArrayTop: FloatBuffer,
        textSize: Int,
        timeMeanOffset: Long,
        visibleRange: Float,
        timeRange: Float,
        powerScaleFactor: Float
    ) {
        // When either series is null nothing is written, and all four buffers keep their current
        // position and limit.
        if (secondData == null || firstData == null) {
            return
        }

        // Only the first min(first.size, second.size) pairs are used, so with sizes 8 and 5 the
        // last three elements of the longer array are neither scaled nor drawn.
        val size = if (firstData.size < secondData.size)
            firstData.size
        else
            secondData.size

        val parsedFirstData = arrayOfNulls<GraphMeasureWithTimestamp>(size)
        val parsedSecondData = arrayOfNulls<GraphMeasureWithTimestamp>(size)
        for (i in 0 until size) {
            val firstMeasure = firstData[i]
            val secondMeasure = secondData[i]
            // The division changes the caller's measure objects, so calling this twice on the same
            // arrays divides twice; a factor of 1000 turns 2500 into 2.5.
            firstMeasure.value /= powerScaleFactor
            secondMeasure.value /= powerScaleFactor
            parsedFirstData[i] = firstMeasure
            parsedSecondData[i] = secondMeasure
        }
        val firstClean = parsedFirstData.filterNotNull().toTypedArray()
        val secondClean = parsedSecondData.filterNotNull().toTypedArray()

        val count = if (secondClean.size < firstClean.size)
            secondClean.size
        else
            firstClean.size

        val graphBridge = commonUtils.bridge
        val textureMaxU = graphBridge.viewGetBarTextureCoordinatesScaleX()
        val textureMaxV = graphBridge.viewGetBarTextureCoordinatesScaleY()
        // Bars use the piled-bar time resolution for the scale index passed as textSize, not the
        // plain bar resolution that GraphCommonUtils.fillBarVertices uses.
        val barWidth = graphBridge.scaleGetPiledBarTimeResolutionForScaleIndex(textSize)
        graphBridge.scaleGetLinkPointsThresholdAtIndex(textSize)
        var numberOfInputMeasures = 0

        for (i in 0 until count) {
            val currentMeasureTop = secondClean[i]
            val currentMeasureBottom = firstClean[i]
            val valueTop = currentMeasureTop.value
            val valueBottom = currentMeasureBottom.value
            // A pair is skipped only when its summed value is below 1.0e-5, so a zero paired with
            // a positive value still writes both bars, one of them with zero height.
            if (valueTop + valueBottom < 1.0e-5f) {
                continue
            }
            numberOfInputMeasures++

            // Ensure we do not exceed original data index, as measure is per pair
            if (numberOfInputMeasures > count) {
                break
            }

            // Each bar starts at the bottom measure's timestamp shifted by timeMeanOffset and
            // extends barWidth to the right; the top measure's own timestamp is not read.
            val t_cur: Long = currentMeasureBottom.timestamp + timeMeanOffset

            //bottom bar
            val registration = 0.0f / visibleRange
            // Values map to clip space as value / visibleRange * 2 - 1. With visibleRange 100, a
            // bottom value of 25 gives y_bottom -0.5, and a top value of 50 then gives y_top = 1.0
            // + (-0.5) = 0.5, so the top bar sits directly on the bottom one.
            val y_bottom = valueBottom / visibleRange * 2.0f - 1.0f + registration
            val y = registration + -1.0f
            val y_top = valueTop / visibleRange * 2.0f + y_bottom
            // Horizontal positions are times divided by timeRange: with timeRange 3000, t_cur 600
            // and barWidth 300, the bar spans u 0.2 to 0.3.
            val u_end = (t_cur + barWidth) / timeRange + 0.0f
            val u_start = t_cur / timeRange + 0.0f

            // Each bar is two triangles of six vertices, so every drawn pair adds 12 floats to
            // each of the four buffers; a buffer without that room throws BufferOverflowException.
            dataArrayBottom.put(u_end)
            dataArrayBottom.put(y_bottom)

            dataArrayBottom.put(u_end)
            dataArrayBottom.put(y)

            dataArrayBottom.put(u_start)
            dataArrayBottom.put(y_bottom)

            dataArrayBottom.put(u_end)
            dataArrayBottom.put(y)

            dataArrayBottom.put(u_start)
            dataArrayBottom.put(y_bottom)

            dataArrayBottom.put(u_start)
            dataArrayBottom.put(y)

            // V follows the vertex height as (y + 1) * textureMaxV / 2, so y_bottom -0.5 samples a
            // quarter of textureMaxV. The baseline corners use V 0 and the start edge uses U 0.
            val textureVBottom = (y_bottom + 1.0f) * textureMaxV / 2.0f
            val textureU = textureMaxU

            textureCoordinatesArrayBottom.put(textureU)
            textureCoordinatesArrayBottom.put(textureVBottom)
            textureCoordinatesArrayBottom.put(textureU)
            textureCoordinatesArrayBottom.put(0.0f)
            textureCoordinatesArrayBottom.put(0.0f)
            textureCoordinatesArrayBottom.put(textureVBottom)
            textureCoordinatesArrayBottom.put(textureU)
            textureCoordinatesArrayBottom.put(0.0f)
            textureCoordinatesArrayBottom.put(0.0f)
            textureCoordinatesArrayBottom.put(textureVBottom)
            textureCoordinatesArrayBottom.put(0.0f)
            textureCoordinatesArrayBottom.put(0.0f)

            //-----------------------------------------

            //top bar, stacked on the bottom bar
            dataArrayTop.put(u_end)
            dataArrayTop.put(y_top)

            dataArrayTop.put(u_end)
            dataArrayTop.put(y_bottom)

            dataArrayTop.put(u_start)
            dataArrayTop.put(y_top)

            dataArrayTop.put(u_end)
            dataArrayTop.put(y_bottom)

            dataArrayTop.put(u_start)
            dataArrayTop.put(y_top)

            dataArrayTop.put(u_start)
            dataArrayTop.put(y_bottom)

            // The top bar's texture runs from textureVBottom up to textureVTop, so it continues
            // the bottom bar's texture instead of restarting at 0.
            val textureVTop = (y_top + 1.0f) * textureMaxV / 2.0f

            textureCoordinatesArrayTop.put(textureU)
            textureCoordinatesArrayTop.put(textureVTop)
            textureCoordinatesArrayTop.put(textureU)
            textureCoordinatesArrayTop.put(textureVBottom)
            textureCoordinatesArrayTop.put(0.0f)
            textureCoordinatesArrayTop.put(textureVTop)
            textureCoordinatesArrayTop.put(textureU)
            textureCoordinatesArrayTop.put(textureVBottom)
            textureCoordinatesArrayTop.put(0.0f)
            textureCoordinatesArrayTop.put(textureVTop)
            textureCoordinatesArrayTop.put(0.0f)
            textureCoordinatesArrayTop.put(textureVBottom)
            // ----------------------------------------------
        }
        // The limit is set to the written length and the position rewound so each buffer is ready
        // for reading; writing into it again needs the limit reset first.
        dataArrayTop.limit(dataArrayTop.position())
        dataArrayTop.position(0)
        textureCoordinatesArrayTop.limit(textureCoordinatesArrayTop.position())
        textureCoordinatesArrayTop.position(0)

        dataArrayBottom.limit(dataArrayBottom.position())
        dataArrayBottom.position(0)
        textureCoordinatesArrayBottom.limit(textureCoordinatesArrayBottom.position())
        textureCoordinatesArrayBottom.position(0)
    }

    companion object {

        /**
         * Adds the extra energy MeasureRequests needed for the room identified by measureHolderId.
         */
        fun addEnergyMeasureRequests(
            freeCity: GraphDataType,
            reqData: ArrayList<MeasureRequest>,
            graphSettings: GraphSettings,
            extraTypes: ArrayList<GraphDataType>,
            timeOffset: Long,
            range: Long,
            measureHolderId: String?,
            scaleLevel: Int,
            graphUtils: GraphUtils
        ) {
            // A missing holder id is logged and nothing is appended.
            if (measureHolderId == null) {
                Logger.log("MeasureHolderId should not be null here")
                return
            }

            // When no room matches the id, thisRoom?.isEnabled is null rather than true, so the
            // check below handles it like a disabled room.
            val thisRoom = graphSettings.rooms.firstOrNull { it.id == measureHolderId }

            if (thisRoom?.isEnabled != true) {
                // Heating power is appended only if extraTypes has no entry equal to a new
                // HeatingPowerRequest. The boiler and cooler branches append without such a check,
                // so each call adds both of their types again.
                if (!extraTypes.contains(GraphDataType.HeatingPowerRequest())) {
                    reqData.add(MeasureRequest(GraphDataType.HeatingPowerRequest(),
                        false, graphUtils.getScale(GraphDataType.HeatingPowerRequest(), graphSettings, scaleLevel), timeOffset, range))

                    extraTypes.add(GraphDataType.HeatingPowerRequest())
                }
            } else if (freeCity is GraphDataType.SumBoilerOn || freeCity is GraphDataType.SumBoilerOff) {
                // For an enabled room, either boiler type requests both SumBoilerOn and
                // SumBoilerOff. Each uses the scale graphUtils gives for that type at scaleLevel
                // and the same time window, and passes true where the heating-power request passes
                // false.
                reqData.add(MeasureRequest(GraphDataType.SumBoilerOn(),
                    true, graphUtils.getScale(GraphDataType.SumBoilerOn(), graphSettings, scaleLevel), timeOffset, range))
                reqData.add(MeasureRequest(GraphDataType.SumBoilerOff(),
                    true, graphUtils.getScale(GraphDataType.SumBoilerOff(), graphSettings, scaleLevel), timeOffset, range))

                extraTypes.add(GraphDataType.SumBoilerOn())
                extraTypes.add(GraphDataType.SumBoilerOff())
            } else if (freeCity is GraphDataType.CoolerOn || freeCity is GraphDataType.CoolerOff) {
                // Cooler types pair up the same way; any other freeCity type on an enabled room
                // adds nothing.
                reqData.add(MeasureRequest(GraphDataType.CoolerOn(),
                    true, graphUtils.getScale(GraphDataType.CoolerOn(), graphSettings, scaleLevel), timeOffset, range))
                reqData.add(MeasureRequest(GraphDataType.CoolerOff(),
                    true, graphUtils.getScale(GraphDataType.CoolerOff(), graphSettings, scaleLevel), timeOffset, range))

                extraTypes.add(GraphDataType.CoolerOn())
                extraTypes.add(GraphDataType.CoolerOff())
            }
        }
    }
}
