/*
 * Draws a measure graph with OpenGL on an Android surface. The view keeps almost no state of its
 * own: the renderer, the touch handler, the inertia animation and a message Handler all live in an
 * injected SurfaceViewManager. setRenderer has to be called before anything else: it installs the
 * GraphRenderer, picks the EGL configuration, loads textures and fonts, wires animation and
 * sub-renderer listeners, and marks the view as resumed. setMeasures then turns a set of measure
 * series into line, bar, piled-bar, heating/cooling and wind data on the renderer, fills their GPU
 * buffers and flags the renderer as rendering. Touch events become translations, pinch zooms and
 * inertia through the graph bridge, and destroying the surface stores the centered timestamp and
 * zoom so the next surface can start from them.
 */
package com.dordatix.graph.opengl.view

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import app.callbacks2.SwitchingCallback
import app.graph.BufferIndicatorAction
import rendering.RendererAction
import app.graph.bridge.RendererAnimationListener
import com.dordatix.graph.animation.InertiaAnimation
import com.dordatix.graph.constant.HeatingAndCoolingTypes
import com.dordatix.graph.models.GraphGraphics
import com.dordatix.graph.models.GraphMeasureWithTimestamp
import com.dordatix.graph.models.GraphMeasures
import com.dordatix.graph.models.GraphSettings
import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.graph.models.input.GraphVisualizationType
import com.dordatix.graph.opengl.GLSurfaceListener
import com.dordatix.graph.renderer.GraphRenderer
import com.dordatix.graph.renderer.TouchHandler
import com.dordatix.graph.renderer.subrenderer.BarRenderer
import com.dordatix.graph.utils.FontUtils
import com.dordatix.graph.utils.GraphCommonUtils
import com.dordatix.graph.utils.ScreenUtils
import com.dordatix.graph.utils.WindUtils
import com.dordatix.graph.utils.createFloatBuffer
import com.dordatix.graph.utils.createIntBuffer
import com.dordatix.graph.utils.isAllPiledBar
import com.dordatix.graph.utils.isBar
import com.dordatix.graph.utils.isPiledBar
import com.dordatix.graph.view.SetupGlSurfaceViewListener
import com.dordatix.graph.view.SurfaceViewContract
import com.dordatix.graph.view.SurfaceViewManager
import com.dordatix.zallevex.R
import com.dordatix.logger.Logger
import com.google.common.collect.ImmutableList
import kotlin.jvm.internal.Ref
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.IntBuffer
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/**
 * Serves callers through SurfaceViewContract and receives surface lifecycle events through
 * SurfaceHolder.Callback. The init block reads the injected manager, so injection must be complete
 * by the time the constructor body runs; a lateinit property read before that throws.
 */
class GLSurfaceView(context: Context, attrs: AttributeSet?) : Hilt_GLSurfaceView(context, attrs), SurfaceViewContract, SurfaceHolder.Callback {
    @Inject
    lateinit var manager: SurfaceViewManager

    /**
     * Tracks whether the surface is running so that onPause and onResume forward to the platform
     * only when the state actually changes. setRenderer sets it to true at its end, so the first
     * onResume after setup does not resume a second time.
     */
    private var resumed = false

    /**
     * Read-through to the manager's stored value, which surfaceDestroyed writes when the surface
     * goes away.
     */
    val startTimestamp: Long get() = manager.getStoredTimestamp()
    /**
     * Read-through to the manager's stored zoom, which surfaceDestroyed writes from the bridge's
     * horizontal scale.
     */
    val startZoom: Float get() = manager.getStoredZoom()

    init {
        // The handler is created here, and setRenderer later copies it into the renderer with a
        // non-null assertion, so this assignment is what lets that assertion hold.
        manager.rendererHandler = SurfaceViewManager.GraphRendererHandler(this@GLSurfaceView, context)
        manager.listener = this@GLSurfaceView
    }

