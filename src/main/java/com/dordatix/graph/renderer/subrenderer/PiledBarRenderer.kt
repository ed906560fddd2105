/*
 * Builds stacked energy bars that add a heating series and a hot-water series, both read from
 * EnergyUtils. renderBars picks the first measure of a heating energy type and sums the two series
 * per index to size the vertical scale, switching between Wh and kWh. It then tells the listener
 * the new scale, allocates four buffers and has EnergyUtils fill them. The electric pair and the
 * gas pair go through the same steps with different lists. reset drops buffers, measures and types
 * and turns piled bars off on the bridge, but keeps the scale manager and the unit choice.
 */
package com.dordatix.graph.renderer.subrenderer

import android.content.Context
import com.dordatix.graph.NativeGraphBridge
import com.dordatix.graph.VerticalScaleManager
import com.dordatix.graph.constant.HeatingEnergyTypes
import com.dordatix.graph.models.GraphMeasureWithTimestamp
import com.dordatix.graph.models.GraphMeasures
import com.dordatix.graph.models.GraphSettings
import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.graph.utils.EnergyUtils
import com.dordatix.graph.utils.createFloatBuffer
import com.dordatix.zallevex.R
import com.dordatix.logger.Logger
import java.nio.FloatBuffer
import kotlin.math.ceil

class PiledBarRenderer(val context: Context, val settings: GraphSettings, val energyUtils: EnergyUtils, val bridge: NativeGraphBridge) {

    var vertexBuffer: FloatBuffer? = null
    var normalBuffer: FloatBuffer? = null
    var colorBuffer: FloatBuffer? = null
    var indexBuffer: FloatBuffer? = null
    var primaryType: GraphDataType = GraphDataType.Unknown()
    var secondaryType: GraphDataType = GraphDataType.Unknown()
    var listener: SubRendererListener? = null
    var primaryMeasures: Array<GraphMeasureWithTimestamp>? = null
    var secondaryMeasures: Array<GraphMeasureWithTimestamp>? = null
    var scaleManager: VerticalScaleManager? = null
    val measuresSet = HashSet<GraphMeasures>()
    /**
     * True while the scale top is shown in kWh, that is, when the rounded top went over 1000 Wh.
     */
    var useKiloUnits = false

