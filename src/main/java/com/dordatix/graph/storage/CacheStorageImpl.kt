/*
 * Builds, stores and reloads measure blobs in the process-wide GraphCacheStorage tree of module,
 * data type and scale. fromMeasures turns raw measures into one CacheBlobUnit, storeBlobs cuts
 * such a unit into fixed-span blobs keyed by time divided by blobSpan, and loadBlobUnit stitches
 * those blobs back together for a requested window. The span comes from the scale index the native
 * bridge reports. Every lookup goes through getOrCreate calls, so even a read adds empty entries
 * to the tree.
 */
package com.dordatix.graph.storage

import android.content.Context

import com.dordatix.graph.NativeGraphBridge
import com.dordatix.graph.models.GraphMeasureWithTimestamp
import com.dordatix.graph.models.GraphSettings
import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.graphdata.data.MeasureWithTimestamp
import com.dordatix.logger.Logger
import com.dordatix.measures.MeasureScale

import java.util.ArrayList
import java.util.LinkedList

class CacheStorageImpl (
    val context: Context,
    val settings: GraphSettings,
    val bridge: NativeGraphBridge
) : CacheStorage {

    /**
     * Drops NaN values, then records each remaining measure with its timestamp divided by 1000,
     * tracking first and last times and the extreme values. For empty or all-NaN input the unit
     * has zero start and end, no measures, and minValue Float.MAX_VALUE above maxValue
     * -Float.MAX_VALUE.
     */
    override fun fromMeasures(measures: List<MeasureWithTimestamp>): CacheBlobUnit {
        val values = ArrayList<GraphMeasureWithTimestamp>()
        val filtered = mutableListOf<MeasureWithTimestamp>()
        for (m in measures) if (!(m.value.toFloat().isNaN())) filtered.add(m)

        // prepare data
        var startTime: Long = 0
        var endTime: Long = 0
        var minValue = Float.MAX_VALUE
        // lowest float, so that negative measures are taken into account
        var maxValue = -Float.MAX_VALUE

        for (i in filtered) {
            // A first measure whose divided timestamp is 0 leaves startTime at 0, so the next
            // measure sets it; endTime ends as the last measure's time, which is the latest only
            // for sorted input.
            if (startTime == 0L) {
                startTime = i.timestamp / 1000
            }
            endTime = i.timestamp / 1000
            values.add(GraphMeasureWithTimestamp(i.value.toFloat(), endTime))
            minValue = minValue.coerceAtMost(i.value.toFloat())
            maxValue = maxValue.coerceAtLeast(i.value.toFloat())
        }

        return CacheBlobUnit(startTime, endTime, minValue, maxValue, values.toTypedArray(),false)
    }


    override fun loadBlobUnit(
        moduleId: String,
        measureType: GraphDataType,
        measureScale: MeasureScale,
        start: Long,
        end: Long
    ): CacheBlobUnit? {
        val graphCacheStorage = GraphCacheStorage
        // get the module
        val module = graphCacheStorage.getOrCreateModule(moduleId)
        // get measure Type
        val measureTypeObj = module.getOrCreateMeasureType(measureType)

        // The index must fall within the five-entry span table CacheScaleStorage indexes with it,
        // and is read only when that scale's storage is first created; the storage itself is keyed
        // by measureScale.
        val days = bridge.scaleGetLineScaleIndexForString(measureScale.value())
        val values: MutableList<GraphMeasureWithTimestamp> = LinkedList()

        val cacheScaleStorage: CacheScaleStorage = measureTypeObj.getOrCreateScale(days, measureScale)
        val blobSpan = cacheScaleStorage.blobSpan.toLong()

        // lastBlobPos is one past end's blob. With blobSpan 10000, start 25000 and end 42000 the
        // loop needs blobs 2 through 5, and a single uncached one makes the whole call return
        // null.
        val firstBlobPos = start / blobSpan
        val lastBlobPos = end / blobSpan + 1
        var min: Float? = null
        var max: Float? = null
        var isInferredLimitFirst = false
        // define min and max and create a list of measures from blobs
        if (firstBlobPos > lastBlobPos) {
            Logger.warn( "firstBlobPos > lastBlobPos, skip action ...")
            return null
        }
        for (i in firstBlobPos..lastBlobPos) {
            val blobs = cacheScaleStorage.blobs
            if (!blobs.containsKey(i)) {
                Logger.debug("blob wasn't cached")
                return null
            }
            val blobUnit = blobs.getValue(i)
            val measures = blobUnit.measures
            var j = 0
            while (j < measures.size) {
                val s = measures[j]
                // Only timestamps in (start, end] are collected; the first one past end stops this
                // blob's scan.
                if (s.timestamp > end) {
                    // The flag ends true when the last measure examined lay past end, and is reset
                    // whenever a later in-range measure is added, even from a following blob.
                    isInferredLimitFirst = true
                    break
                }
                if (s.timestamp > start) {
                    if (min == null || !(min < s.value)) min = s.value
                    if (max == null || !(max > s.value)) max = s.value
                    values.add(GraphMeasureWithTimestamp(s.value, s.timestamp))
                    isInferredLimitFirst = false
                }
                ++j
            }
        }

        // Any added value also set min and max, so they are non-null here; the unit carries the
        // requested start and end, not the measures' times.
        if (values.size == 0) return null
        return CacheBlobUnit(
            start,
            end,
            min!!,
            max!!,
            (values.toTypedArray()),
            isInferredLimitFirst
        )
    }


    /**
     * Splits unit into blobs of blobSpan seconds, overwriting any blob at the same position. With
     * blobSpan 10000, startTime 25000 and endTime 42000 positions 2 to 5 are visited: blob 2
     * starts before the first measure and is skipped, blob 3 passes over the measure at 25000 and
     * takes (30000, 40000], blob 4 takes (40000, 50000], and blob 5 is stored empty.
     */
    override fun storeBlobs(
        moduleId: String,
        measureType: GraphDataType,
        measureScale: MeasureScale,
        unit: CacheBlobUnit
    ) {
        val graphCacheStorage = GraphCacheStorage
        // get the module
        val module = graphCacheStorage.getOrCreateModule(moduleId)
        // get measure Type
        val measureTypeObj = module.getOrCreateMeasureType(measureType)

        val days = bridge.scaleGetLineScaleIndexForString(measureScale.value())

        val cacheScaleStorage: CacheScaleStorage = measureTypeObj.getOrCreateScale(days, measureScale)
        val blobSpan = cacheScaleStorage.blobSpan.toLong()

        val firstBlobPos = unit.startTime / blobSpan
        val lastBlobPos = unit.endTime / blobSpan + 1
        // split the unit into blobs of blobSpan seconds
        if (firstBlobPos > lastBlobPos) {
            Logger.warn(" first_blob_pos > last_blob_pos, skip action ...")
            return
        }
        // index of the next measure to dispatch, shared by consecutive blobs
        var index = 0
        for (i in firstBlobPos..lastBlobPos) {
            val blobStart = i*blobSpan
            val blobEnd = blobStart + blobSpan
            // only store blobs starting at or after the first measure
            if (unit.measures.isNotEmpty() && unit.measures[0].timestamp <= blobStart) {
                val values: MutableList<GraphMeasureWithTimestamp> = LinkedList()
                var min: Float? = null
                var max: Float? = null
                var isInferredLimitFirst: Boolean
                while (true) {
                    // Running out of measures ends the blob with the flag false; a measure past
                    // blobEnd ends it true and stays at index for the next blob, while one equal
                    // to blobStart is consumed without being added.
                    if (index >= unit.measures.size) {
                        isInferredLimitFirst = false
                        break
                    }
                    val s = unit.measures[index]
                    if (s.timestamp > blobEnd) {
                        isInferredLimitFirst = true
                        break
                    }
                    if (s.timestamp > blobStart) {
                        if (min == null || !(min < s.value)) min = s.value
                        if (max == null || !(max > s.value)) max = s.value
                        values.add(GraphMeasureWithTimestamp(s.value, s.timestamp))
                    }
                    index++
                }
                // A blob that received no measures is still stored, with min and max 0f, so later
                // loads count its span as cached.
                val blobUnit = CacheBlobUnit(
                    blobStart,
                    blobEnd,
                    min ?: 0f,
                    max ?: 0f,
                    values.toTypedArray(),
                    isInferredLimitFirst
                )
                cacheScaleStorage.blobs[i] = blobUnit
            }
        }
    }

    override fun clear() {
        // Drops every module, and with them all measure-type and scale storages, from the shared
        // singleton.
        GraphCacheStorage.modules.clear()
    }

    /**
     * Rewrites each measure value, then the unit's min and max, in place through the formatter of
     * a base type; several temperature and wind types share one formatter.
     */
    override fun convertUnits(unit: CacheBlobUnit, measureType: GraphDataType) {
        unit.measures.forEach { s ->
            val settings = settings

            // forEach is inline, so the return for an unsupported type leaves convertUnits at the
            // first measure; the block below and its warning then run for such a type only when
            // the unit has no measures.
            s.value = when (measureType) {
                is GraphDataType.Temperature,
                is GraphDataType.CoolingTemperature,
                is GraphDataType.TemperatureMin,
                is GraphDataType.TemperatureMax,
                is GraphDataType.SetpointTemperature -> settings.getFormatter(context, GraphDataType.Temperature(0)).convert(s.value)
                is GraphDataType.Pressure -> settings.getFormatter(context, GraphDataType.Pressure()).convert(s.value)
                is GraphDataType.RainSum -> settings.getFormatter(context,  GraphDataType.Rain()).convert(s.value)
                is GraphDataType.Wind,
                is GraphDataType.WindStrength,
                is GraphDataType.GustStrength,
                is GraphDataType.WindStrengthUpscaled -> settings.getFormatter(context,  GraphDataType.Wind()).convert(s.value)
                else -> return // Measure not supported
            }
        }
        when (measureType) {
            is GraphDataType.Temperature,
            is GraphDataType.CoolingTemperature,
            is GraphDataType.TemperatureMin,
            is GraphDataType.TemperatureMax,
            is GraphDataType.SetpointTemperature -> {
                unit.maxValue  = settings.getFormatter(context, GraphDataType.Temperature(0)).convert(unit.maxValue )
                unit.minValue = settings.getFormatter(context, GraphDataType.Temperature(0)).convert(unit.minValue)
            }
            is GraphDataType.Pressure -> {
                unit.maxValue  = settings.getFormatter(context, GraphDataType.Pressure()).convert(unit.maxValue )
                unit.minValue = settings.getFormatter(context, GraphDataType.Pressure()).convert(unit.minValue)
            }
            is GraphDataType.RainSum -> {
                unit.maxValue  = settings.getFormatter(context,  GraphDataType.Rain()).convert(unit.maxValue )
                unit.minValue = settings.getFormatter(context,  GraphDataType.Rain()).convert(unit.minValue)
            }
            is GraphDataType.Wind,
            is GraphDataType.WindStrength,
            is GraphDataType.GustStrength,
            is GraphDataType.WindStrengthUpscaled -> {
                unit.maxValue  = settings.getFormatter(context,  GraphDataType.Wind()).convert(unit.maxValue )
                unit.minValue = settings.getFormatter(context,  GraphDataType.Wind()).convert(unit.minValue)
            }
            else -> {
                Logger.warn( "MeasureType not supported: $measureType") // Measure not supported
            }
        }
    }

    /**
     * Returns the span from the first needed blob's start to the last needed blob's start, each
     * widened by 3*60*60 = 10800 seconds. With blobSpan 10000, start 25000 and end 42000 this
     * gives 20000 - 10800 = 9200 and 50000 + 10800 = 60800.
     */
    override fun getBlobRange(
        moduleId: String,
        measureType: GraphDataType,
        measureScale: MeasureScale,
        start: Long,
        end: Long
    ): Array<Long?> {
        val ranges = arrayOfNulls<Long>(2)

        val module = GraphCacheStorage.getOrCreateModule(moduleId)
        val measureTypeObj = module.getOrCreateMeasureType(measureType)

        val days = bridge.scaleGetLineScaleIndexForString(measureScale.value())
        val cacheScaleStorage: CacheScaleStorage = measureTypeObj.getOrCreateScale(days, measureScale)
        val blobSpan = cacheScaleStorage.blobSpan.toLong()


        val firstBlobPos = start / blobSpan
        val lastBlobPos =  end / blobSpan + 1
        ranges[0] = firstBlobPos * blobSpan - (3 * 60 * 60)
        ranges[1] = lastBlobPos * blobSpan + (3 * 60 * 60)

        return ranges
    }

}