    /**
     * Rebuilds everything the renderer draws from a new set of series. Steps, in order: reset what
     * the previous call parsed, choose which scales the bar and piled-bar renderers keep, walk the
     * series from shortest to longest to merge split series and route each one by data type, drop
     * overlapped bar values, fill the bar buffers, build the wind buffers, and finally render the
     * piled bars. When every series in the set is empty, or the set itself is empty, only the
     * indicators are refreshed.
     */
    override fun setMeasures(set: Set<GraphMeasures>) {
        val renderer = manager.renderer
        val nativeGraphBridge = renderer.nativeGraphBridge
        // Reads the bridge's current scale index before anything is cleared, so the renderer's
        // layer index matches the scale the new data will be drawn at.
        renderer.updateLayerIndex(nativeGraphBridge.scaleGetCurrentScaleIndex())
        nativeGraphBridge.dataClearProgressIndicators()
        // Resets the renderer's default range to Float.MIN_VALUE (the smallest positive float) and
        // Float.MAX_VALUE. Nothing later in this method changes them before they are read back for
        // the wind scale.
        renderer.defaultMinValue = Float.MIN_VALUE
        renderer.defaultMaxValue = Float.MAX_VALUE

        // Clear everything parsed for the previous display
        val linesRenderer = renderer.linesRenderer
        // vertexCount is reused below as the number of line series to draw. Resetting it to 0
        // before the non-empty check keeps it at 0 when the set has no values.
        linesRenderer.vertexCount = 0
        linesRenderer.currentMeasures = null
        linesRenderer.previousMeasures = null
        linesRenderer.lineVertices = null
        linesRenderer.fillVertices = null
        linesRenderer.lineIndices = null
        linesRenderer.fillIndices = null
        val linesBridge = linesRenderer.bridge
        val barRenderer = renderer.barRenderer
        // measureArrays, vertexBuffers, dataTypes and measures are cleared together. The bar fill
        // loop further down reads dataTypes and measures by the same index as measureArrays, so
        // they must start empty at the same time.
        val measuresSet = barRenderer.measureArrays
        measuresSet.clear()
        barRenderer.vertexBuffers.clear()
        barRenderer.dataTypes.clear()
        barRenderer.measures.clear()
        val barBridge = barRenderer.bridge
        barBridge.viewPropertiesSetEnableBars(false)
        val piledBarRenderer = renderer.piledBarRenderer
        piledBarRenderer.reset()
        val energyUtils = renderer.energyUtils
        // Every on/off, power and piled energy array is reset. The routing below checks whether
        // these fields are non-null to decide whether a series may be displayed, so stale arrays
        // from a previous call would let a half pair through.
        energyUtils.boilerOffMeasures = null
        energyUtils.boilerOnMeasures = null
        energyUtils.coolerOnMeasures = null
        energyUtils.coolerOffMeasures = null
        energyUtils.normalizedBoilerMeasures = null
        energyUtils.normalizedCoolerMeasures = null
        energyUtils.heatingPowerMeasures = null
        energyUtils.elecHotWaterMeasures = null
        energyUtils.elecHeatingMeasures = null
        energyUtils.gazHotWaterMeasures = null
        energyUtils.gazHeatingMeasures = null
        val measuresManager = renderer.measuresManager
        // Keeps every key but sets its value to null. Each key is a pair of data types whose
        // series arrive split in two, and a null value is what the merge loop reads as no part
        // received yet.
        measuresManager.measuresMap.keys.forEach { measuresManager.measuresMap[it] = null }

        // A set where every series has an empty measures array takes the nothing-to-display path
        // at the end, just like an empty set.
        if (set.any { it.measures.isNotEmpty() }) {
            // Counts the series drawn as lines, meaning neither bars nor piled bars. Wind series
            // are counted here too, since only the bar checks exclude a type.
            val lineCount = set.count {
                !measuresManager.settings.isBar(it.dataType) && !measuresManager.settings.isPiledBar(it.dataType)
            }
            val measuresToMerge = measuresManager.measuresMap
            // Each merge pair arrives as two series but draws as one line, so one line is
            // subtracted per pair. For example, a temperature series plus both halves of one split
            // series count as 3, and with one key in the map the result is 2.
            linesRenderer.vertexCount = lineCount - measuresToMerge.size

            // A set of distinct visualization types, so several bar series count only once.
            val visualizationTypes = set.map { renderer.settings.getConfig(it.dataType).visualizationType }.toSet()
            val lineScaleManager = linesRenderer.scaleManager

            // Bar and piled-bar scales are only set up when some series is not a plain or square
            // line and at least one line is counted. Otherwise the else branch drops both bar
            // scales and clears the line unit.
            if (visualizationTypes.any { it != GraphVisualizationType.Line && it != GraphVisualizationType.SquareLine } &&
                linesRenderer.vertexCount != 0
            ) {
                when {
                    // Only bar series besides the lines: the line unit is cleared and the
                    // piled-bar scale dropped, while the bar scale stays as it is.
                    visualizationTypes.all { it == GraphVisualizationType.Bar } -> {
                        lineScaleManager.unit = ""
                        piledBarRenderer.scaleManager = null
                    }

                    // Only piled bars: the line unit is cleared and the bar scale dropped.
                    visualizationTypes.isAllPiledBar() -> {
                        lineScaleManager.unit = ""
                        barRenderer.scaleManager = null
                    }

                    linesRenderer.vertexCount != 0 && visualizationTypes.isAllPiledBar() -> {
                        barRenderer.scaleManager = null
                        renderer.updateVerticalUnit(set)
                        piledBarRenderer.initScale(set.last().dataType)
                    }

                    // Lines mixed with bars: the vertical unit comes from the whole set, the bar
                    // scale is initialised and the piled-bar scale dropped.
                    linesRenderer.vertexCount != 0 && !visualizationTypes.isAllPiledBar() -> {
                        renderer.updateVerticalUnit(set)
                        barRenderer.initScale()
                        piledBarRenderer.scaleManager = null
                    }

                    else -> {
                        renderer.updateVerticalUnit(set)
                        barRenderer.initScale()
                        piledBarRenderer.initScale(set.last().dataType)
                    }
                }
            } else {
                barRenderer.scaleManager = null
                piledBarRenderer.scaleManager = null
                lineScaleManager.unit = ""
            }

            if (set.isNotEmpty()) {
                // Half of the bridge's base time resolution, passed unchanged to every line and
                // bar fill call below. For example, a resolution of 3600 gives 1800.0.
                val columnSize = nativeGraphBridge.scaleGetBaseTimeResolution() / 2.0f
                // Negated so the fill calls receive the renderer's start timestamp as a negative
                // offset.
                val startingTimestamp = -renderer.startTimestamp

                // Numbers the line series that pass the display check, starting at 1. Number 1
                // becomes the primary line and number 2 the secondary line.
                var lineIndex = 1
                val dataTypes = barRenderer.dataTypes
                val measuresArray = barRenderer.measures
                val barEnergyUtils = barRenderer.energyUtils
                val windRenderer = renderer.windRenderer
                // Shorter series are handled first. For a split series, the shorter half is
                // therefore stored as the first part and the longer one is merged into it. For
                // example, halves of 10 and 40 points store the 10-point half first.
                for (sortedMeasures in set.sortedBy { it.measures.size }) {
                    var measures: GraphMeasures? = sortedMeasures
                    val dataType = sortedMeasures.dataType

                    // Measures split in two parts are only displayed once both parts are known
                    for (measuresToMergeEntry in measuresToMerge.entries) {
                        // Only map entries whose key pair contains this data type are considered.
                        // Types outside every pair fall through with measures unchanged.
                        if (measuresToMergeEntry.key.first != dataType && measuresToMergeEntry.key.second != dataType) {
                            continue
                        }
                        val firstPart = measuresToMergeEntry.value
                        // First half seen: it is parked in the map and measures is set to null, so
                        // nothing else is done with it until the other half arrives.
                        if (firstPart == null) {
                            Logger.debug("Got the first part of the measures to merge: $dataType")
                            measuresToMergeEntry.setValue(sortedMeasures)
                            measures = null
                        } else {
                            Logger.debug("Got the second part of the measures to merge: $dataType")
                            // The merged array holds the second half followed by the first, then
                            // is sorted by timestamp. The result is written back into the parked
                            // first-part object, so the map entry now holds the full series.
                            val merged = arrayOfNulls<GraphMeasureWithTimestamp>(firstPart.measures.size + sortedMeasures.measures.size)
                            sortedMeasures.measures.copyInto(merged)
                            firstPart.measures.copyInto(merged, sortedMeasures.measures.size)
                            merged.sortBy { it?.timestamp }
                            firstPart.measures = merged.filterNotNull().toTypedArray()
                            // The range grows to cover both halves. For example, a first part with
                            // range 2 to 8 and a second with range 1 to 5 gives 1 to 8.
                            firstPart.maxValue = sortedMeasures.maxValue.coerceAtLeast(firstPart.maxValue)
                            firstPart.minValue = sortedMeasures.minValue.coerceAtMost(firstPart.minValue)
                            measures = firstPart
                        }
                        // A data type is matched against at most one pair. Any later pair
                        // containing the same type is not looked at.
                        break
                    }

                    // A null here means this series is half of a split series whose other half has
                    // not been seen yet.
                    if (measures != null) {
                        val type = measures.dataType

                        // Heating and cooling measures are kept until their counterpart is known
                        val isBoilerOn = type is GraphDataType.SumBoilerOn
                        // Stores on/off and heating-power arrays on the renderer's energy
                        // utilities, so a later series of the matching type can find its
                        // counterpart.
                        val isEnergyMeasure = when {
                            isBoilerOn -> {
                                energyUtils.boilerOnMeasures = measures.measures
                                true
                            }

                            type is GraphDataType.SumBoilerOff -> {
                                energyUtils.boilerOffMeasures = measures.measures
                                true
                            }

                            type is GraphDataType.CoolerOn -> {
                                energyUtils.coolerOnMeasures = measures.measures
                                true
                            }

                            type is GraphDataType.CoolerOff -> {
                                energyUtils.coolerOffMeasures = measures.measures
                                true
                            }

                            type is GraphDataType.HeatingPowerRequest -> {
                                energyUtils.heatingPowerMeasures = measures.measures
                                true
                            }

                            else -> false
                        }

                        // Wind arrays are only parked on the wind renderer here. The wind listener
                        // gets its offset from the wind strength minimum and its zoom from the
                        // gust maximum.
                        val isWindMeasure = when (type) {
                            is GraphDataType.WindStrength -> {
                                windRenderer.windStrength = measures.measures
                                windRenderer.listener?.setOffset(measures.minValue)
                                true
                            }

                            is GraphDataType.GustStrength -> {
                                windRenderer.gustStrength = measures.measures
                                windRenderer.listener?.setZoom(measures.maxValue)
                                true
                            }

                            is GraphDataType.WindAngle -> {
                                windRenderer.windAngle = measures.measures
                                true
                            }

                            is GraphDataType.GustAngle -> {
                                windRenderer.gustAngle = measures.measures
                                true
                            }

                            is GraphDataType.WindStrengthUpscaled -> {
                                windRenderer.upscaledWindStrength = measures.measures
                                true
                            }

                            is GraphDataType.WindAngleUpscaled -> {
                                windRenderer.upscaledWindAngle = measures.measures
                                true
                            }

                            else -> false
                        }

                        val piledEnergyUtils = piledBarRenderer.energyUtils
                        // Heating series become the primary piled measures and hot-water series
                        // the secondary ones. Electric and gas share the same slots, so whichever
                        // of them is processed later overwrites the other.
                        val isPiledMeasure = when (type) {
                            is GraphDataType.SumEnergyElecHeating -> {
                                piledEnergyUtils.elecHeatingMeasures = measures.measures
                                piledBarRenderer.primaryMeasures = measures.measures
                                piledBarRenderer.primaryType = GraphDataType.SumEnergyElecHeating()
                                true
                            }

                            is GraphDataType.SumEnergyElecHotWater -> {
                                piledEnergyUtils.elecHotWaterMeasures = measures.measures
                                piledBarRenderer.secondaryMeasures = measures.measures
                                piledBarRenderer.secondaryType = GraphDataType.SumEnergyElecHotWater()
                                true
                            }

                            is GraphDataType.SumEnergyGazHotWater -> {
                                piledEnergyUtils.gazHotWaterMeasures = measures.measures
                                piledBarRenderer.secondaryMeasures = measures.measures
                                piledBarRenderer.secondaryType = GraphDataType.SumEnergyGazHotWater()
                                true
                            }

                            is GraphDataType.SumEnergyGazHeating -> {
                                piledEnergyUtils.gazHeatingMeasures = measures.measures
                                piledBarRenderer.primaryMeasures = measures.measures
                                piledBarRenderer.primaryType = GraphDataType.SumEnergyGazHeating()
                                true
                            }

                            else -> false
                        }

                        // Plain series always pass. Energy, wind and piled series pass only once
                        // one of the listed energy fields is set, or a complete on/off pair is
                        // stored. For example, BoilerOn processed alone is held back, and when
                        // BoilerOff arrives both are set and BoilerOff passes. These fields stay
                        // set for the rest of the loop, so one that is set also lets later energy,
                        // wind or piled series through.
                        if (!isEnergyMeasure && !isWindMeasure && !isPiledMeasure ||
                            energyUtils.boilerOnMeasures != null && energyUtils.boilerOffMeasures != null ||
                            energyUtils.heatingPowerMeasures != null ||
                            energyUtils.coolerOnMeasures != null && energyUtils.coolerOffMeasures != null ||
                            energyUtils.gazHotWaterMeasures != null ||
                            energyUtils.gazHeatingMeasures != null ||
                            energyUtils.elecHotWaterMeasures != null ||
                            energyUtils.elecHeatingMeasures != null
                        ) {
                            // The series' scale is converted to a bridge scale index through its
                            // value() string wherever an index is needed below.
                            val scale = measures.scale
                            // Bars share the line scale when lines are also shown: isStacked is
                            // true as soon as any line series is counted.
                            if (renderer.settings.isBar(dataType)) {
                                // Bars share the scale of the lines when both are displayed
                                val isStacked = linesRenderer.vertexCount > 0
                                // BoilerOn and CoolerOn are not added as bars. They only feed the
                                // normalisation done when their Off counterpart is processed.
                                // Every series that gets this far adds one entry to measuresArray
                                // and one to dataTypes.
                                if (type !is GraphDataType.CoolerOn && !isBoilerOn) {
                                    measuresArray.add(measures)
                                    dataTypes.add(type)
                                    val values = measures.measures
                                    if (!isStacked) {
                                        barRenderer.listener?.setSelectedIndex(barBridge.scaleGetBarsScaleIndexForString(scale.value()))
                                        barRenderer.listener?.setScale(measures.dataType, measures.maxValue, measures.minValue, false)
                                    }
                                    if (isStacked) {
                                        if (barRenderer.scaleManager == null) {
                                            barRenderer.initScale()
                                        }
                                        barRenderer.listener?.setScale(
                                            measures.dataType,
                                            barRenderer.scaleManager!!.upperBound,
                                            barRenderer.scaleManager!!.lowerBound,
                                            true,
                                        )
                                    }
                                    // Heating and cooling bars are normalised to a 0..1 share
                                    // before being added. interval is the bar time resolution of
                                    // the series' scale and is used as a divisor for small on/off
                                    // totals.
                                    if (HeatingAndCoolingTypes.contains(type)) {
                                        val interval = barBridge.scaleGetBarTimeResolutionForScaleIndex(barBridge.scaleGetBarsScaleIndexForString(scale.value()))
                                        val isBoilerOff = type is GraphDataType.SumBoilerOff
                                        val normalized: Array<GraphMeasureWithTimestamp?>?
                                        if (!isBoilerOff && type !is GraphDataType.CoolerOff) {
                                            // The power values are read from the bar renderer's
                                            // energy utilities. Each value is capped at 100,
                                            // divided by 100 and clamped to 0..1. For example, 150
                                            // gives 1.0, 40 gives 0.4 and -20 gives 0.0.
                                            normalized = if (type is GraphDataType.HeatingPowerRequest) {
                                                val heatingPower = barEnergyUtils.heatingPowerMeasures
                                                if (heatingPower != null) {
                                                    val size = heatingPower.size
                                                    val result = arrayOfNulls<GraphMeasureWithTimestamp>(size)
                                                    for (index in 0 until size) {
                                                        var value = barEnergyUtils.heatingPowerMeasures!![index].value
                                                        val timestamp = barEnergyUtils.heatingPowerMeasures!![index].timestamp
                                                        // The heating power request is a percentage
                                                        if (value > 100.0f) {
                                                            value = 100.0f
                                                        }
                                                        val ratio = value / 100.0f
                                                        // Then clamp between 0 and 1
                                                        val clamped = if (ratio < 0.0f) 0.0f else if (ratio > 1.0f) 1.0f else (ratio - 0.0f) / 1.0f
                                                        result[index] = GraphMeasureWithTimestamp(clamped, timestamp)
                                                    }
                                                    result
                                                } else {
                                                    null
                                                }
                                            } else {
                                                null
                                            }
                                        } else {
                                            // For an Off type, the matching On and Off arrays are
                                            // taken from the bar renderer's energy utilities. Only
                                            // the length both arrays share is used, and it is 0
                                            // when either array is missing.
                                            val onMeasures: Array<GraphMeasureWithTimestamp>?
                                            val offMeasures: Array<GraphMeasureWithTimestamp>?
                                            val measuresSize: Int
                                            if (isBoilerOff) {
                                                onMeasures = barEnergyUtils.boilerOnMeasures
                                                offMeasures = barEnergyUtils.boilerOffMeasures
                                                measuresSize = if (onMeasures != null && offMeasures != null) {
                                                    Math.min(onMeasures.size, barEnergyUtils.boilerOffMeasures!!.size)
                                                } else {
                                                    0
                                                }
                                            } else if (type is GraphDataType.CoolerOff) {
                                                onMeasures = barEnergyUtils.coolerOnMeasures
                                                offMeasures = barEnergyUtils.coolerOffMeasures
                                                measuresSize = if (onMeasures != null && offMeasures != null) {
                                                    Math.min(onMeasures.size, barEnergyUtils.coolerOffMeasures!!.size)
                                                } else {
                                                    0
                                                }
                                            } else {
                                                onMeasures = null
                                                offMeasures = null
                                                measuresSize = 0
                                            }
                                            // The share is written back into each On measure
                                            // object, so the On arrays hold normalised values
                                            // after this loop. When on plus off exceeds 1 the
                                            // share is on/(on+off); for example, on 30 and off 90
                                            // give 0.25. Otherwise the on value is divided by the
                                            // interval.
                                            normalized = if (onMeasures == null) {
                                                null
                                            } else {
                                                val result = arrayOfNulls<GraphMeasureWithTimestamp>(measuresSize)
                                                // interval is converted to Long, and dividing a
                                                // Float by a Long in Kotlin still yields a Float.
                                                val divisor = interval.toLong()
                                                for (index in 0 until measuresSize) {
                                                    val onMeasure = onMeasures[index]
                                                    val offMeasure = offMeasures!![index]
                                                    val onValue = onMeasure.value
                                                    val total = offMeasure.value + onValue
                                                    // With total 0.8, for example on 0.5 and off 0.3,
                                                    // the else branch gives 0.5 divided by the interval,
                                                    // such as about 0.000139 for 3600.
                                                    if (total > 1.0f) {
                                                        onMeasure.value = onValue / total
                                                    } else {
                                                        onMeasure.value = onValue / divisor
                                                    }
                                                    // Then clamp between 0 and 1
                                                    val value = onMeasure.value
                                                    if (value < 0.0f) {
                                                        onMeasure.value = 0.0f
                                                    } else if (value > 1.0f) {
                                                        onMeasure.value = 1.0f
                                                    } else {
                                                        onMeasure.value = (value - 0.0f) / 1.0f
                                                    }
                                                    result[index] = onMeasure
                                                }
                                                result
                                            }
                                        }
                                        // A null result adds nothing to measuresSet, for example
                                        // when the On half is missing, while measuresArray and
                                        // dataTypes already received this series.
                                        if (normalized != null) {
                                            measuresSet.add(normalized.filterNotNull().toTypedArray())
                                        }
                                    } else {
                                        // All other bar types keep their raw values, which are
                                        // normalised later against the bar scale.
                                        measuresSet.add(values)
                                    }
                                }
                            } else if (!renderer.settings.isPiledBar(dataType)) {
                                // Any series that is neither a bar nor a piled bar is drawn as a
                                // line. The listener is pointed at the series' scale index, with
                                // zoom set from its maximum and offset from its minimum.
                                val linesRendererListener = linesRenderer.listener
                                if (linesRendererListener != null) {
                                    linesRendererListener.setSelectedIndex(linesBridge.scaleGetLineScaleIndexForString(scale.value()))
                                    linesRendererListener.setZoom(measures.maxValue)
                                    linesRendererListener.setOffset(measures.minValue)
                                }
                                val lineType = measures.dataType
                                // The labeled run block lets the first line leave early with
                                // return@fillLines while lineIndex is still incremented after the
                                // block.
                                run fillLines@{
                                    // The first line only stores its values and type. When more
                                    // than one line is expected, its buffers are filled later,
                                    // when the second line repeats this block with currentMeasures
                                    // still set to the first line's values.
                                    if (lineIndex == 1) {
                                        linesRenderer.currentMeasures = measures.measures
                                        linesRenderer.primaryType = lineType
                                        // The buffers are filled once the second line is known
                                        if (linesRenderer.vertexCount > 1) {
                                            return@fillLines
                                        }
                                    }
                                    // Runs for the second line, or for the first line when it is
                                    // the only one. Any third or later line also comes here and
                                    // refills the primary buffers from currentMeasures, without
                                    // touching the secondary ones.
                                    linesRenderer.listener?.setScale(lineType, null, null)
                                    val currentMeasures = linesRenderer.currentMeasures
                                    val lineSettings = linesRenderer.settings
                                    val commonUtils = linesRenderer.commonUtils
                                    if (currentMeasures != null) {
                                        // Both buffers are sized for at most the bridge's per-line
                                        // point limit. For example, 5000 measures with a limit of
                                        // 2000 fill 2000 points.
                                        var currentNbMeasures = currentMeasures.size
                                        if (currentNbMeasures > linesBridge.viewPropertiesGetMaxPointsPerLine()) {
                                            currentNbMeasures = linesBridge.viewPropertiesGetMaxPointsPerLine()
                                        }
                                        // A square line needs two vertices per point for its
                                        // steps, so the vertex buffer is doubled while the index
                                        // buffer keeps one entry per point.
                                        val verticesPerPoint =
                                            if (lineSettings.getConfig(linesRenderer.primaryType).visualizationType == GraphVisualizationType.SquareLine) 2 else 1
                                        linesRenderer.lineVertices = createFloatBuffer(verticesPerPoint * currentNbMeasures)
                                        val lineIndices = createIntBuffer(currentNbMeasures)
                                        linesRenderer.lineIndices = lineIndices
                                        // The scale index comes from the series being handled now,
                                        // so when the second line triggers this fill, the primary
                                        // line is drawn at the second series' scale index.
                                        commonUtils.fillLineVertices(
                                            currentMeasures,
                                            lineIndices,
                                            linesRenderer.lineVertices!!,
                                            linesBridge.scaleGetLineScaleIndexForString(scale.value()),
                                            currentNbMeasures,
                                            lineScaleManager.offset,
                                            startingTimestamp,
                                            lineScaleManager.scale,
                                            columnSize,
                                            lineSettings.getConfig(linesRenderer.primaryType).visualizationType,
                                        )
                                        val listener = linesRenderer.listener
                                        if (listener != null) {
                                            val primaryType = linesRenderer.primaryType
                                            listener.getWidth()
                                            listener.getOffset()
                                            listener.getFirstTimestamp()
                                            lineSettings.getConfig(primaryType)
                                        }
                                    }
                                    // The second line's values go into the fill buffers, sized and
                                    // capped the same way as the primary buffers.
                                    if (lineIndex == 2) {
                                        val previousMeasures = measures.measures
                                        linesRenderer.previousMeasures = previousMeasures
                                        linesRenderer.secondaryType = lineType
                                        var previousNbMeasures = previousMeasures.size
                                        if (previousNbMeasures > linesBridge.viewPropertiesGetMaxPointsPerLine()) {
                                            previousNbMeasures = linesBridge.viewPropertiesGetMaxPointsPerLine()
                                        }
                                        // Square lines use two vertices per point and every other
                                        // type uses one, the same rule as for the primary line.
                                        var verticesPerPoint = 2
                                        if (lineSettings.getConfig(linesRenderer.secondaryType).visualizationType != GraphVisualizationType.SquareLine) {
                                            verticesPerPoint = 1
                                        }
                                        linesRenderer.fillVertices = createFloatBuffer(verticesPerPoint * previousNbMeasures)
                                        val fillIndices = createIntBuffer(previousNbMeasures)
                                        linesRenderer.fillIndices = fillIndices
                                        commonUtils.fillLineVertices(
                                            previousMeasures,
                                            fillIndices,
                                            linesRenderer.fillVertices!!,
                                            linesBridge.scaleGetLineScaleIndexForString(scale.value()),
                                            previousNbMeasures,
                                            lineScaleManager.offset,
                                            startingTimestamp,
                                            lineScaleManager.scale,
                                            columnSize,
                                            lineSettings.getConfig(linesRenderer.secondaryType).visualizationType,
                                        )
                                        val listener = linesRenderer.listener
                                        if (listener != null) {
                                            val secondaryType = linesRenderer.secondaryType
                                            listener.getWidth()
                                            listener.getOffset()
                                            listener.getFirstTimestamp()
                                            lineSettings.getConfig(secondaryType)
                                        }
                                    }
                                }
                                // Incremented for every line series that passed the display check,
                                // including the first one that left the block early.
                                lineIndex++
                            }
                        } else if (isWindMeasure) {
                            if (dataType is GraphDataType.GustStrength) {
                                linesRenderer.primaryType = dataType
                            } else if (dataType is GraphDataType.WindStrength) {
                                linesRenderer.secondaryType = dataType
                            }
                        }
                    }
                }

                // Only keep the bar values that are above the values of the other bars at the same timestamp
                val currentNewMeasuresSet: MutableList<Array<GraphMeasureWithTimestamp>> = ArrayList()
                // Iterates over a copy because measuresSet is cleared and refilled once the loop
                // ends. For example, if one bar has value 5 at timestamp 10 and another has 7,
                // only the 7 is kept. With two equal values both are dropped, and a point whose
                // timestamp no other array contains is always kept.
                for (currentMeasureWithTimestamps in ImmutableList.copyOf(measuresSet)) {
                    val currentNewMeasureWithTimestamps: MutableList<GraphMeasureWithTimestamp> = ArrayList()
                    for (currentMeasureWithTimestamp in currentMeasureWithTimestamps) {
                        // We need to check all other measures with timestamp arrays to see if we can find this particular timestamp
                        val timestamps = ArrayList<Float>()
                        // The comparison is by content, so any other array with exactly the same
                        // values is excluded along with the current one.
                        val arraysToLookAt = measuresSet.filter { !it.contentEquals(currentMeasureWithTimestamps) }
                        for (array in arraysToLookAt) {
                            val otherMeasure = array.firstOrNull { it.timestamp == currentMeasureWithTimestamp.timestamp }
                            if (otherMeasure != null) {
                                timestamps.add(otherMeasure.value)
                            }
                        }
                        // With no match in any other array the maximum falls back to
                        // -Float.MAX_VALUE, so the point survives unless its value is itself
                        // -Float.MAX_VALUE.
                        val maxValue = timestamps.maxOrNull() ?: -Float.MAX_VALUE
                        if (currentMeasureWithTimestamp.value > maxValue) {
                            currentNewMeasureWithTimestamps.add(currentMeasureWithTimestamp)
                        }
                    }
                    currentNewMeasuresSet.add(currentNewMeasureWithTimestamps.toTypedArray())
                }
                // measuresSet is the bar renderer's own list, so replacing its contents here
                // changes what the bar renderer holds.
                measuresSet.clear()
                measuresSet.addAll(currentNewMeasuresSet)

                // Fill the bar buffers, storing the normalized heating and cooling data on the way
                measuresSet.forEachIndexed { index, currentMeasureWithTimestamp ->
                    if (dataTypes.size > index) {
                        // Positions in measuresSet are matched with dataTypes and measuresArray by
                        // index, which assumes each bar series added exactly one array to
                        // measuresSet.
                        val currentDataType = dataTypes[index]
                        val isCoolerOff = currentDataType is GraphDataType.CoolerOff
                        if (isCoolerOff) {
                            // The filtered, normalised arrays are kept on the bar energy
                            // utilities. For heating power, the raw array is replaced by its
                            // filtered normalised version.
                            barEnergyUtils.normalizedCoolerMeasures = currentMeasureWithTimestamp
                        } else if (currentDataType is GraphDataType.SumBoilerOff) {
                            barEnergyUtils.normalizedBoilerMeasures = currentMeasureWithTimestamp
                        } else if (currentDataType is GraphDataType.HeatingPowerRequest) {
                            barEnergyUtils.heatingPowerMeasures = currentMeasureWithTimestamp
                        }
                        // An IntRef gives BarRenderer.fillBuffers a mutable holder for the step
                        // count, which is read back just after the call.
                        val nbSteps = Ref.IntRef()
                        // For heating and cooling types the step count is recomputed from the
                        // shared length of the On and Off arrays, or from the power array. Every
                        // other type uses its filtered array length.
                        val measuresSize = if (HeatingAndCoolingTypes.contains(currentDataType)) {
                            if (isCoolerOff) {
                                val currentCoolerOn = barEnergyUtils.coolerOnMeasures
                                if (currentCoolerOn != null && barEnergyUtils.coolerOffMeasures != null) {
                                    Math.min(currentCoolerOn.size, barEnergyUtils.coolerOffMeasures!!.size)
                                } else {
                                    0
                                }
                            } else if (currentDataType is GraphDataType.SumBoilerOff) {
                                val currentBoilerOn = barEnergyUtils.boilerOnMeasures
                                if (currentBoilerOn != null && barEnergyUtils.boilerOffMeasures != null) {
                                    Math.min(currentBoilerOn.size, barEnergyUtils.boilerOffMeasures!!.size)
                                } else {
                                    0
                                }
                            } else if (currentDataType is GraphDataType.HeatingPowerRequest) {
                                val heatingPower = barEnergyUtils.heatingPowerMeasures
                                heatingPower?.size ?: 0
                            } else {
                                0
                            }
                        } else {
                            currentMeasureWithTimestamp.size
                        }
                        nbSteps.element = measuresSize
                        // Keep within the capacity of the bar buffers
                        if (measuresSize > barBridge.viewPropertiesGetMaxPointsForBars() / 6) {
                            // For example, a bar point limit of 6000 caps the steps at 1000.
                            nbSteps.element = barBridge.viewPropertiesGetMaxPointsForBars() / 6
                        }
                        val vertexBuffers = barRenderer.vertexBuffers
                        val cursorManager = barRenderer.cursorManager
                        if (HeatingAndCoolingTypes.contains(currentDataType)) {
                            // fillBuffers has to run first: the vertex buffer used next is taken
                            // from the end of vertexBuffers, so it is the one just created for
                            // this series.
                            BarRenderer.fillBuffers(barRenderer, nbSteps)
                            val vertexBuffer = vertexBuffers[vertexBuffers.size - 1]
                            val colorBuffer = barRenderer.buffer!!
                            val scaleIndex = barBridge.scaleGetBarsScaleIndexForString(measuresArray[index].scale.value())
                            val steps = nbSteps.element
                            // Picks the normalised array stored above for this type. A type
                            // outside the three handled here logs a warning and fills nothing.
                            val normalizedMeasures = when {
                                currentDataType is GraphDataType.SumBoilerOff -> barEnergyUtils.normalizedBoilerMeasures
                                isCoolerOff -> barEnergyUtils.normalizedCoolerMeasures
                                currentDataType is GraphDataType.HeatingPowerRequest -> barEnergyUtils.heatingPowerMeasures
                                else -> null
                            }
                            if (normalizedMeasures == null) {
                                Logger.warning("The heating/cooling normalized data was null while trying to format heating/cooling data.")
                            } else {
                                // Heating and cooling bars are filled without an index buffer and
                                // with a fixed zoom constant instead of the listener's zoom.
                                barEnergyUtils.commonUtils.fillBarVertices(
                                    normalizedMeasures,
                                    null,
                                    vertexBuffer,
                                    colorBuffer,
                                    scaleIndex,
                                    steps,
                                    startingTimestamp,
                                    1.1695906f,
                                    columnSize,
                                    cursorManager,
                                )
                            }
                        } else if (!HeatingAndCoolingTypes.contains(measuresArray[index].dataType)) {
                            // Only bars whose own type is not heating or cooling reach here.
                            // Nothing is filled when the bar listener is null.
                            BarRenderer.fillBuffers(barRenderer, nbSteps)
                            val barListener = barRenderer.listener
                            if (barListener != null) {
                                val indexBuffer = barRenderer.indexBuffers[barRenderer.indexBuffers.size - 1]
                                val vertexBuffer = vertexBuffers[vertexBuffers.size - 1]
                                val colorBuffer = barRenderer.buffer!!
                                val scaleIndex = barBridge.scaleGetBarsScaleIndexForString(measuresArray[index].scale.value())
                                val steps = nbSteps.element
                                val zoom = barListener.getZoom()
                                // Values are normalised against the bar scale when it exists,
                                // which is the scale shared with the lines, and otherwise against
                                // the series' own range.
                                val min = barRenderer.scaleManager?.lowerBound ?: measuresArray[index].minValue
                                val max = barRenderer.scaleManager?.upperBound ?: measuresArray[index].maxValue
                                val utils = barRenderer.utils
                                val normalizedMeasures = arrayOfNulls<GraphMeasureWithTimestamp>(currentMeasureWithTimestamp.size)
                                for (position in currentMeasureWithTimestamp.indices) {
                                    val measure = currentMeasureWithTimestamp[position]
                                    val normalizedMeasure = GraphMeasureWithTimestamp(0.0f, 0L)
                                    normalizedMeasures[position] = normalizedMeasure
                                    val value = measure.value
                                    if (value < min) {
                                        normalizedMeasure.value = 0.0f
                                    } else if (value > max) {
                                        normalizedMeasure.value = 1.0f
                                    } else {
                                        // For example, with min 0 and max 20 a value of 5 gives
                                        // 0.25, 25 is clamped to 1.0 and -3 to 0.0.
                                        normalizedMeasure.value = (value - min) / (max - min)
                                    }
                                    normalizedMeasure.timestamp = measure.timestamp
                                }
                                utils.commonUtils.fillBarVertices(
                                    normalizedMeasures.filterNotNull().toTypedArray(),
                                    indexBuffer,
                                    vertexBuffer,
                                    colorBuffer,
                                    scaleIndex,
                                    steps,
                                    startingTimestamp,
                                    zoom,
                                    columnSize,
                                    cursorManager,
                                )
                            }
                        }
                    }
                }

                // The scale of the set's last series in iteration order decides the wind scale
                // checks and the wind listener's selected index.
                val lastMeasureScale = set.last().scale
                val minValue: Float = renderer.defaultMinValue
                val maxValue: Float = renderer.defaultMaxValue

                // Check if the "wind scale" is used
                val windBridge = windRenderer.bridge
                val windScaleIndex = windBridge.scaleGetLineScaleIndexForString(lastMeasureScale.value())
                // The upscaled wind arrays are only required when this index is below 3.
                val isWindScaleUsed = windScaleIndex < 3

                // Wind layer management
                val windStrength = windRenderer.windStrength
                // The outer and inner conditions differ only in the upscaled angle check. When
                // only the upscaled angle is missing, execution continues into the wind code.
                if (windStrength == null ||
                    windRenderer.windAngle == null ||
                    windRenderer.gustStrength == null ||
                    windRenderer.upscaledWindAngle == null && isWindScaleUsed ||
                    windRenderer.upscaledWindStrength == null && isWindScaleUsed
                ) {
                    // When the basic wind arrays are missing, or the upscaled strength is missing
                    // while the wind scale is used, only the piled bars are rendered and the
                    // method returns. The wind parsing fields are then not copied or reset.
                    if (windStrength == null ||
                        windRenderer.windAngle == null ||
                        windRenderer.gustStrength == null ||
                        windRenderer.upscaledWindStrength == null && isWindScaleUsed
                    ) {
                        piledBarRenderer.renderBars(set, columnSize, startingTimestamp)
                        renderer.isRendering = true
                        return
                    }
                }
                val gustStrength = windRenderer.gustStrength
                val upscaledWindAngle = windRenderer.upscaledWindAngle
                val upscaledWindStrength = windRenderer.upscaledWindStrength
                val currentScale = windBridge.scaleGetLineScaleIndexForString(lastMeasureScale.value())
                if (gustStrength != null && windStrength != null) {
                    val windListener = windRenderer.listener
                    if (windListener != null) {
                        // The lower bound equals minValue minus a quarter of the range. For
                        // example, with min 0 and max 40 it is (-800 + 0) / 80 = -10.
                        windListener.setScale(
                            GraphDataType.Wind(),
                            (-20.0f * maxValue + minValue * 100.0f) / 80.0f,
                            maxValue,
                        )
                        val centeredColumnSize = windBridge.scaleGetBaseTimeResolution() / 2.0f
                        // Negated first timestamp from the wind listener, used as the horizontal
                        // offset for both wind lines.
                        val columnOffset = -windListener.getFirstTimestamp()

                        // Both lines use the shorter of the two series, capped at the per-line
                        // point limit. For example, 120 strength and 118 gust points give 118.
                        var estimatedNbMeasuresToRender = if (gustStrength.size > windStrength.size) windStrength.size else gustStrength.size
                        if (estimatedNbMeasuresToRender > windBridge.viewPropertiesGetMaxPointsPerLine()) {
                            estimatedNbMeasuresToRender = windBridge.viewPropertiesGetMaxPointsPerLine()
                        }

                        // Only keep the directions inside the time range of the wind strength
                        val enrichedWindAngle: Array<GraphMeasureWithTimestamp>?
                        val enrichedWindStrength: Array<GraphMeasureWithTimestamp>?
                        if (windStrength.isEmpty() || upscaledWindAngle == null || upscaledWindStrength == null) {
                            Logger.debug("WARNING - clear wind direction array as there are no wind strength")
                            enrichedWindStrength = null
                            enrichedWindAngle = null
                        } else {
                            // The upscaled arrays are trimmed so that no direction lies outside
                            // the strength series. For example, with strength spanning 10 to 100
                            // and 12 angles spanning 5 to 105, indices 1 up to 11 are kept, which
                            // is 10 angles. The same indices trim the upscaled strength, so both
                            // arrays are taken to be aligned.
                            val firstStrength = windStrength[0]
                            val lastStrength = windStrength[windStrength.size - 1]
                            val firstAngle = upscaledWindAngle[0]
                            val lastAngle = upscaledWindAngle[upscaledWindAngle.size - 1]
                            var lengthToFillTo = upscaledWindAngle.size
                            val indexToStartFillingFrom = if (firstAngle.timestamp < firstStrength.timestamp) 1 else 0
                            if (lastAngle.timestamp > lastStrength.timestamp) {
                                lengthToFillTo--
                            }
                            enrichedWindAngle = Arrays.copyOfRange(upscaledWindAngle, indexToStartFillingFrom, lengthToFillTo)
                            enrichedWindStrength = Arrays.copyOfRange(upscaledWindStrength, indexToStartFillingFrom, lengthToFillTo)
                        }

                        val commonUtils = windRenderer.commonUtils

                        // Wind strength line
                        val strengthListener = windRenderer.listener
                        if (strengthListener != null) {
                            // The listener range takes the places that the line scale offset and
                            // scale had in the line fills: min as the offset and max as the scale.
                            val (min, max) = strengthListener.getRange()
                            // A plain line has one vertex per point, so the buffer and the index
                            // buffer have the same size.
                            windRenderer.speedBuffer = createFloatBuffer(estimatedNbMeasuresToRender)
                            val windIndices = createIntBuffer(estimatedNbMeasuresToRender)
                            windRenderer.speedIndices = windIndices
                            commonUtils.fillLineVertices(
                                windStrength,
                                windIndices,
                                windRenderer.speedBuffer!!,
                                currentScale,
                                estimatedNbMeasuresToRender,
                                min,
                                columnOffset,
                                max,
                                centeredColumnSize,
                                GraphVisualizationType.Line,
                            )
                        }

                        // Gust strength line
                        val gustListener = windRenderer.listener
                        // Both wind lines read the same listener, so the gust line gets the same
                        // range as the strength line.
                        if (gustListener != null) {
                            val (min, max) = gustListener.getRange()
                            windRenderer.gustBuffer = createFloatBuffer(estimatedNbMeasuresToRender)
                            val gustIndices = createIntBuffer(estimatedNbMeasuresToRender)
                            windRenderer.gustIndices = gustIndices
                            commonUtils.fillLineVertices(
                                gustStrength,
                                gustIndices,
                                windRenderer.gustBuffer!!,
                                currentScale,
                                estimatedNbMeasuresToRender,
                                min,
                                columnOffset,
                                max,
                                centeredColumnSize,
                                GraphVisualizationType.Line,
                            )
                        }

                        // Wind direction icons
                        if (enrichedWindAngle != null) {
                            val angleStrengths = enrichedWindStrength!!
                            val iconListener = windRenderer.listener
                            if (iconListener != null) {
                                val iconRenderer = windRenderer.iconRenderer
                                // Each int index takes 4 bytes, so the direct buffers hold one
                                // index per wind angle.
                                val byteCount = enrichedWindAngle.size * 4
                                // Two floats, x and y, per wind angle.
                                iconRenderer.positionBuffer = createFloatBuffer(2 * enrichedWindAngle.size)
                                iconRenderer.indexBuffer = ByteBuffer.allocateDirect(byteCount).order(ByteOrder.nativeOrder()).asIntBuffer()
                                iconRenderer.texCoordBuffer = createFloatBuffer(estimatedNbMeasuresToRender)
                                iconRenderer.secondIndexBuffer = ByteBuffer.allocateDirect(byteCount).order(ByteOrder.nativeOrder()).asIntBuffer()
                                iconRenderer.colorBuffer = createFloatBuffer(estimatedNbMeasuresToRender)
                                iconRenderer.thirdIndexBuffer = ByteBuffer.allocateDirect(byteCount).order(ByteOrder.nativeOrder()).asIntBuffer()

                                val width = iconListener.getWidth()
                                // Every icon is placed at the same height, derived from the
                                // listener offset and width. Only x depends on the measure.
                                val top = iconListener.getOffset() * 6.0f + width
                                val vertices = iconRenderer.positionBuffer!!
                                val vertexIndices = iconRenderer.indexBuffer!!
                                val uv = iconRenderer.texCoordBuffer!!
                                val uvIndices = iconRenderer.secondIndexBuffer!!
                                val colors = iconRenderer.colorBuffer!!
                                val colorIndices = iconRenderer.thirdIndexBuffer!!
                                val startTimestamp = iconListener.getFirstTimestamp()
                                // Long division, so an odd base resolution loses its half. For
                                // example, 3601 gives 1800.
                                val sampleRate = windBridge.scaleGetBaseTimeResolution() / 2L
                                val settings = windRenderer.settings
                                val yPos = top / 1.0f
                                for (i in enrichedWindAngle.indices) {
                                    val currentMeasureWindAngle = enrichedWindAngle[i]
                                    val currentMeasureWindStrength = angleStrengths[i]
                                    // For example, an angle 7200 after the first timestamp with a
                                    // sample rate of 1800 lands at x 4.0.
                                    val xPos = (currentMeasureWindAngle.timestamp - startTimestamp).toFloat() / sampleRate
                                    // Calm strengths and invalid angles get no icon, so the
                                    // buffers may hold fewer entries than there are angles.
                                    if (!WindUtils.isCalm(currentMeasureWindStrength.value, settings.windUnit) &&
                                        !WindUtils.isInvalidAngle(currentMeasureWindAngle.value)
                                    ) {
                                        vertices.put(xPos)
                                        vertices.put(yPos)
                                        // The angle value is truncated to an int and stored as the
                                        // index. For example, 247.8 becomes 247.
                                        vertexIndices.put(currentMeasureWindAngle.value.toInt())
                                    }
                                }

                                // Rewind the buffers so that they can be read from the start
                                vertices.limit(vertices.position())
                                vertices.position(0)
                                vertexIndices.limit(vertexIndices.position())
                                vertexIndices.position(0)
                                uv.limit(uv.position())
                                uv.position(0)
                                uvIndices.limit(uvIndices.position())
                                uvIndices.position(0)
                                colors.limit(colors.position())
                                colors.position(0)
                                colorIndices.limit(colorIndices.position())
                                colorIndices.position(0)
                            }
                        }
                    }
                } else {
                    Logger.warning("Error while parsing wind data: One or more of the measures array is null")
                }

                // The parsed wind data becomes the displayed one
                windRenderer.windStrengthMeasures = windRenderer.windStrength
                windRenderer.windAngleMeasures = windRenderer.windAngle
                windRenderer.gustStrengthMeasures = windRenderer.gustStrength
                windRenderer.gustAngleMeasures = windRenderer.gustAngle

                // Resetting the parsing variables
                windRenderer.windStrength = null
                windRenderer.windAngle = null
                windRenderer.gustStrength = null
                windRenderer.gustAngle = null
                windRenderer.upscaledWindStrength = null
                windRenderer.upscaledWindAngle = null

                // Uses the same scale index as the wind scale check, looked up again from the last
                // series' scale.
                windRenderer.listener?.setSelectedIndex(windBridge.scaleGetLineScaleIndexForString(lastMeasureScale.value()))

                // Piled bars are rendered from the full set after everything else. The rendering
                // flag is set on both exit paths that reach this far.
                piledBarRenderer.renderBars(set, columnSize, startingTimestamp)
                renderer.isRendering = true
                return
            }
            return
        }

        // Nothing to display
        val indicatorsManager = renderer.indicatorsManager
        // The same sequence as refresh(): indicators are refreshed, indicator 0 is placed at the
        // center timestamp, and cursor textures are disabled.
        indicatorsManager.refresh()
        val indicatorsBridge = indicatorsManager.nativeGraphBridge
        indicatorsManager.placeIndicator(0, indicatorsBridge.scaleGetTimestampAtCenter(), BufferIndicatorAction(indicatorsManager, 1))
        indicatorsBridge.viewPropertiesDisableCursorTextures()
        Logger.warning("return")
    }

