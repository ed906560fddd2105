/*
 * Graph helpers. findIndex binary-searches timestamps for the entry nearest a time, and
 * findIndexWithinTolerance narrows that result to the closest past entry. formatValue prints a
 * value with decimals chosen from its type and unit. getStackingMode maps a measure to a stacking
 * mode, and getScale uses that mode to choose which native scale table it queries through
 * ScaleIndexManager's bridge.
 */
package com.dordatix.graph.utils

import com.dordatix.graph.constant.HeatingAndCoolingTypes
import com.dordatix.graph.constant.HeatingEnergyTypes
import com.dordatix.graph.models.GraphMeasureWithTimestamp
import com.dordatix.graph.models.GraphSettings
import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.graph.models.input.GraphVisualizationType
import com.dordatix.measures.MeasureScale
import java.util.Locale

class GraphUtils(
    val commonUtils: GraphCommonUtils,
    val scaleIndexManager: ScaleIndexManager,
) {

    companion object {

        /**
         * Returns -1 for a null or empty array, or when middle lies more than tolerance / 10
         * outside the first and last timestamps. The search finds the surrounding pair only when
         * the timestamps ascend.
         */
        @JvmStatic
        fun findIndex(
            timestamps: Array<GraphMeasureWithTimestamp>?,
            middle: Long,
            tolerance: Int
        ): Int {
            if (timestamps.isNullOrEmpty()) {
                return -1
            }
            var entryIndex = -1
            val lastIndex = timestamps.size - 1
            val tolerance10 = tolerance / 10

            var startIndex = 0
            if (timestamps[startIndex].timestamp - tolerance10 > middle ||
                timestamps[lastIndex].timestamp + tolerance10 < middle) {
                return entryIndex
            }

            //Find the two entries surrounding middle by binary search
            var endIndex = lastIndex
            // The loop runs until start and end are adjacent. While middle lies inside the array,
            // it keeps start at or before middle and end at or after it.
            while (endIndex - startIndex >= 2) {
                //Current is the index of the middle value between start and end
                val current = (startIndex + endIndex) / 2

                // Middle stays between the start and end entries
                if (timestamps[current].timestamp > middle) {
                    endIndex = current
                } else {
                    startIndex = current
                }
            }

            val sinceEntry = timestamps[endIndex].timestamp - middle
            val sinceStart = timestamps[endIndex].timestamp - timestamps[startIndex].timestamp

            // Example: timestamps 100, 200, 300, 400 with middle 250 and tolerance 100 narrow to
            // the pair 200 and 300. Their gap of 100 is within tolerance, and 250 is not strictly
            // closer to 200, so the tie returns index 2. With tolerance 50 the gap is too wide and
            // tolerance10 is 5; neither distance of 50 is below 5, so the result is -1.
            if (sinceStart <= tolerance) {
                //Both entries are close to each other: take the nearest one
                entryIndex = if (middle - timestamps[startIndex].timestamp < sinceEntry) startIndex
                             else endIndex
            } else {
                //Take the nearest entry only if it is closer than a tenth of the tolerance
                entryIndex = if (middle - timestamps[startIndex].timestamp < sinceEntry &&
                                 middle - timestamps[startIndex].timestamp < tolerance10) startIndex
                             else if (sinceEntry < tolerance10) endIndex
                             else -1
            }
            return entryIndex
        }

        @JvmStatic
        fun formatValue(value: Float, measureType: GraphDataType, graphSettings: GraphSettings): String {
            val isPressure = measureType is GraphDataType.Pressure
            val unitFactoredDecimalCount = when {
                isPressure -> graphSettings.pressureUnit.value()
                measureType is GraphDataType.Wind ||
                measureType is GraphDataType.WindStrength ||
                measureType is GraphDataType.GustStrength -> graphSettings.windUnit.value()
                else -> graphSettings.unit.value()
            }

            val decimalCount = when (measureType) {
                is GraphDataType.Temperature,
                is GraphDataType.CoolingTemperature ->
                    1

                is GraphDataType.Humidity, is GraphDataType.CO2 ->
                    0

                else ->  when {
                    isPressure -> when (unitFactoredDecimalCount) {
                        1 -> 2
                        2 -> 1
                        else -> 0
                    }
                    measureType is GraphDataType.Noise ->
                        0

                    measureType is GraphDataType.Wind ||
                    measureType is GraphDataType.WindStrength ||
                    measureType is GraphDataType.GustStrength -> when (unitFactoredDecimalCount) {
                        2 -> 1
                        else -> 0
                    }

                    measureType is GraphDataType.RainSum ->
                        when (unitFactoredDecimalCount) {
                            1 -> 2
                            else -> 1
                        }

                    measureType is GraphDataType.SumEnergyGazHeating ||
                    measureType is GraphDataType.SumEnergyGazHotWater ||
                    measureType is GraphDataType.SumEnergyElecHotWater ||
                    measureType is GraphDataType.SumEnergyElecHeating ->
                        1

                    else -> 0
                }
            }

            // Heating and cooling types are scaled by 100 first, so 0.25 is formatted as 25 before
            // the decimals apply.
            val multipliedValue = if (measureType in HeatingAndCoolingTypes) value * 100f else value

            // Pressure gets one more decimal than its branch gave, so a pressure unit value of 1
            // gives three decimals at step 1000. Example: a temperature of 21.46 takes one
            // decimal; 214.6 + 0.5 truncates to 215, and it prints 21.5. Locale.US keeps a dot
            // separator whatever the device locale.
            return when(decimalCount + if (isPressure) 1 else 0) {
                0 -> String.format(Locale.US, "%.0f", roundToStep(multipliedValue, 1.0f))
                1 -> String.format(Locale.US, "%.1f", roundToStep(multipliedValue, 10.0f))
                2 -> String.format(Locale.US, "%.2f", roundToStep(multipliedValue, 100.0f))
                3 -> String.format(Locale.US, "%.3f", roundToStep(multipliedValue, 1000.0f))
                else -> String.format(Locale.US, "%.0f", roundToStep(multipliedValue, 1.0f))
            }
        }

        // Rounds half away from zero to the given step (10 for one decimal, 100 for two...)
        @JvmStatic
        fun roundToStep(value: Float, step: Float): Float {
            // Float.toInt truncates toward zero, which is why the 0.5 is added or subtracted by
            // sign. Products beyond the Int range saturate at Int.MAX_VALUE or Int.MIN_VALUE.
            // Example: -2.25 with step 10 gives -22.5 - 0.5 = -23.0, which becomes -23 and then
            // -2.3.
            return (if (value < 0) value * step - 0.5f else value * step + 0.5f).toInt() / step
        }

        /**
         * Finds the nearest entry with an effectively unlimited tolerance, then steps back to the
         * last entry at or before middle and rejects it if middle is more than tolerance past it.
         * Example: timestamps 100, 200, 300 with middle 260 and tolerance 50 give nearest index 2
         * and then index 1; the gap of 60 exceeds 50, so the result is -1, while tolerance 70
         * gives 1. If the first entry is already after middle, the step back yields -1, which is
         * returned.
         */
        @JvmStatic
        fun findIndexWithinTolerance(
            timestamps: Array<GraphMeasureWithTimestamp>,
            middle: Long,
            tolerance: Int
        ): Int {
            val entryIndex = findIndex(timestamps, middle, Int.MAX_VALUE)
            if (entryIndex >= 0) {
                val closestPast = if (timestamps[entryIndex].timestamp > middle) entryIndex - 1 else entryIndex
                if (closestPast >= 0) {
                    val distance = middle - timestamps[closestPast].timestamp
                    if (distance > tolerance) {
                        return -1
                    }
                }
                return closestPast
            }
            return entryIndex
        }

    }

    /**
     * Returns 1 for bars, 2 for piled bars and 0 otherwise. The bar check runs first, so a type
     * with a Bar config or in the heating and cooling set gets 1 even if it is also in the heating
     * energy set.
     */
    fun getStackingMode(graphSettings: GraphSettings, measureType: GraphDataType): Int {
        return when {
            graphSettings.getConfig(measureType).visualizationType == GraphVisualizationType.Bar ||
                measureType in HeatingAndCoolingTypes -> 1
            graphSettings.getConfig(measureType).visualizationType == GraphVisualizationType.PiledBar ||
                measureType in HeatingEnergyTypes -> 2
            else -> 0
        }
    }

    /**
     * Upscaled wind types read the line table one slot past selectedScale. When
     * MeasureScale.fromValue returns null for the bridge's index, ScaleMax is used.
     */
    fun getScale(measureType: GraphDataType, graphSettings: GraphSettings, selectedScale: Int): MeasureScale {
        val stackingMode = getStackingMode(graphSettings, measureType)
        val scales = scaleIndexManager.bridge
        val scalingInfoIndex = when (stackingMode) {
            1 -> scales.scaleGetStringForBarsScaleIndex(selectedScale)
            2 -> scales.scaleGetStringForPiledBarsScaleIndex(selectedScale)
            else -> if (measureType is GraphDataType.WindAngleUpscaled || measureType is GraphDataType.WindStrengthUpscaled) scales.scaleGetStringForLineScaleIndex(
                selectedScale + 1) else scales.scaleGetStringForLineScaleIndex(selectedScale)
        }
        return MeasureScale.fromValue(scalingInfoIndex) ?: MeasureScale.ScaleMax
    }
}