    /**
     * With no measure of a heating energy type, nothing happens after the set refresh: no scale,
     * no buffers and no listener call.
     */
    fun renderBars(measures: Set<GraphMeasures>, offset : Float, firstTimestamp: Long) {
        measuresSet.clear()
        measuresSet.addAll(measures)
        val firstEnergyMeasure = measures.firstOrNull { HeatingEnergyTypes.contains(it.dataType.normalize()) }
        firstEnergyMeasure?.dataType?.let {
            Logger.log("format PiledBars graphDataType $it")

            // The scale is built only once, and reset does not clear it, so its colour stays that
            // of the first energy type seen.
            if (scaleManager == null) {
                initScale(it)
            }

            var barCount = 0
            var datas = arrayOf<Float>()
            // Native index of the measure's scale, passed on to fillEnergyBuffers.
            val pointer = bridge.scaleGetPiledBarsScaleIndexForString(firstEnergyMeasure.scale.value())
            // Sums run over the shorter of the two series, while barCount keeps the heating
            // length. Heating [2, 3, 4] with hot water [1, 1] gives datas [3, 4] and barCount 3. A
            // null list counts as size 0, so datas ends up empty.
            if (it is GraphDataType.SumEnergyElecHeating || it is GraphDataType.SumEnergyElecHotWater) {
                barCount = energyUtils.elecHeatingMeasures?.size ?: 0
                val totalPoint = energyUtils.elecHotWaterMeasures?.size ?: 0
                // Each bar is the sum of both series at the same index
                datas = arrayOfNulls<Float>(minOf(barCount, totalPoint)).also { array ->
                    for (index in array.indices) {
                        energyUtils.elecHeatingMeasures?.let { i ->
                            energyUtils.elecHotWaterMeasures?.let { value ->
                                array[index] = i[index].value + value[index].value
                            }
                        }
                    }
                }.filterNotNull().toTypedArray()
                // Sets barCount to the value it already holds.
                barCount = energyUtils.elecHeatingMeasures?.size ?: 0
            } else if (it is GraphDataType.SumEnergyGazHotWater || it is GraphDataType.SumEnergyGazHeating) {
                // Gas branch: the same summing as the electric one, on the gas heating and
                // hot-water lists.
                barCount = energyUtils.gazHeatingMeasures?.size ?: 0
                val totalPoint = energyUtils.gazHotWaterMeasures?.size ?: 0
                datas = arrayOfNulls<Float>(minOf(barCount, totalPoint)).also { array ->
                    for (index in array.indices) {
                        energyUtils.gazHeatingMeasures?.let { k ->
                            energyUtils.gazHotWaterMeasures?.let { l ->
                                array[index] = k[index].value + l[index].value
                            }
                        }
                    }
                }.filterNotNull().toTypedArray()
                barCount = energyUtils.gazHeatingMeasures?.size ?: 0
            }
            // Largest summed value, or 0 when the type matched neither pair or the sums are empty.
            val max = datas.sorted().lastOrNull() ?: 0f

            // The top is 120 % of the peak, rounded up. A peak of 500 gives 600 Wh; a peak of 900
            // gives 1080, which becomes ceil(1.08) = 2 kWh.
            var newValue = ceil(max * 1.2f)
            if (newValue > 1000f) {
                useKiloUnits = true
                newValue = ceil(newValue / 1000f)
                scaleManager?.unit = context.getString(R.string.GRP_UNIT_KWH)
            } else {
                useKiloUnits = false
                scaleManager?.unit = context.getString(R.string.GRP_UNIT_WH)
            }
            // The floor of 10 applies after any kWh conversion. So the 2 kWh from a 900 Wh peak is
            // raised to 10 kWh, and a 5 Wh peak gives 6, raised to 10 Wh.
            newValue = maxOf(newValue, 10f)

            // Sets the scale from 0 to newValue, not animated and forced.
            listener?.setScale(it, newValue, 0f, false, true)

            // fillEnergyBuffers gets the top back in Wh, so 10 kWh becomes 10000.
            val maxValue = if (useKiloUnits) newValue * 1000 else newValue
            // Size is a whole number of six-float bars. With a bridge limit of 600 and 150 bars,
            // it is min(100, 150) × 6 = 600; integer division drops any remainder of the limit.
            val arraySize = minOf(bridge.viewPropertiesGetMaxPointsForPiledBars() / 6, barCount) * 6

            // All four buffers are replaced on each call, with the same size.
            vertexBuffer = createFloatBuffer(arraySize)
            colorBuffer = createFloatBuffer(arraySize)
            normalBuffer = createFloatBuffer(arraySize)
            indexBuffer = createFloatBuffer(arraySize)

            // Without a listener the buffers are allocated but left unfilled, since the zoom comes
            // from the listener.
            listener?.let { listener ->

                if (it is GraphDataType.SumEnergyElecHeating || it is GraphDataType.SumEnergyElecHotWater) {
                    energyUtils.fillEnergyBuffers(
                        energyUtils.elecHeatingMeasures,
                        energyUtils.elecHotWaterMeasures,
                        vertexBuffer!!,
                        normalBuffer!!,
                        colorBuffer!!,
                        indexBuffer!!,
                        pointer,
                        firstTimestamp,
                        listener.getZoom(),
                        offset,
                        maxValue
                    )
                } else if (it is GraphDataType.SumEnergyGazHotWater || it is GraphDataType.SumEnergyGazHeating) {
                    energyUtils.fillEnergyBuffers(
                        energyUtils.gazHeatingMeasures,
                        energyUtils.gazHotWaterMeasures,
                        vertexBuffer!!,
                        normalBuffer!!,
                        colorBuffer!!,
                        indexBuffer!!,
                        pointer,
                        firstTimestamp,
                        listener.getZoom(),
                        offset,
                        maxValue
                    )
                }
            }
        }
    }

    fun initScale(currentMeasureType: GraphDataType) {
        scaleManager = VerticalScaleManager().apply {
            color = settings.getColor(context, currentMeasureType)
            unit = context.getString(R.string.GRP_UNIT_WH)
            maxValue = 10f
            minValue = 0f
            lowerBound = 1f
            upperBound = 1f
        }
    }

    /**
     * scaleManager and useKiloUnits are kept, so the next renderBars reuses the existing scale.
     */
    fun reset() {
        vertexBuffer = null
        normalBuffer = null
        colorBuffer = null
        indexBuffer = null
        primaryMeasures = null
        secondaryMeasures = null
        measuresSet.clear()
        primaryType = GraphDataType.Unknown()
        secondaryType = GraphDataType.Unknown()
        bridge.viewPropertiesSetEnablePiledBars(false)
    }
}