    /**
     * Stored on the renderer only. Already built buffers keep the time zone they were built with
     * until they are redrawn.
     */
    override fun setTimeZone(timeZone: TimeZone) {
        manager.renderer.timeZone = timeZone
    }

    /**
     * Date formats are only rebuilt when the renderer reports needsRedraw.
     */
    override fun resetView() {
        val surfaceViewManager = manager
        Logger.info("restartGraph, isCreated:" + surfaceViewManager.renderer.needsRedraw)
        if (surfaceViewManager.renderer.needsRedraw) {
            surfaceViewManager.renderer.setupDateFormats()
        }
    }

    /**
     * Places indicator 0 at the bridge's center timestamp with a BufferIndicatorAction and
     * disables the cursor textures, the same steps setMeasures takes when there is nothing to
     * display.
     */
    override fun refresh() {
        val indicatorsManager = manager.renderer.indicatorsManager
        indicatorsManager.refresh()
        val bridge = indicatorsManager.nativeGraphBridge
        indicatorsManager.placeIndicator(0, bridge.scaleGetTimestampAtCenter(), BufferIndicatorAction(indicatorsManager, 1))
        bridge.viewPropertiesDisableCursorTextures()
    }

    /**
     * Hands a RendererAction built with code 0 to the renderer's performCommandLater.
     */
    override fun showEmptyState() {
        val renderer = manager.renderer
        renderer.performCommandLater(RendererAction(renderer, 0))
    }

    /**
     * Switches the cursor to a new measure type and requests its data. scaleStartAtTimestamp must
     * run before the tick interval is computed, because that computation reads the center
     * timestamp the call has just moved.
     */
    override fun loadMeasure(
        measureHolderId: String,
        dataType: GraphDataType,
        deviationTime: Long
    ) {
        val renderer = manager.renderer

        // Set the current measure type and the unit of the cursor
        val measureType = dataType.normalize()
        // The normalised type is the one stored, and the unit is looked up from it, not from the
        // raw dataType.
        renderer.currentMeasureType = measureType
        val unit = renderer.settings.getFormatter(renderer.context, measureType).unit
        renderer.linesRenderer.scaleManager.unit = unit

        renderer.measureHolderId = measureHolderId

        val bridge = renderer.nativeGraphBridge
        bridge.viewPropertiesDisableCursorTextures()
        bridge.scaleStartAtTimestamp(deviationTime)

        // Truncated division of the center timestamp by the blob resolution. For example, 86400
        // and 3600 give 24.
        renderer.tickInterval = (bridge.scaleGetTimestampAtCenter() / bridge.scaleGetCurrentBlobResolution()).toInt()
        renderer.previousIndex = bridge.scaleGetCurrentScaleIndex()

        // Get the time range to request the measures for
        val timeRange = GraphCommonUtils.computeTimeRange(bridge.scaleGetCurrentBlobResolution(), renderer.tickInterval)
        // The time range comes from the blob resolution and the tick interval just stored, so the
        // request covers the data around the new start.
        renderer.requestMeasures(renderer.currentMeasureType, timeRange.first, timeRange.second)

        renderer.hasCursorData = true
    }

    /**
     * This method attaches a listener to the renderer
     */
    override fun setSurfaceListener(listener: SetupGlSurfaceViewListener) {
        // The listener is held by the renderer, not by the manager.
        manager.renderer.graphViewListener = listener
    }

    /**
     * This method attaches the renderer and configures it
     */
    override fun setRenderer(graphRenderer: GraphRenderer) {
        // Assigned first because every later step reads manager.renderer.
        manager.renderer = graphRenderer
        // Measure screen density
        val displayMetrics = DisplayMetrics()
        // Display metrics give the density used for the label height and the GraphGraphics sizes,
        // and they are passed on to the touch handler.
        val managerContext = manager.context
        val windowManager = managerContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        // A surface listener must have been attached
        manager.listener

        // Configure OpenGL context
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        // An RGBA 8-bit surface with a 16-bit depth buffer and no stencil buffer. The platform
        // requires the config chooser to be set before setRenderer. The cast selects the
        // platform's setRenderer overload instead of this class's, and throws if the renderer does
        // not implement GLSurfaceView.Renderer.
        setRenderer(manager.renderer as android.opengl.GLSurfaceView.Renderer)
        // Continuous mode has the GL thread draw frames repeatedly without requestRender calls.
        renderMode = RENDERMODE_CONTINUOUSLY

        // Configure the cursor
        val measureType = GraphDataType.Unknown().normalize()
        graphRenderer.currentMeasureType = measureType
        val settings = graphRenderer.settings
        val rendererContext = graphRenderer.context
        val unit = settings.getFormatter(rendererContext, measureType).unit
        graphRenderer.linesRenderer.scaleManager.unit = unit

        val screenManager = graphRenderer.screenManager
        // isTablet has to be stored before the resource selection below, which reads it back.
        graphRenderer.isTablet = ScreenUtils.isTablet(rendererContext)

        graphRenderer.simpleDateFormat = SimpleDateFormat(rendererContext.getString(R.string.GRP_LOG_DATE_FORMAT), Locale.getDefault())

        // Setup resources
        val graphicsManager = graphRenderer.graphicsManager
        graphicsManager.graphSettings = settings
        val isTablet = graphRenderer.isTablet
        // Each resource override is a pair resolved through GraphSettings.pairValue with isTablet.
        graphicsManager.noDataIndicator = GraphSettings.pairValue(graphicsManager.graphSettings.resourcesOverride.noDataIndicators, isTablet)
        graphicsManager.noNetworkIndicator = GraphSettings.pairValue(graphicsManager.graphSettings.resourcesOverride.noNetworkIndicators, isTablet)
        GraphSettings.pairValue(graphicsManager.graphSettings.resourcesOverride.backgroundTextures, isTablet)
        GraphSettings.pairValue(graphicsManager.graphSettings.resourcesOverride.surfaceTextures, isTablet)
        graphicsManager.barTexture = GraphSettings.pairValue(graphicsManager.graphSettings.resourcesOverride.barTextures, isTablet)
        graphicsManager.progressIndicator = GraphSettings.pairValue(graphicsManager.graphSettings.resourcesOverride.progressIndicators, isTablet)
        graphicsManager.bottomTexture = GraphSettings.pairValue(graphicsManager.graphSettings.resourcesOverride.edgeTextures.bottomTextures, isTablet)
        graphicsManager.topTexture = GraphSettings.pairValue(graphicsManager.graphSettings.resourcesOverride.edgeTextures.topTextures, isTablet)

        // Set the scaling
        if (isTablet) {
            // Tablets use 2.0 and other devices 480 / 160 = 3.0.
            graphicsManager.scale = 2.0f
        } else {
            graphicsManager.scale = 480 / 160.0f
        }

        // Screen density, so the label height is the top margin in density-scaled pixels. For
        // example, a margin of 20 at density 2.75 gives 55.
        screenManager.scale = displayMetrics.density
        val graphGraphics = GraphGraphics(rendererContext, displayMetrics)
        val pixelsPerColumn = graphGraphics.graphWidth
        val pixelsPerLabel = (graphGraphics.topMargin * screenManager.scale).toInt()
        val horizontalAxisManager = graphRenderer.horizontalAxisManager
        horizontalAxisManager.labelWidth = pixelsPerColumn
        horizontalAxisManager.labelHeight = pixelsPerLabel
        screenManager.graphGraphics = graphGraphics

        // Fonts of the axes
        val fontUtils = FontUtils.getInstance()
        val font: Typeface?
        if (fontUtils.typeface == null) {
            // The light font is cached on the FontUtils singleton when the theme attribute
            // resolves. When it resolves to 0, a system sans-serif-light face is created and not
            // cached, so the lookup repeats on the next setup.
            if (FontUtils.resolveThemeResourceId(managerContext, R.attr.grpFontLight) == 0) {
                font = Typeface.create("sans-serif-light", Typeface.NORMAL)
            } else {
                fontUtils.typeface = ResourcesCompat.getFont(managerContext, FontUtils.resolveThemeResourceId(managerContext, R.attr.grpFontLight))
                font = fontUtils.typeface
            }
        } else {
            font = fontUtils.typeface
        }
        horizontalAxisManager.typeface = font
        // The vertical axis gets the regular typeface for both its normal and its bold face.
        val regularFont = fontUtils.getRegularTypeface(managerContext)
        val verticalAxisManager = graphRenderer.verticalAxisManager
        verticalAxisManager.typeface = regularFont
        verticalAxisManager.boldTypeface = fontUtils.getRegularTypeface(managerContext)

        // Configure the animations
        val animationManager = graphRenderer.animationManager
        // Translation and scale animations report to the renderer, and each fade animation gets
        // its own SwitchingCallback id.
        animationManager.translateAnimation.listener = RendererAnimationListener(graphRenderer, 0)
        animationManager.scaleAnimation.listener = RendererAnimationListener(graphRenderer, 1)
        animationManager.fadeSurfaceAnimation.listener = SwitchingCallback(15)
        animationManager.fadeBarsAnimation.listener = SwitchingCallback(16)
        animationManager.fadePiledBarsAnimation.listener = SwitchingCallback(17)

        // Setup listeners
        val subRendererListener = graphRenderer.subRendererListener
        // All four sub-renderers share the renderer's single sub-renderer listener. This is the
        // listener setMeasures calls for scales, zoom and offsets.
        graphRenderer.linesRenderer.listener = subRendererListener
        graphRenderer.barRenderer.listener = subRendererListener
        graphRenderer.piledBarRenderer.listener = subRendererListener
        graphRenderer.windRenderer.listener = subRendererListener
        graphRenderer.indicatorsManager.listener = graphRenderer.indicatorsManagerListener
        verticalAxisManager.listener = graphRenderer.verticalAxisManagerListener
        graphRenderer.measuresManager.listener = graphRenderer.measuresManagerListener

        // Configure touch handling and inertia
        val graphBridge = manager.graphBridge
        // The touch handler and inertia animation are built on the manager's bridge and the same
        // instances are given to the renderer, so touch and rendering work on one shared state.
        manager.touchHandler = TouchHandler(displayMetrics, graphBridge)
        manager.inertiaAnimation = InertiaAnimation(SwitchingCallback(7), graphBridge)
        manager.renderer.animationManager.inertiaAnimation = manager.inertiaAnimation
        manager.renderer.touchHandler = manager.touchHandler
        // Non-null because init creates the handler when the view is constructed.
        manager.renderer.rendererHandler = manager.rendererHandler!!

        // Don't forget this for further pause/resume events
        resumed = true
    }

    /**
     * Resets the renderer state, then draws indicator 0 at the center timestamp directly instead
     * of placing it with an action.
     */
    override fun clearSelection() {
        val renderer = manager.renderer
        renderer.resetState()

        val indicatorsManager = renderer.indicatorsManager
        indicatorsManager.refresh()
        indicatorsManager.drawIndicator(0, indicatorsManager.nativeGraphBridge.scaleGetTimestampAtCenter())
    }

    /**
     * A second pause without a resume in between is not forwarded, so the platform sees one pause
     * per resume.
     */
    override fun onPause() {
        Logger.info("onPause: resumed:$resumed")
        if (resumed) super.onPause()
        resumed = false
    }

    /**
     * Resumes the platform only after a pause. Because setRenderer leaves the flag set, the first
     * onResume after setup is not forwarded.
     */
    override fun onResume() {
        Logger.info("onResume: resumed:$resumed")
        if (!resumed) super.onResume()
        resumed = true
    }

    /**
     * Every event is consumed. horizontalOnly is true while the event is handled and reset to
     * false at the end, so drags made here never move vertically.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val surfaceViewManager = manager
        surfaceViewManager.touchHandler.horizontalOnly = true
        // Masking removes the pointer index bits, so secondary pointer events match
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        val action = event.action and MotionEvent.ACTION_MASK
        val velocityTracker = surfaceViewManager.velocityTracker
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                surfaceViewManager.handler?.sendEmptyMessage(855)
                // A new drag stops any running inertia, records the touch point as the drag origin
                // and starts feeding the velocity tracker. A down while already dragging changes
                // nothing.
                if (!surfaceViewManager.touchHandler.isDragging) {
                    surfaceViewManager.inertiaAnimation.finish()
                    val touchHandler = surfaceViewManager.touchHandler
                    val x = event.getX(0)
                    val y = event.getY(0)
                    touchHandler.lastX = x
                    touchHandler.lastY = y
                    touchHandler.isDragging = true
                    velocityTracker.addMovement(event)
                }
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                surfaceViewManager.handler?.sendEmptyMessage(855)
                // A second finger stops inertia and starts a pinch from the first two pointers.
                // The dragging flag stays set, so dragging resumes when the pinch ends.
                if (!surfaceViewManager.touchHandler.isZooming) {
                    // we stop the inertia so we avoid issues with zoom
                    surfaceViewManager.inertiaAnimation.finish()
                    surfaceViewManager.touchHandler.startZoom(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val touchHandler = surfaceViewManager.touchHandler
                // Zoom takes priority over drag. A move with fewer than two pointers ends the zoom
                // without moving the graph.
                if (touchHandler.isZooming) {
                    if (event.pointerCount > 1) {
                        surfaceViewManager.touchHandler.zoomTo(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
                    } else {
                        surfaceViewManager.touchHandler.isZooming = false
                    }
                } else if (touchHandler.isDragging) {
                    if (event.pointerCount > 0) {
                        val dragHandler = surfaceViewManager.touchHandler
                        val x = event.getX(0)
                        val y = event.getY(0)
                        // For example, lastX 100 and a move to 130 translate by 30 and 0, since
                        // deltaY is forced to 0 while horizontalOnly is set.
                        val deltaX = x - dragHandler.lastX
                        val deltaY = if (dragHandler.horizontalOnly) 0.0f else y - dragHandler.lastY
                        dragHandler.lastX = x
                        dragHandler.lastY = y
                        dragHandler.bridge.transformTranslate(deltaX, deltaY)
                        velocityTracker.addMovement(event)
                    } else {
                        surfaceViewManager.touchHandler.isDragging = false
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                val touchHandler = surfaceViewManager.touchHandler
                if (touchHandler.isDragging) {
                    touchHandler.isDragging = false
                    velocityTracker.addMovement(event)
                    // Units of 1000 give the velocity in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000)
                    // Inertia starts only when the bridge's position gravity is zero within 1e-6
                    // and more than 150 ms have passed since the last pointer-up. For example, a
                    // pinch released at 1000 ms and a lift at 1100 ms gives 100 ms, so there is no
                    // inertia. When the timestamp was reset to 0, the difference is the full event
                    // time and the check passes.
                    val graphBridge = surfaceViewManager.graphBridge
                    // Inertia only applies when no zoom is going on
                    if (graphBridge.scaleGetPositionGravity() < 1e-6f && graphBridge.scaleGetPositionGravity() > -1e-6f &&
                        event.eventTime - surfaceViewManager.timestamp > 150L
                    ) {
                        surfaceViewManager.inertiaAnimation.setVelocity(velocityTracker.xVelocity)
                    }
                    // Reset so that the next gesture's check measures from zero unless another
                    // pointer-up happens first.
                    surfaceViewManager.timestamp = 0L
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // Recorded on every secondary lift, so the inertia check on the final lift can see
                // how recently a finger left.
                surfaceViewManager.timestamp = event.eventTime
                if (surfaceViewManager.touchHandler.isZooming) {
                    if (event.pointerCount > 2) { // pas 0 parce qu'un doigt va être dégagé
                        // The zoom restarts from the two pointers that stay among the first three.
                        // For example, lifting the pointer at index 1 keeps indices 0 and 2.
                        val index1: Int
                        val index2: Int
                        // we recover the remaining fingers
                        if (event.actionIndex == 0) {
                            index1 = 1
                            index2 = 2
                        } else if (event.actionIndex == 1) {
                            index1 = 0
                            index2 = 2
                        } else {
                            index1 = 0
                            index2 = 1
                        }
                        surfaceViewManager.touchHandler.startZoom(event.getX(index1), event.getY(index1), event.getX(index2), event.getY(index2))
                    } else {
                        // With two pointers left before the lift, the zoom ends and dragging
                        // continues from the other of the first two pointers, with its position as
                        // the new drag origin.
                        surfaceViewManager.touchHandler.isZooming = false
                        // we recover the remaining finger and drag with it
                        val index1 = if (event.actionIndex == 0) 1 else 0
                        val touchHandler = surfaceViewManager.touchHandler
                        val x = event.getX(index1)
                        val y = event.getY(index1)
                        touchHandler.lastX = x
                        touchHandler.lastY = y
                        touchHandler.isDragging = true
                    }
                }
            }
        }
        // Reset after every event, whichever branch ran.
        surfaceViewManager.touchHandler.horizontalOnly = false
        return true
    }

    fun setGLSurfaceListener(l: GLSurfaceListener?) {
    }

    override fun setViewHandler(viewHandler: Handler?) {
        // This handler receives the empty messages sent on touch down, second-finger down and
        // surface destruction. When it is null those messages are skipped.
        manager.handler = viewHandler
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // The platform call comes first so the GL side learns the new size before the renderer is
        // told.
        super.surfaceChanged(holder, format, width, height)
        val surfaceViewManager = manager
        Logger.debug("Surface changed")
        // On phones the view background is set to opaque white and the manager alpha to 255.
        // Tablets keep their current background.
        if (!ScreenUtils.isTablet(surfaceViewManager.context)) {
            surfaceViewManager.listener
            setBackgroundColor(-0x1) // White
            surfaceViewManager.alpha = 255
        }
        // The renderer's onSurfaceChanged is only called when it reports needsRedraw.
        if (surfaceViewManager.renderer.needsRedraw) {
            surfaceViewManager.renderer.onSurfaceChanged(width, height)
        }
    }

    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
        super.surfaceCreated(surfaceHolder)
        Logger.debug("Surface created")
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        super.surfaceDestroyed(holder)
        // Saves where the graph was, so the next surface can restart from it.
        val surfaceViewManager = manager
        Logger.debug("Surface destroyed")
        surfaceViewManager.handler?.sendEmptyMessage(855)
        // The value read is the timestamp at the center of the view.
        val timestamp = surfaceViewManager.renderer.nativeGraphBridge.scaleGetTimestampAtCenter() // Store left timestamp

        // Without an activity nothing is written to storage, so getStoredTimestamp below returns
        // whatever was stored earlier.
        if (surfaceViewManager.getActivity() == null) {
            Logger.warning("Could not get the activity in GraphGLSurfaceView")
        } else {
            Logger.debug("storing current timestamp: ($timestamp)")
            // Both values are stored as strings: the timestamp and, next to it, the store time in
            // seconds since the epoch, from milliseconds divided by 1000.
            surfaceViewManager.getActivity()!!.storageManager.getSharedStorage()
                .putValue("GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP", timestamp.toString(), "dordatix_telephone_storage_key")
            surfaceViewManager.getActivity()!!.storageManager.getSharedStorage()
                .putValue("GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP_STORE_TIME", (Date().time / 1000).toString(), "dordatix_telephone_storage_key")
        }
        // Store the last zoom value
        surfaceViewManager.storeZoom(surfaceViewManager.renderer.nativeGraphBridge.viewGetScaleX())
        // The renderer's start timestamp and zoom are read back from storage after the zoom is
        // stored, so they match what the next start will use.
        surfaceViewManager.renderer.startTimestamp = surfaceViewManager.getStoredTimestamp()
        surfaceViewManager.renderer.zoomLevel = surfaceViewManager.getStoredZoom()
    }
}
