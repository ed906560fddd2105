/*
 * Drives a graph drawn through a native bridge. It holds the shared renderer state and builds
 * listener objects through which sub-renderers, the vertical axis and the measures manager read
 * that state and push values back. onSurfaceChanged stores the screen size, builds every texture
 * and axis buffer, prepares the line slots and ends with setupDateFormats, which resets all data,
 * rebuilds the date formats and restarts the time axis. requestMeasures turns one graph type into
 * measure requests for the measures manager's listener, and measuresManagerListener forwards such
 * requests to the view's listener. updateLines uploads line data, setScale fits the vertical
 * range, updateCursor reads values under the cursor while holding dataArrayLock, and
 * drawAxisLabels renders the vertical labels.
 */
package com.dordatix.graph.renderer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import com.dordatix.base.model.user.PressureUnit
import com.dordatix.base.model.user.Unit
import com.dordatix.graph.NativeGraphBridge
import com.dordatix.graph.models.CursorValue
import com.dordatix.graph.models.GraphMeasureWithTimestamp
import com.dordatix.graph.models.GraphMeasures
import com.dordatix.graph.models.GraphSettings
import com.dordatix.graph.models.MeasureRequest
import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.graph.models.input.GraphPreferences
import com.dordatix.graph.models.input.GraphVisualizationType
import com.dordatix.graph.models.input.getDataTypeTitle
import com.dordatix.graph.renderer.manager.AnimationManager
import com.dordatix.graph.renderer.manager.GraphicsManager
import com.dordatix.graph.renderer.manager.HorizontalAxisManager
import com.dordatix.graph.renderer.manager.IndicatorsManager
import com.dordatix.graph.renderer.manager.MeasuresManager
import com.dordatix.graph.renderer.manager.ScreenManager
import com.dordatix.graph.renderer.manager.VerticalAxisManager
import com.dordatix.graph.renderer.subrenderer.BarRenderer
import com.dordatix.graph.renderer.subrenderer.CursorManager
import com.dordatix.graph.renderer.subrenderer.IconRenderer
import com.dordatix.graph.renderer.subrenderer.LinesRenderer
import com.dordatix.graph.renderer.subrenderer.PiledBarRenderer
import com.dordatix.graph.renderer.subrenderer.SubRendererListener
import com.dordatix.graph.renderer.subrenderer.WindRenderer
import com.dordatix.graph.storage.GraphStorageManager
import com.dordatix.graph.utils.EnergyUtils
import com.dordatix.graph.utils.GraphCommonUtils
import com.dordatix.graph.utils.GraphUtils
import com.dordatix.graph.utils.WindUtils
import com.dordatix.graph.utils.createFloatBufferFromValues
import com.dordatix.graph.utils.isBar
import com.dordatix.graph.utils.isPiledBar
import com.dordatix.graph.utils.isBetween
import com.dordatix.graph.view.SetupGlSurfaceViewListener
import com.dordatix.graph.view.SurfaceViewManager
import com.dordatix.zallevex.R
import com.dordatix.logger.Logger
import com.google.common.collect.ImmutableList
import com.dordatix.storage.StorageManager
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.roundToInt

/**
 * Takes every renderer, manager and utility it drives. commonUtils and graphUtils are plain
 * constructor parameters, not kept as properties, and the code below calls GraphCommonUtils and
 * GraphUtils through their type names instead.
 */
open class GraphRenderer(
    val context: Context,
    val settings: GraphSettings,
    val graphStorageManager: GraphStorageManager,
    val storageManager: StorageManager,
    val linesRenderer: LinesRenderer,
    val windRenderer: WindRenderer,
    val barRenderer: BarRenderer,
    val piledBarRenderer: PiledBarRenderer,
    val cursorManager: CursorManager,
    val iconRenderer: IconRenderer,
    val energyUtils: EnergyUtils,
    val animationManager: AnimationManager,
    val graphicsManager: GraphicsManager,
    val horizontalAxisManager: HorizontalAxisManager,
    val indicatorsManager: IndicatorsManager,
    val measuresManager: MeasuresManager,
    val screenManager: ScreenManager,
    val verticalAxisManager: VerticalAxisManager,
    commonUtils: GraphCommonUtils,
    graphUtils: GraphUtils,
    val nativeGraphBridge: NativeGraphBridge
) {

    /**
     * Read by getLineMeasureType, updateCursor and the sub-renderer listener's invalidate. Because
     * it is lateinit, any of these throws UninitializedPropertyAccessException if it runs before a
     * value is assigned.
     */
    lateinit var currentMeasureType: GraphDataType
    /**
     * Horizontal cursor position in pixels from the left edge, set by onSurfaceChanged. Every
     * timestamp lookup subtracts half the screen width from it to get the centre-origin position
     * the bridge takes, so 334 on a 1000-pixel screen becomes -166.
     */
    var cursorOffset = 0
    /**
     * Returned by measuresManagerListener.getDateFormat. Because it is lateinit, reading it
     * through that listener before assignment throws.
     */
    lateinit var simpleDateFormat: SimpleDateFormat
    /**
     * setScale sets this on the first range it writes after resetState and sets secondaryScaleSet
     * on the next write; resetState clears both. updateTickLabels only leaves out ticks over the
     * data once this is true.
     */
    var primaryScaleSet: Boolean = false
    var secondaryScaleSet: Boolean = false
    var needsRedraw: Boolean = false
    var hasCursorData: Boolean = false
    var isRendering: Boolean = false
    var isAnimating: Boolean = false
    /**
     * resetState sets this to true as its last step, and setupDateFormats sets it back to false
     * once formats, tick interval and start timestamp are rebuilt.
     */
    var needsLayout: Boolean = false
    var isPaused: Boolean = false
    /**
     * Chooses between the tablet and phone wind arrow drawables in updateWindArrowIcons.
     */
    var isTablet: Boolean = false
    /**
     * setScale sets this to true when it leaves the scale manager's range and targets untouched,
     * and to false when it writes a new range.
     */
    var scaleReused: Boolean = false
    /**
     * Set when a touch has ended and the vertical axis still has to move onto its target range;
     * the next frame without a pan or zoom in progress animates it there and clears the flag.
     */
    var hasTouchRelease: Boolean = false
    /**
     * Set while the visible time centre may move; each frame then checks whether the blob or the
     * scale changed and, if so, requests the measures of the new range.
     */
    var isDataUpdateEnabled: Boolean = false
    var touchHandler: TouchHandler? = null
    var rendererHandler: SurfaceViewManager.GraphRendererHandler? = null
    /**
     * When null, measuresManagerListener drops requested measures, and setupDateFormats skips
     * marking the view as loading and notifying it.
     */
    var graphViewListener: SetupGlSurfaceViewListener? = null
    /**
     * Fallback inputs for setScale when it receives a null min or max. setOffset only ever raises
     * defaultMinValue and setZoom only ever lowers defaultMaxValue; both start at 0, so
     * setOffset(-3) leaves 0 while setOffset(4) makes it 4.
     */
    var defaultMinValue = 0F
    var defaultMaxValue = 0F
    /**
     * Passed with the energy requests built in requestMeasures. When it is null, the electric and
     * gas sum pairs are not added and a warning is logged.
     */
    var measureHolderId: String? = null
    /**
     * Written by the sub-renderer listener's setSelectedIndex; that call does not change
     * selectedIndex.
     */
    var pendingIndex = 0

    /**
     * Holds -1 after resetState. setupDateFormats sets it to the bridge's current timestamp
     * divided by the blob resolution, truncated to Int, and iterateTicks and updateTickLabels pass
     * it to computeTimeRange. A current timestamp of 3,600,000 with a resolution of 3,600 gives
     * 1,000.
     */
    var tickInterval = -1
    var previousIndex = -1

    /**
     * Loaded from graphStorageManager at construction and handed to scaleStartAtTimestamp in
     * onSurfaceChanged. It is also reported as the first timestamp to sub-renderers and as the
     * current time to the indicators manager.
     */
    var startTimestamp = -1L
    /**
     * Scale index updateCursor uses to look up link-point thresholds and bar resolutions, and the
     * value updateTickLabels compares its frame against. resetState sets it back to -1.
     */
    var selectedIndex = -1
    /**
     * Timestamps of the first and last measure passed to updateLines. updateTickLabels leaves out
     * ticks that fall between them.
     */
    var rangeStart = -1L
    var rangeEnd = -1L
    var lastCursorIndex = -1

    /**
     * Guards the measure arrays that updateCursor reads. updateCursor only tries the lock and
     * returns false at once if another thread holds it, rather than waiting.
     */
    val dataArrayLock = ReentrantLock()

    /**
     * Through this object sub-renderers read the time origin, measures and line range, and push
     * back scale ranges, default bounds and the selected index.
     */
    val subRendererListener = object : SubRendererListener {
        override fun getFirstTimestamp(): Long = startTimestamp

        // The same array updateLines assigns and resetState replaces with an empty one.
        override fun getMeasures(): Array<GraphMeasureWithTimestamp>? = indicatorsManager.measures

        // First is the lines scale manager's offset, second its scale, matching the offset and
        // scale that setScale writes.
        override fun getRange(): Pair<Float, Float> {
            return Pair(
                linesRenderer.scaleManager.offset,
                linesRenderer.scaleManager.scale
            )
        }

        // Builds a rounded axis range for one measure type and stores it as a half-span scale and
        // a negated-midpoint offset. The lower bound is rounded down from max to a multiple of
        // multiplier, and the upper bound is grown from min in whole ticks; each is widened when
        // its gap to the data is under its margin times delta. For Temperature with min 23.3 and
        // max 18.2, delta is 5.1, ticks 1 and multiplier 2, which gives lower 18 and target 23.3.
        // The first upper bound is 24, and since 0.7 is under 0.5 × 5.1 the span grows to 8: range
        // 18 to 26, scale 4, offset -22.
        override fun setScale(
            measureType: GraphDataType,
            min: Float?,
            max: Float?,
            forBar: Boolean,
            usePiledBar: Boolean
        ) {
            // A bar scale takes precedence over a piled bar scale, and the lines scale is the
            // default. If the bar or piled bar scale manager that is asked for is null, the call
            // throws IllegalArgumentException.
            val verticalScaleManager = when {
                forBar -> barRenderer.scaleManager ?: throw IllegalArgumentException("Required value was null.")
                usePiledBar -> piledBarRenderer.scaleManager ?: throw IllegalArgumentException("Required value was null.")
                else -> linesRenderer.scaleManager
            }

            // minValue is the end the upper bound is grown from and maxValue the end the lower
            // bound is rounded from, so delta = minValue - maxValue is the span between them.
            val minValue: Float = min ?: defaultMinValue
            var maxValue: Float = max ?: defaultMaxValue

            // Bar and piled bar types get no margins. For other types the lower bound keeps at
            // least 2 % of delta below the data, and the upper bound keeps at least half of delta
            // above it.
            var piledBarMargin = if (settings.isBar(measureType) || settings.isPiledBar(measureType)) {
                0.0f
            } else {
                0.02f
            }

            var linesMargin = if (settings.isBar(measureType) || settings.isPiledBar(measureType)) {
                0.0f
            } else {
                0.5f
            }

            val axisManager = verticalAxisManager
            var delta = minValue - maxValue
            // ticks is the step the upper bound grows in and multiplier the grid the lower bound
            // snaps to. baseValue only matters for types where useBase ends up true.
            var ticks = 5.0f
            var baseValue = -9999F
            var multiplier = 1.0f
            val useBase = when {
                measureType is GraphDataType.Temperature ||
                    measureType is GraphDataType.CoolingTemperature ||
                    measureType is GraphDataType.TemperatureMin ||
                    measureType is GraphDataType.TemperatureMax ||
                    measureType is GraphDataType.SetpointTemperature -> {
                    // Temperature spans under 10 use 1-unit ticks on a 2-unit grid; wider spans
                    // keep the default 5-unit ticks on a 5-unit grid.
                    if (delta < 10) {
                        ticks = 1.0f
                        multiplier = 2.0f
                    } else {
                        multiplier = 5.0f
                    }
                    false
                }
                measureType is GraphDataType.Humidity ||
                    measureType is GraphDataType.HumidityMin ||
                    measureType is GraphDataType.HumidityMax -> {
                    // Humidity is the only case that sets useBase, which later pulls the range
                    // down when its top passes 100.
                    baseValue = 100F
                    multiplier = 5.0f
                    true
                }
                measureType is GraphDataType.CO2 -> {
                    // CO2 snaps and grows in steps of 400.
                    multiplier = 400.0f
                    ticks = multiplier
                    false
                }
                // Noise snaps to a 10-unit grid but keeps the default 5-unit ticks.
                measureType is GraphDataType.Noise -> {
                    multiplier = 10.0f
                    false
                }
                measureType is GraphDataType.Pressure -> {
                    // Pressure uses 0.1 for both grid and ticks in inHg and 10 in any other unit.
                    multiplier = if (settings.pressureUnit == PressureUnit.InHg) {
                        0.1f
                    } else {
                        10.0f
                    }
                    ticks = multiplier
                    false
                }
                measureType is GraphDataType.Rain || measureType is GraphDataType.RainSum -> {
                    // Imperial rain uses steps of 0.02 and other units 0.5, for both grid and
                    // ticks.
                    if (settings.unit == Unit.Imperial) {
                        ticks = 0.02f
                        multiplier = 0.02f
                    } else {
                        ticks = 0.5f
                        multiplier = 0.5f
                    }
                    // Rain scales always start at zero
                    delta = minValue
                    // With maxValue at zero the lower bound is rounded from zero, and delta
                    // becomes the whole distance from zero to minValue, so the margins scale with
                    // the full rain height.
                    maxValue = 0.0f
                    // Rain keeps no lower margin and a 2 % upper margin, whether it is drawn as
                    // bars or lines.
                    piledBarMargin = 0.0f
                    linesMargin = 0.02f
                    false
                }
                measureType is GraphDataType.Wind ||
                    measureType is GraphDataType.WindStrength ||
                    measureType is GraphDataType.GustStrength ||
                    measureType is GraphDataType.SumEnergyElecHotWater ||
                    measureType is GraphDataType.SumEnergyElecHeating ||
                    measureType is GraphDataType.SumEnergyGazHeating ||
                    measureType is GraphDataType.SumEnergyGazHotWater -> {
                    // Wind and energy sum types snap to a 5-unit grid with the default 5-unit
                    // ticks.
                    multiplier = 5.0f
                    false
                }
                else -> {
                    // Any other type uses 1 for both ticks and grid.
                    ticks = multiplier
                    false
                }
            }

            // toInt truncates toward zero, which rounds positive values down but negative values
            // up, so the check below steps one grid unit lower for negatives: maxValue -3 with
            // multiplier 2 gives -2, then -4.
            var lowerBound = (maxValue / multiplier).toInt() * multiplier
            if (maxValue < lowerBound) {
                lowerBound -= multiplier
            }

            // Flat data (delta under 0.001), or data closer to the bound than the lower margin,
            // moves the bound down. critical is maxValue minus one tick, or minus the margin, and
            // is then snapped down the same way: a flat temperature of 20 gives critical 19, which
            // snaps to 18.
            if (delta < 0.001f || maxValue - lowerBound < piledBarMargin * delta) {
                val critical = maxValue - if (delta < 0.001f) ticks else piledBarMargin * delta
                val adjustedBase = (critical / multiplier).toInt() * multiplier
                lowerBound = if (critical < adjustedBase) adjustedBase - multiplier else adjustedBase
            }

            // Keeps at least one tick between the lower bound and the top of the data. For a flat
            // 20 with lower bound 18 the target stays 20, since the gap of 2 is not under 1.
            val upperTarget = if (minValue - lowerBound < ticks) {
                minValue + ticks
            } else {
                minValue
            }

            // The span is rounded up to whole ticks: a gap of 5.3 with 1-unit ticks gives 6.
            var step = ((upperTarget - lowerBound) / ticks).toInt() * ticks
            if (upperTarget - lowerBound > step) {
                step += ticks
            }

            var upperBound = lowerBound + step
            // Flat data always gets one extra tick on top. Otherwise, if the headroom is under
            // linesMargin × delta, the span is rebuilt as target plus margin and rounded up to
            // whole ticks. A flat 20 ends at 18 to 21.
            if (delta < 0.001f || upperBound - upperTarget < linesMargin * delta) {
                val span = upperTarget + (if (delta < 0.001f) ticks else linesMargin * delta) - lowerBound
                val roundedSpan = (span / ticks).toInt() * ticks
                step = if (span > roundedSpan) roundedSpan + ticks else roundedSpan
                upperBound = lowerBound + step
            }

            // For humidity above 100, this counts how many of the four quarter-steps below the
            // upper bound still lie above minValue, stopping at the first that does not.
            if (useBase && upperBound > baseValue + 0.0000001f) {
                var extra = upperBound
                var overflow = 0
                for (index in 0 until 4) {
                    extra -= step / 4
                    if (extra > minValue) {
                        overflow++
                    } else {
                        break
                    }
                }

                // With two or more such quarters, both bounds slide down together by that many
                // quarter-steps, so the span stays the same.
                if (overflow > 1) {
                    val shift = (step / 4) * overflow
                    lowerBound -= shift
                    upperBound -= shift
                }

                // One more quarter is taken off the top, with the lower bound moved down by the
                // same amount, if the data still keeps the full lines margin below the new top.
                // For humidity with min 98 and max 60 the range is 55 to 120 and a quarter is
                // 16.25. Only one quarter (103.75) lies above 98, and headroom of 5.75 is under
                // 19, so the range stays 55 to 120.
                val quarter = step / 4
                val loweredUpperBound = upperBound - quarter
                if (loweredUpperBound - minValue >= linesMargin * delta) {
                    lowerBound -= quarter
                    upperBound = loweredUpperBound
                }
            }

            // A rain range that dipped below zero is shifted up so it starts at 0 and keeps its
            // span: -0.5 to 3 becomes 0 to 3.5.
            if ((measureType is GraphDataType.RainSum || measureType is GraphDataType.Rain) && lowerBound < 0.0f) {
                upperBound -= lowerBound
                lowerBound = 0.0f
            }

            // Any range wider than 15000 is replaced by the fixed range -1000 to 14000.
            if (upperBound - lowerBound > 15000.0f) {
                lowerBound = -1000.0f
                upperBound = 14000.0f
            }

            val minVal = lowerBound
            val maxVal = upperBound
            // scale is half the span and offset the negated midpoint, so 18 to 26 gives 4 and -22.
            val halfRange = (maxVal - minVal) / 2.0f

            val f = -(maxVal + minVal) / 2.0f

            val wasPrimaryScaleSet = primaryScaleSet
            // && binds tighter than ||. The range is written when no primary scale is set and
            // there is no bar scale manager, when no secondary scale is set yet, or when a piled
            // bar scale manager exists. After resetState the first two calls therefore always
            // write; later calls without a piled bar scale only update the displayed bounds.
            if (!wasPrimaryScaleSet && barRenderer.scaleManager == null ||
                !secondaryScaleSet ||
                piledBarRenderer.scaleManager != null
            ) {
                axisManager.isVisible = true
                scaleReused = false
                // The first write after a reset marks primaryScaleSet and the next one marks
                // secondaryScaleSet.
                if (wasPrimaryScaleSet) {
                    secondaryScaleSet = true
                } else {
                    primaryScaleSet = true
                }

                // The targets get the same values as the current scale and offset, so the axis has
                // nowhere further to move toward.
                verticalScaleManager.scale = halfRange
                verticalScaleManager.offset = f
                verticalScaleManager.targetScale = halfRange
                verticalScaleManager.targetOffset = f
                verticalScaleManager.minValue = minVal
                verticalScaleManager.maxValue = maxVal
            } else {
                scaleReused = true
            }

            // The displayed bounds are updated on every call, including calls where the range
            // itself is reused.
            verticalScaleManager.displayedMin = minVal
            verticalScaleManager.displayedMax = maxVal
        }

        // Returns the vertical midpoint of the plot area in normalized units. With height 1000 and
        // a scaled top margin of 100, top is 400 and bottom -500, which gives -0.1.
        override fun getWidth(): Float {
            val screen = screenManager
            val top = screen.height / 2.0f - screen.graphGraphics.topMargin * screen.scale
            val bottom = -screen.height / 2.0f
            screen.graphGraphics
            return (0 * screen.scale + bottom + top) / 2.0f / (screen.height / 2.0f)
        }

        // Recolors the lines for the type that getLineMeasureType picks, so energy sum graphs use
        // the colors of their first other measure.
        override fun invalidate() {
            linesRenderer.updateColors(getLineMeasureType())
        }

        override fun setSelectedIndex(index: Int) {
            pendingIndex = index
        }

        override fun setOffset(offset: Float) {
            defaultMinValue = offset.coerceAtLeast(defaultMinValue)
        }

        // Plot height as a share of the normalized screen height, divided by 15. With height 1000
        // and a scaled top margin of 100 this is 0.9 × 2 / 15 = 0.12.
        override fun getOffset(): Float {
            val screen = screenManager
            val available = screen.height - screen.graphGraphics.topMargin * screen.scale
            screen.graphGraphics
            return (available - 0 * screen.scale) / screen.height * 2.0f / 15.0f
        }

        override fun setZoom(zoom: Float) {
            defaultMaxValue = zoom.coerceAtMost(defaultMaxValue)
        }

        // Ratio of the bridge's view height to the plot height below the top margin, e.g. 1000 /
        // 900 ≈ 1.11. It reads the height from the bridge rather than from screenManager.
        override fun getZoom(): Float {
            val screen = screenManager
            val bridge = screen.nativeGraphBridge
            return bridge.viewGetHeight() / (bridge.viewGetHeight() - screen.graphGraphics.topMargin * screen.scale)
        }
    }

    /**
     * Gives the indicators manager startTimestamp as its current time.
     */
    val indicatorsManagerListener = object : IndicatorsManager.Listener {
        override fun getCurrentTime(): Long = startTimestamp
    }

    /**
     * Answers the vertical axis's queries. The primary side comes from the piled bar scale manager
     * if there is one, else from the bar scale manager, else it is null; the secondary side is
     * always the lines scale. drawAxisLabels draws the secondary side on the left and the primary
     * side on the right.
     */
    val verticalAxisManagerListener = object : VerticalAxisManager.Listener {
        override fun getPrimaryValue(index0: Int, index1: Int): Int? {
            val verticalScaleManager = piledBarRenderer.scaleManager ?: barRenderer.scaleManager
            return verticalScaleManager?.getLabelValue(index0, index1)
        }

        override fun getSecondaryValue(index0: Int, index1: Int): Int? {
            return linesRenderer.scaleManager.getLabelValue(index0, index1)
        }

        // Returns the bar-side scale manager's color, which drawAxisLabels uses as the right-hand
        // text color.
        override fun getMaxValue(): Int? {
            val verticalScaleManager = piledBarRenderer.scaleManager ?: barRenderer.scaleManager
            return verticalScaleManager?.color
        }

        // Returns the lines scale color, which drawAxisLabels uses as the left-hand text color.
        override fun getPrecision(): Int {
            return linesRenderer.scaleManager.color
        }

        override fun getUnitLabel(): String {
            return linesRenderer.scaleManager.unit
        }

        // The bar-side unit, or an empty string when neither bar scale manager exists;
        // drawAxisLabels draws it as the right-hand unit.
        override fun getTitle(): String {
            return (piledBarRenderer.scaleManager ?: barRenderer.scaleManager)?.unit ?: ""
        }
    }

    val measuresManagerListener = object : MeasuresManager.Listener {
        override fun onMeasuresRequested(
            requests: ArrayList<MeasureRequest>,
            settings: GraphSettings
        ) {
            // Requests go out only when the view listener, the selected measure holder id and the
            // view's own listener are all present; otherwise they are dropped without a log. The
            // settings argument is not passed on.
            val listener = graphViewListener ?: return
            val view = listener.view
            val holderId = view.graphActionBarView.selectedMeasureHolderId ?: return
            val callback = view.listener ?: return
            callback.requestMeasures(holderId, requests)
        }

        // Appends to the bar renderer's type list; updateCursor takes the first entry of that list
        // as the bar measure type.
        override fun onDataTypeChanged(measureType: GraphDataType) {
            barRenderer.dataTypes.add(measureType)
        }

        override fun getDateFormat(): SimpleDateFormat = simpleDateFormat

        // Increments the lines renderer's vertex count.
        override fun onRefresh() {
            linesRenderer.vertexCount++
        }
    }

    /**
     * setupDateFormats applies its id to every date format it builds and passes the same id to the
     * bridge.
     */
    var timeZone: TimeZone = TimeZone.getDefault()

    /**
     * Loaded from storage at construction and reapplied around the screen centre at the end of
     * onSurfaceChanged.
     */
    var zoomLevel = 0F

    init {
        startTimestamp = graphStorageManager.getLastTimestamp()
        zoomLevel = graphStorageManager.getLastZoom()
    }

    /**
     * Calls action for up to nine evenly spaced tick times across the current time range, skipping
     * those on or near drawn data. Tick k lies at start + (k + 1) × segment, where segment is a
     * ninth of the range, so 0 to 900 gives 100, 200, … 900. The second argument is the tick time;
     * the first is a running index that counts only reported ticks.
     */
    fun iterateTicks(action: (Int, Long) -> kotlin.Unit) {
        indicatorsManager.refresh()
        val timeRange = GraphCommonUtils.computeTimeRange(
            nativeGraphBridge.scaleGetCurrentBlobResolution(),
            tickInterval
        )
        // Point indices are used only when no outline indices are set. Whichever buffer is chosen
        // is rewound, and the loop below moves its position as it reads.
        val dataBuffer: Pair<Array<GraphMeasureWithTimestamp>?, IntBuffer?> = if (linesRenderer.outlineIndices != null) {
            val indices = linesRenderer.outlineIndices!!
            indices.position(0)
            Pair(linesRenderer.listener?.getMeasures(), indices)
        } else if (linesRenderer.pointIndices != null) {
            val indices = linesRenderer.pointIndices!!
            indices.position(0)
            Pair(linesRenderer.listener?.getMeasures(), indices)
        } else {
            Pair(null, null)
        }

        indicatorsManager.refresh()
        // timeRange.first must be non-null here, or the !! throws.
        val startTime: Long = timeRange.first!!
        val endTime: Long = timeRange.second
        val segment = (endTime - startTime) / 9

        val indexBuffer = dataBuffer.second
        val dataArray = dataBuffer.first

        // Without measures, or with fewer than two indices left, all nine ticks are reported by
        // the fallback loop.
        if (dataArray != null) {
            indexBuffer!!
            if (indexBuffer.remaining() >= 2) {
                val firstIndex = indexBuffer.get()
                val secondIndex = indexBuffer.get()
                // If the second index is past the end of the measures, the call ends without
                // reporting any tick.
                if (secondIndex >= dataArray.size) return

                var firstTimestamp = dataArray[firstIndex].timestamp
                var secondTimestamp = dataArray[secondIndex].timestamp
                // Ticks within a tenth of a segment of the current index pair still count as
                // overlapping; with a segment of 100 the margin is 10.
                val margin = segment / 10
                var tickIndex = 0

                for (step in 0 until 9) {
                    // Index pairs are read two at a time until the pair's second timestamp reaches
                    // the tick time or the buffer runs out.
                    while (indexBuffer.remaining() > 1 && (step + 1) * segment + startTime > secondTimestamp && indexBuffer.remaining() > 1) {
                        firstTimestamp = dataArray[indexBuffer.get()].timestamp
                        secondTimestamp = dataArray[indexBuffer.get()].timestamp
                    }

                    val currentTime = startTime + (step + 1) * segment
                    // Only ticks that do not overlap the drawn data are reported
                    if (currentTime < firstTimestamp - margin || currentTime > secondTimestamp + margin) {
                        action(tickIndex, currentTime)
                        tickIndex++
                    }
                }
                return
            }
        }

        // Fallback: ticks numbered 0 to 8 at every ninth of the range.
        for (step in 0 until 9) {
            action(step, (step + 1) * segment + startTime)
        }
    }

    /**
     * Commands queued for the render thread; the next frame runs them, in order, before it draws.
     */
    val pendingCommands = java.util.concurrent.ConcurrentLinkedQueue<Runnable>()

    /**
     * Runs command on the render thread at the start of the next frame.
     */
    fun performCommandLater(command: Runnable) {
        // The queue is lock-free, so any thread may add without blocking, and commands run in the
        // order they were added.
        pendingCommands.add(command)
    }

    /**
     * Runs the queued commands; the render thread calls it at the start of each frame.
     */
    fun runPendingCommands() {
        // Polls until the queue is empty, so commands added while the queue is being drained also
        // run in this call. A command that throws stops the loop and leaves the rest queued.
        while (true) {
            val command = pendingCommands.poll() ?: break
            command.run()
        }
    }

    /**
     * Records the scale index the measures being set were loaded at, as loadMeasure does.
     */
    fun updateLayerIndex(index: Int) {
        previousIndex = index
    }

    /**
     * Draws the same nine tick indicators as iterateTicks. When a primary scale is set and the
     * frame equals selectedIndex, ticks between rangeStart and rangeEnd are left out, and the
     * indicator numbers stay contiguous. When called from setupDateFormats, resetState has just
     * cleared primaryScaleSet, so all nine ticks are drawn.
     */
    fun updateTickLabels(timestampFrame: Int) {
        indicatorsManager.refresh()
        val timeRange = GraphCommonUtils.computeTimeRange(
            nativeGraphBridge.scaleGetCurrentBlobResolution(),
            tickInterval
        )
        // Integer division on seconds: a range of 905 gives segments of 100.
        val segment = (timeRange.second - timeRange.first) / 9
        var tickIndex = 0
        for (step in 0 until 9) {
            if (primaryScaleSet && timestampFrame == selectedIndex) {
                val ticksRange = timeRange.first
                val tick = (step + 1L) * segment
                if (ticksRange + tick <= rangeEnd && timeRange.first + tick >= rangeStart) {
                    continue
                }
            }

            val current = step + 1L
            indicatorsManager.drawIndicator(
                tickIndex++,
                current * segment + timeRange.first
            )
        }
    }

    /**
     * For the four energy sum types, returns the type of the first piled bar measure set, in the
     * set's iteration order, that is not itself an energy sum. Any other current type, or no such
     * measure, returns currentMeasureType.
     */
    fun getLineMeasureType(): GraphDataType {
        val measureType = currentMeasureType

        if (measureType !is GraphDataType.SumEnergyElecHeating &&
            measureType !is GraphDataType.SumEnergyElecHotWater &&
            measureType !is GraphDataType.SumEnergyGazHeating &&
            measureType !is GraphDataType.SumEnergyGazHotWater
        ) {
            return measureType
        }

        val measures = piledBarRenderer.measuresSet
        val filteredMeasures = ArrayList<GraphMeasures>()
        for (item in measures) {
            val itemType = item.dataType
            if (itemType !is GraphDataType.SumEnergyElecHeating &&
                itemType !is GraphDataType.SumEnergyElecHotWater &&
                itemType !is GraphDataType.SumEnergyGazHeating &&
                itemType !is GraphDataType.SumEnergyGazHotWater
            ) {
                filteredMeasures.add(item)
            }
        }

        return filteredMeasures.firstOrNull()?.dataType ?: currentMeasureType
    }

    /**
     * Picks the tablet or phone set of three wind arrow drawables, stores them on the icon
     * renderer and draws each with its own icon slot at the current graphics and screen scales.
     */
    fun updateWindArrowIcons() {
        val relativeScale = graphicsManager.scale
        val scale = screenManager.scale
        val tintBase = isTablet

        val tintType = GraphPreferences.GraphIcon.ICON1
        GraphSettings.checkIcon(tintType)
        val secondaryTint = GraphPreferences.GraphIcon.ICON2
        GraphSettings.checkIcon(secondaryTint)
        val tertiaryTint = GraphPreferences.GraphIcon.ICON3
        GraphSettings.checkIcon(tertiaryTint)

        if (tintBase) {
            iconRenderer.firstArrowRes = R.drawable.grp_tablet_wind_arrow_type_1
            iconRenderer.secondArrowRes = R.drawable.grp_tablet_wind_arrow_type_2
            iconRenderer.thirdArrowRes = R.drawable.grp_tablet_wind_arrow_type_3
        } else {
            iconRenderer.firstArrowRes = R.drawable.grp_wind_arrow_type_1
            iconRenderer.secondArrowRes = R.drawable.grp_wind_arrow_type_2
            iconRenderer.thirdArrowRes = R.drawable.grp_wind_arrow_type_3
        }

        iconRenderer.drawIcon(context, relativeScale, scale, iconRenderer.firstArrowRes, tintType)
        iconRenderer.drawIcon(context, relativeScale, scale, iconRenderer.secondArrowRes, secondaryTint)
        iconRenderer.drawIcon(context, relativeScale, scale, iconRenderer.thirdArrowRes, tertiaryTint)
    }

    /**
     * Builds the measure requests for one graph type between begDate and endDate, both in seconds,
     * and hands them to the measures manager's listener. Before that it redraws indicator 0 at the
     * bridge's current timestamp. Every getScale call below reads the bridge's current scale index
     * again.
     */
    fun requestMeasures(measureType: GraphDataType, begDate: Long, endDate: Long) {
        indicatorsManager.refresh()
        indicatorsManager.drawIndicator(0, indicatorsManager.nativeGraphBridge.scaleGetNowTimestamp())
        val id = measureHolderId
        val managerRequest = measuresManager
        val utils = managerRequest.utils
        val bridge = managerRequest.nativeGraphBridge
        val settings = managerRequest.settings
        val requests = ArrayList<MeasureRequest>()

        // Wind always asks for strength, angle, gust strength and gust angle. These requests skip
        // the extra-type pass and the de-duplication further down.
        if (measureType is GraphDataType.Wind) {
            val scaleJ = bridge.scaleGetCurrentScaleIndex()
            val format = managerRequest.listener.getDateFormat()
            val windMessage = (
                "\n            \"\n            Requesting Wind measures" +
                    "\n            Scale: $scaleJ" +
                    "\n            Begin date: ${format.format(Date(begDate * 1000))}" +
                    "\n            End date: ${managerRequest.listener.getDateFormat().format(Date(endDate * 1000))}" +
                    "\n            "
                ).trimIndent()
            Logger.debug(windMessage)
            val callback = managerRequest.listener

            requests.add(
                MeasureRequest(
                    GraphDataType.WindStrength(),
                    utils.getScale(GraphDataType.WindStrength(), settings, bridge.scaleGetCurrentScaleIndex()),
                    begDate,
                    endDate
                )
            )
            requests.add(
                MeasureRequest(
                    GraphDataType.WindAngle(),
                    utils.getScale(GraphDataType.WindAngle(), settings, bridge.scaleGetCurrentScaleIndex()),
                    begDate,
                    endDate
                )
            )
            requests.add(
                MeasureRequest(
                    GraphDataType.GustStrength(),
                    utils.getScale(GraphDataType.GustStrength(), settings, bridge.scaleGetCurrentScaleIndex()),
                    begDate,
                    endDate
                )
            )
            requests.add(
                MeasureRequest(
                    GraphDataType.GustAngle(),
                    utils.getScale(GraphDataType.GustAngle(), settings, bridge.scaleGetCurrentScaleIndex()),
                    begDate,
                    endDate
                )
            )

            // Scale indices below 3 also add the upscaled wind strength and angle, six requests in
            // all.
            if (bridge.scaleGetCurrentScaleIndex() < 3) {
                requests.add(
                    MeasureRequest(
                        GraphDataType.WindStrengthUpscaled(),
                        utils.getScale(
                            GraphDataType.WindStrengthUpscaled(),
                            settings,
                            bridge.scaleGetCurrentScaleIndex()
                        ),
                        begDate,
                        endDate
                    )
                )
                requests.add(
                    MeasureRequest(
                        GraphDataType.WindAngleUpscaled(),
                        utils.getScale(GraphDataType.WindAngleUpscaled(), settings, bridge.scaleGetCurrentScaleIndex()),
                        begDate,
                        endDate
                    )
                )
            }

            callback.onMeasuresRequested(requests, settings)
        } else {
            // The measures map is cleared and then refilled with pairs of related types, each
            // mapped to null.
            val measuresMap = managerRequest.measuresMap
            measuresMap.clear()
            var hasSupplementaryFade = false
            // The extra data types configured for this graph are requested only when the scale
            // lies between their fromScale and untilScale.
            val graphTypes = settings.getConfig(measureType).getExtraDataTypes()

            if (graphTypes != null) {
                for (graphType in graphTypes) {
                    // The scale tested is that of the base measure type, not of the extra type.
                    val scale = utils.getScale(measureType, settings, bridge.scaleGetCurrentScaleIndex())
                    if (scale.isBetween(graphType.fromScale, graphType.untilScale)) {
                        val isSumBoilerOn = graphType.measureType is GraphDataType.SumBoilerOn
                        val measuresToMerge = managerRequest.measuresToMerge
                        // Boiler and cooler on/off types go through EnergyUtils, which receives
                        // the request list, the merge list, the holder id and the current scale
                        // index. The type is also reported to the listener as a data type change.
                        val needsEnergyMerge = isSumBoilerOn ||
                            graphType.measureType is GraphDataType.SumBoilerOff ||
                            graphType.measureType is GraphDataType.CoolerOn ||
                            graphType.measureType is GraphDataType.CoolerOff

                        if (needsEnergyMerge) {
                            val energyType = graphType.measureType
                            EnergyUtils.addEnergyMeasureRequests(
                                energyType,
                                requests,
                                settings,
                                measuresToMerge,
                                begDate,
                                endDate,
                                id,
                                bridge.scaleGetCurrentScaleIndex(),
                                utils
                            )
                            managerRequest.listener.onDataTypeChanged(graphType.measureType)

                            // A secondary type is requested the same way and recorded with its
                            // main type in the measures map.
                            val secondaryType = graphType.secondaryMeasureType
                            if (secondaryType != null) {
                                EnergyUtils.addEnergyMeasureRequests(
                                    secondaryType,
                                    requests,
                                    settings,
                                    measuresToMerge,
                                    begDate,
                                    endDate,
                                    id,
                                    bridge.scaleGetCurrentScaleIndex(),
                                    utils
                                )
                                measuresMap.put(
                                    android.util.Pair(graphType.measureType, graphType.secondaryMeasureType),
                                    null
                                )

                                // An On main type also records the CoolerOff/SumBoilerOff pair; an
                                // Off main type records the CoolerOn/CoolerOff pair.
                                if (graphType.measureType is GraphDataType.SumBoilerOn ||
                                    graphType.measureType is GraphDataType.CoolerOn
                                ) {
                                    measuresMap.put(
                                        android.util.Pair(
                                            GraphDataType.CoolerOff(),
                                            GraphDataType.SumBoilerOff()
                                        ),
                                        null
                                    )
                                } else if (graphType.measureType is GraphDataType.SumBoilerOff ||
                                    graphType.measureType is GraphDataType.CoolerOff
                                ) {
                                    measuresMap.put(
                                        android.util.Pair(
                                            GraphDataType.CoolerOn(),
                                            GraphDataType.CoolerOff()
                                        ),
                                        null
                                    )
                                }
                            }
                        } else {
                            // Other extra types are requested directly and added to the merge
                            // list. They are reported as a data type change when drawn as bars,
                            // and as a refresh otherwise.
                            val graphMeasureType = graphType.measureType
                            val includeTrend = graphType.performRequestOnModuleInRoom
                            requests.add(
                                MeasureRequest(
                                    graphMeasureType,
                                    includeTrend,
                                    utils.getScale(graphType.measureType, settings, bridge.scaleGetCurrentScaleIndex()),
                                    begDate,
                                    endDate
                                )
                            )
                            measuresToMerge.add(graphType.measureType)

                            if (settings.getConfig(graphType.measureType).getVisualizationType() == GraphVisualizationType.Bar) {
                                managerRequest.listener.onDataTypeChanged(graphType.measureType)
                            } else {
                                managerRequest.listener.onRefresh()
                            }

                            val supplementaryType = graphType.secondaryMeasureType
                            // A secondary type uses the four-argument MeasureRequest, without the
                            // performRequestOnModuleInRoom flag, and is recorded with its main
                            // type in the measures map.
                            if (supplementaryType != null) {
                                requests.add(
                                    MeasureRequest(
                                        supplementaryType,
                                        utils.getScale(supplementaryType, settings, bridge.scaleGetCurrentScaleIndex()),
                                        begDate,
                                        endDate
                                    )
                                )
                                measuresMap.put(
                                    android.util.Pair(
                                        graphType.measureType,
                                        graphType.secondaryMeasureType
                                    ),
                                    null
                                )
                            }
                        }

                        // Any in-range extra type with isHideBaseType set stops the base type
                        // itself from being requested.
                        val showFade = graphType.isHideBaseType
                        if (showFade) {
                            hasSupplementaryFade = true
                        }
                    }
                }
            }

            // The base type is requested with its configured room flag and, if drawn as bars,
            // reported as a data type change.
            if (!hasSupplementaryFade) {
                val includeTrend = settings.getConfig(measureType).performRequestOnModuleInRoom
                requests.add(
                    MeasureRequest(
                        measureType,
                        includeTrend,
                        utils.getScale(measureType, settings, bridge.scaleGetCurrentScaleIndex()),
                        begDate,
                        endDate
                    )
                )
                if (settings.getConfig(measureType).getVisualizationType() == GraphVisualizationType.Bar) {
                    managerRequest.listener.onDataTypeChanged(measureType)
                }
            }

            // Converting to a HashSet drops requests that are equal under MeasureRequest's equals
            // and hashCode. The list refilled from it below follows the set's order, not the order
            // the requests were added.
            val newList = requests.toHashSet()
            val isElecHeating = measureType is GraphDataType.SumEnergyElecHeating
            // Electric sum types always add both electric sums, and gas sum types both gas sums.
            // With a null measureHolderId neither pair is added and a warning is logged.
            if (isElecHeating ||
                measureType is GraphDataType.SumEnergyElecHotWater ||
                measureType is GraphDataType.SumEnergyGazHotWater ||
                measureType is GraphDataType.SumEnergyGazHeating
            ) {
                val legacyScale = bridge.scaleGetCurrentScaleIndex()
                if (id == null) {
                    Logger.warn("MeasureHolderId should not be null here")
                } else if (measureType is GraphDataType.SumEnergyElecHotWater || isElecHeating) {
                    newList.add(
                        MeasureRequest(
                            GraphDataType.SumEnergyElecHeating(),
                            utils.getScale(
                                GraphDataType.SumEnergyElecHeating(),
                                settings,
                                legacyScale
                            ),
                            begDate,
                            endDate
                        )
                    )
                    newList.add(
                        MeasureRequest(
                            GraphDataType.SumEnergyElecHotWater(),
                            utils.getScale(
                                GraphDataType.SumEnergyElecHotWater(),
                                settings,
                                legacyScale
                            ),
                            begDate,
                            endDate
                        )
                    )
                } else if (measureType is GraphDataType.SumEnergyGazHotWater ||
                    measureType is GraphDataType.SumEnergyGazHeating
                ) {
                    newList.add(
                        MeasureRequest(
                            GraphDataType.SumEnergyGazHeating(),
                            utils.getScale(
                                GraphDataType.SumEnergyGazHeating(),
                                settings,
                                legacyScale
                            ),
                            begDate,
                            endDate
                        )
                    )
                    newList.add(
                        MeasureRequest(
                            GraphDataType.SumEnergyGazHotWater(),
                            utils.getScale(
                                GraphDataType.SumEnergyGazHotWater(),
                                settings,
                                legacyScale
                            ),
                            begDate,
                            endDate
                        )
                    )
                }
            }

            // requests is cleared and refilled in place, because this same list is what the
            // listener receives.
            requests.clear()
            requests.addAll(newList)
            val debugBuilder = StringBuilder()
            for (mR in requests) {
                debugBuilder.append(System.getProperty("line.separator"))
                debugBuilder.append(mR.measureType)
            }

            val scaleJ = bridge.scaleGetCurrentScaleIndex()
            val format = managerRequest.listener.getDateFormat()
            // Timestamps are in seconds, so they are multiplied by 1000 for Date.
            val beginText = format.format(Date(begDate * 1000))
            val endText = managerRequest.listener.getDateFormat().format(Date(1000 * endDate))
            val debugMessage = (
                "\n            Requesting measures: $debugBuilder" +
                    "\n            Scale: $scaleJ" +
                    "\n            Begin date: $beginText" +
                    "\n            End date: $endText" +
                    "\n            "
                ).trimIndent()
            Logger.debug(debugMessage)
            managerRequest.listener.onMeasuresRequested(requests, settings)
        }
    }

    /**
     * Rebuilds every axis and cursor date format from the bridge's patterns, then restarts the
     * time axis. It starts with resetState, so all measures, scales and cursor values are dropped
     * first. After the formats are built it sets the bridge timezone, recomputes tickInterval,
     * redraws the tick labels, starts the scale at the timestamp under the left edge and marks the
     * view as loading.
     */
    fun setupDateFormats() {
        resetState()
        horizontalAxisManager.hourFormats.clear()
        horizontalAxisManager.dayFormats.clear()
        horizontalAxisManager.monthFormats.clear()
        cursorManager.formats.clear()
        cursorManager.secondaryFormats.clear()
        cursorManager.primaryFormats.clear()
        val id = timeZone.id
        val bridge = nativeGraphBridge
        val context = context

        // Each pattern index adds one format to each of the six lists, so index i in every list
        // comes from pattern i. Each pattern goes through formatTimePattern with the device's
        // 24-hour setting and uses the default locale and the id of timeZone.
        for (intValue in 0 until bridge.scaleGetDateFormatPatternNumber()) {
            val simpleDateFormatValue = SimpleDateFormat(
                GraphCommonUtils.formatTimePattern(
                    bridge.scaleGetAxisDateFormatPatternAtIndex(intValue),
                    android.text.format.DateFormat.is24HourFormat(context)
                ),
                Locale.getDefault()
            )
            simpleDateFormatValue.timeZone = TimeZone.getTimeZone(id)
            horizontalAxisManager.hourFormats.add(simpleDateFormatValue)

            val simpleDateFormatValue3 = SimpleDateFormat(
                GraphCommonUtils.formatTimePattern(
                    bridge.scaleGetAxisDateFormatPatternBottomAtIndex(intValue),
                    android.text.format.DateFormat.is24HourFormat(context)
                ),
                Locale.getDefault()
            )
            simpleDateFormatValue3.timeZone = TimeZone.getTimeZone(id)
            horizontalAxisManager.dayFormats.add(simpleDateFormatValue3)

            val simpleDateFormatValue5 = SimpleDateFormat(
                GraphCommonUtils.formatTimePattern(
                    bridge.scaleGetAxisDateFormatPatternTopAtIndex(intValue),
                    android.text.format.DateFormat.is24HourFormat(context)
                ),
                Locale.getDefault()
            )
            simpleDateFormatValue5.timeZone = TimeZone.getTimeZone(id)
            horizontalAxisManager.monthFormats.add(simpleDateFormatValue5)

            val cursorBridge = cursorManager.bridge
            val simpleDateFormatValue7 = SimpleDateFormat(
                GraphCommonUtils.formatTimePattern(
                    cursorBridge.scaleGetCursorDateFormatPatternAtIndex(intValue),
                    android.text.format.DateFormat.is24HourFormat(context)
                ),
                Locale.getDefault()
            )
            simpleDateFormatValue7.timeZone = TimeZone.getTimeZone(id)
            cursorManager.formats.add(simpleDateFormatValue7)

            val simpleDateFormatValue9 = SimpleDateFormat(
                GraphCommonUtils.formatTimePattern(
                    cursorBridge.scaleGetCursorDateFormatPatternBottomAtIndex(intValue),
                    android.text.format.DateFormat.is24HourFormat(context)
                ),
                Locale.getDefault()
            )
            simpleDateFormatValue9.timeZone = TimeZone.getTimeZone(id)
            cursorManager.secondaryFormats.add(simpleDateFormatValue9)

            val simpleDateFormatValue11 = SimpleDateFormat(
                GraphCommonUtils.formatTimePattern(
                    cursorBridge.scaleGetCursorDateFormatPatternTopAtIndex(intValue),
                    android.text.format.DateFormat.is24HourFormat(context)
                ),
                Locale.getDefault()
            )
            simpleDateFormatValue11.timeZone = TimeZone.getTimeZone(id)
            cursorManager.primaryFormats.add(simpleDateFormatValue11)
        }

        // Set after all formats are built and before the tick interval and labels are computed.
        bridge.setTimezone(id)
        tickInterval = (bridge.scaleGetNowTimestamp() / bridge.scaleGetCurrentBlobResolution()).toInt()
        updateTickLabels(bridge.scaleGetCurrentScaleIndex())
        // -width/2 is the left edge in the bridge's centre-origin coordinates, so the scale
        // restarts at the timestamp shown there.
        val offset = -screenManager.width / 2
        bridge.scaleStartAtTimestamp(bridge.scaleGetTimestampAtPosition(offset.toFloat()))
        needsLayout = false

        val listener = graphViewListener
        if (listener != null) {
            val view = listener.view
            view.loading = true
            com.dordatix.graph.view.AbstractGraphView.notifyMeasureSelected(view)
            // A pending home selection is cleared and posted to the UI only when the view has a
            // listener.
            if (view.homeSelected) {
                val callback = view.listener
                if (callback != null) {
                    view.homeSelected = false
                    callback.postToUi()
                }
            }
        }
    }

    /**
     * Converts the screen's pixel margins into normalized coordinates from -1 to 1 and uploads the
     * plot area, the horizontal axis and the vertical axis grid to the bridge. It needs to run
     * again whenever size, scale or margins change; onSurfaceChanged and drawAxisLabels both call
     * it.
     */
    fun updateAxisBuffers() {
        val screen = screenManager
        val bridge = nativeGraphBridge
        val height = screen.height
        val scale = screen.scale
        val width = screen.width
        val margins = screen.graphGraphics
        val halfHeight = height / 2f
        // Plot edges are top = (h/2 - topMargin × scale)/(h/2), bottom -1, left = (margin width ×
        // scale - w/2)/(w/2) and right 1. With w 1000, h 800, scale 2, top margin 40 and margin
        // width 50, top is 0.8 and left -0.8.
        val backgroundTop = (halfHeight - margins.topMargin * scale) / halfHeight
        val noMargin = 0f
        val backgroundBottom = (noMargin * scale + -height / 2f) / halfHeight
        val leftValue = margins.getWidth() * scale + -width / 2f
        val halfWidth = width / 2f
        val backgroundLeft = leftValue / halfWidth
        val backgroundRight = (halfWidth - 0.0f) / halfWidth
        // 32 bytes hold four x,y corners as floats in native byte order, going top-right,
        // top-left, bottom-left, bottom-right.
        val backgroundBytes = ByteBuffer.allocateDirect(32)
        backgroundBytes.order(ByteOrder.nativeOrder())
        val horizontalBuffer = backgroundBytes.asFloatBuffer()
        horizontalBuffer.put(backgroundRight)
        horizontalBuffer.put(backgroundTop)
        horizontalBuffer.put(backgroundLeft)
        horizontalBuffer.put(backgroundTop)
        horizontalBuffer.put(backgroundLeft)
        horizontalBuffer.put(backgroundBottom)
        horizontalBuffer.put(backgroundRight)
        horizontalBuffer.put(backgroundBottom)
        // Rewound so the bridge reads from the first float.
        horizontalBuffer.position(0)
        bridge.dataUpdatePlotLimits(horizontalBuffer)

        val horizontalAxis = horizontalAxisManager
        val horizontalScreen = horizontalAxis.screenManager
        val axisHalfHeightNegative = -horizontalScreen.height / 2f
        horizontalScreen.graphGraphics
        val axisTopValue = horizontalScreen.scale * noMargin + axisHalfHeightNegative
        val axisHeight = horizontalScreen.height
        val axisHalfHeight = axisHeight / 2f
        val verticalLeft = axisTopValue / axisHalfHeight
        val verticalBottom = -axisHeight / 2f / axisHalfHeight
        val axisWidth = horizontalScreen.width
        val axisHalfWidth = axisWidth / 2f
        val verticalRight = -axisWidth / 2f / axisHalfWidth
        val verticalTop = axisHalfWidth / axisHalfWidth
        // Same layout of four x,y pairs, built from the horizontal axis manager's screen.
        val axisBytes = ByteBuffer.allocateDirect(32)
        axisBytes.order(ByteOrder.nativeOrder())
        val verticalAxisBuffer = axisBytes.asFloatBuffer()
        verticalAxisBuffer.put(verticalRight)
        verticalAxisBuffer.put(verticalLeft)
        verticalAxisBuffer.put(verticalTop)
        verticalAxisBuffer.put(verticalLeft)
        verticalAxisBuffer.put(verticalRight)
        verticalAxisBuffer.put(verticalBottom)
        verticalAxisBuffer.put(verticalTop)
        verticalAxisBuffer.put(verticalBottom)
        verticalAxisBuffer.position(0)
        val bridgeH = horizontalAxis.nativeGraphBridge
        bridgeH.dataUpdateHorizontalAxis(verticalAxisBuffer)
        val startNegative = -horizontalScreen.height / 2f
        // Axis start and end are converted as (pixels × scale - h/2)/(h/2); with h 800, scale 2
        // and a start of 20 this gives -0.9.
        val axisStart = horizontalScreen.graphGraphics.horizontalAxisStart * horizontalScreen.scale + startNegative
        val axisEndHeight = horizontalScreen.height
        val axisEnd = (horizontalScreen.graphGraphics.horizontalAxisEnd * horizontalScreen.scale + -axisEndHeight / 2f) /
            (horizontalScreen.height / 2f)
        bridgeH.scaleSetScaleVerticalPositions(axisStart / (axisEndHeight / 2f))
        bridgeH.scaleSetInterscaleVerticalPositions(axisEnd)
        bridgeH.scaleSetSurfaceVerticalPositions()
        bridgeH.viewSetHudHorizontalAxisTextureFormat(horizontalAxis.labelWidth, horizontalAxis.labelHeight)

        val verticalAxis = verticalAxisManager
        val verticalScreen = verticalAxis.screenManager
        val gridTopValue = verticalScreen.height / 2f - verticalScreen.graphGraphics.topMargin * verticalScreen.scale
        val gridHeight = verticalScreen.height
        val gridTop = gridTopValue / (gridHeight / 2f)
        verticalScreen.graphGraphics
        val gridBottom = (noMargin * verticalScreen.scale + -gridHeight / 2f) / (verticalScreen.height / 2f)
        val gridLeftNegative = -verticalScreen.width / 2f
        val gridLeftValue = verticalScreen.graphGraphics.getWidth() * verticalScreen.scale + gridLeftNegative
        val gridHalfWidth = verticalScreen.width / 2f
        val gridLeft = gridLeftValue / gridHalfWidth
        val gridRight = gridHalfWidth / gridHalfWidth
        val bridgeV = verticalAxis.nativeGraphBridge
        val labelCount = bridgeV.viewPropertiesGetMaxVerticalAxisScales()
        // Sub-lines per gap between labels, by integer division: 5 labels and 12 allowed sub-lines
        // give 3 per gap. A maximum of one label makes the divisor zero and throws
        // ArithmeticException.
        val subLineCount = bridgeV.viewPropertiesGetMaxVerticalAxisInterscales() / (bridgeV.viewPropertiesGetMaxVerticalAxisScales() - 1)
        // Label bitmap size in pixels: the margin width by the bottom margin, both scaled.
        val labelWidth = (verticalScreen.graphGraphics.getWidth() * verticalScreen.scale).toInt()
        val labelHeight = (verticalScreen.graphGraphics.bottomMargin * verticalScreen.scale).toInt()
        bridgeV.viewSetHudVerticalAxisTextureFormat(labelWidth, labelHeight)

        val lastLabel = labelCount - 1
        val center = (gridTop - gridBottom) / lastLabel
        val tickWidth = center / (subLineCount + 1)

        for (index in 0 until labelCount) {
            // Labels are centred horizontally between the left screen edge at -1 and the plot's
            // left edge.
            val start = (gridLeft - 1.0f) / 2.0f
            // The first label is raised and the last lowered by the label height minus 16 scaled
            // pixels, divided by the full height; all others sit exactly on their grid line.
            val end = when (index) {
                0 -> (labelHeight - verticalScreen.scale * 16.0f) / verticalScreen.height + (index * center + gridBottom)
                lastLabel -> index * center + gridBottom - (labelHeight - verticalScreen.scale * 16.0f) / verticalScreen.height
                else -> index * center + gridBottom
            }

            bridgeV.dataSetHudVerticalAxisTexturePosition(
                index,
                createFloatBufferFromValues(
                    start,
                    end
                )
            )
        }

        // 16 bytes per line, four floats: x and y at the left edge, then at the right edge.
        val lineBytes = ByteBuffer.allocateDirect(bridgeV.viewPropertiesGetMaxVerticalAxisScales() * 16)
        lineBytes.order(ByteOrder.nativeOrder())
        val lineBufferArray = lineBytes.asFloatBuffer()

        val verticalBytes = ByteBuffer.allocateDirect(bridgeV.viewPropertiesGetMaxVerticalAxisInterscales() * 16)
        verticalBytes.order(ByteOrder.nativeOrder())
        val verticalBufferArray = verticalBytes.asFloatBuffer()

        // Sub-lines are written row by row, each row putting one line in every gap at the (row +
        // 1)-th step above that gap's label. With the values above, row 0 in gap 0 lies at
        // -0.8875.
        for (row in 0 until subLineCount) {
            for (line in 0 until lastLabel) {
                verticalBufferArray.put(gridLeft)
                val yValue = line * center + ((row + 1) * tickWidth + gridBottom)
                verticalBufferArray.put(yValue)
                verticalBufferArray.put(gridRight)
                verticalBufferArray.put(yValue)
            }
        }

        for (marker in 0 until labelCount) {
            lineBufferArray.put(gridLeft)
            val yPosition = marker * center + gridBottom
            lineBufferArray.put(yPosition)
            lineBufferArray.put(gridRight)
            lineBufferArray.put(yPosition)
        }

        // The positions after writing are the float counts passed to the bridge, so they are read
        // before the buffers are rewound.
        val lineBufferPosition = lineBufferArray.position()
        val verticalBufferPosition = verticalBufferArray.position()
        lineBufferArray.position(0)
        verticalBufferArray.position(0)
        bridgeV.dataSetHudVerticalAxisScales(lineBufferArray, lineBufferPosition, verticalBufferArray, verticalBufferPosition)
    }

    /**
     * Returns the renderer to an empty state. Cursor values go back to the -9999.9 sentinel that
     * updateCursor treats as nothing shown, animations stop, the scale flags and indexes reset,
     * and energy, bar, piled bar, indicator and wind data are dropped. All lines, bar slots, piled
     * bars, top icons and axis textures are made invisible on the bridge, and needsLayout is set
     * last.
     */
    fun resetState() {
        cursorManager.barValue = -9999.9f
        cursorManager.primaryValue = -9999.9f
        cursorManager.secondaryValue = -9999.9f
        cursorManager.windAngle = -9999.9f
        cursorManager.windStrength = -9999.9f
        cursorManager.gustAngle = -9999.9f
        cursorManager.gustStrength = -9999.9f
        measuresManager.measuresToMerge.clear()
        animationManager.currentAnimation?.cancel()
        animationManager.lineAnimation.cancel()
        animationManager.barAnimation.cancel()
        primaryScaleSet = false
        secondaryScaleSet = false
        hasCursorData = false
        tickInterval = -1
        selectedIndex = -1
        energyUtils.boilerOnMeasures = null
        energyUtils.gazHotWaterMeasures = null
        energyUtils.boilerOffMeasures = null
        energyUtils.coolerOnMeasures = null
        energyUtils.elecHeatingMeasures = null
        energyUtils.elecHotWaterMeasures = null
        energyUtils.gazHeatingMeasures = null
        energyUtils.normalizedBoilerMeasures = null
        energyUtils.coolerOffMeasures = null
        energyUtils.heatingPowerMeasures = null
        energyUtils.normalizedCoolerMeasures = null
        barRenderer.measureArrays.clear()
        barRenderer.vertexBuffers.clear()
        barRenderer.dataTypes.clear()
        barRenderer.measures.clear()
        barRenderer.bridge.viewPropertiesSetEnableBars(false)
        piledBarRenderer.reset()
        indicatorsManager.measures = arrayOf()
        windRenderer.windStrengthMeasures = null
        windRenderer.windAngleMeasures = null
        windRenderer.gustStrengthMeasures = null
        windRenderer.gustAngleMeasures = null
        windRenderer.rawSpeedMeasures = null
        windRenderer.rawGustMeasures = null
        windRenderer.speedHistory = null
        windRenderer.gustHistory = null
        windRenderer.directionHistory = null
        windRenderer.averageHistory = null
        windRenderer.gustBuffer = null
        windRenderer.gustIndices = null
        windRenderer.speedBuffer = null
        windRenderer.speedIndices = null
        val enabledSeries = linesRenderer.enabledSeries
        // Every line slot is disabled and made transparent, so the next updateLines finds slot 2
        // off and starts again with slots 2 and 3.
        for (i3 in enabledSeries.indices) {
            enabledSeries[i3] = false
            linesRenderer.bridge.viewPropertiesSetAlphaForLine(i3, 0.0f)
        }
        var i4 = 0
        // Three bar alpha slots, 0 to 2.
        while (i4 < 3) {
            nativeGraphBridge.viewPropertiesSetAlphaForBarsAtIndex(i4, 0.0f)
            i4++
        }
        nativeGraphBridge.viewPropertiesSetAlphaForPiledBars(0.0f)
        nativeGraphBridge.viewPropertiesSetAlphaForTopIcons(0.0f)
        nativeGraphBridge.viewPropertiesSetEnableVerticalAxisTextures(false)
        nativeGraphBridge.dataClearTopIcons()
        verticalAxisManager.applyAxisScale()
        needsLayout = true
    }

    /**
     * Sets up everything that depends on the surface size: line scale limits, cursor position,
     * textures, axis buffers, line slots, label text size and zoom, then setupDateFormats. Width
     * and height are stored before anything else because every size below is derived from them.
     */
    fun onSurfaceChanged(width: Int, height: Int) {
        Logger.info("onSurfaceChanged($width, $height)")
        val startTimestamp = startTimestamp
        val nativeGraphBridge = nativeGraphBridge
        // The bridge restarts at the saved timestamp before the view is prepared at the new size.
        nativeGraphBridge.scaleStartAtTimestamp(startTimestamp)

        val screenManager = screenManager
        screenManager.width = width
        screenManager.height = height
        val tArrayCursorWidth = screenManager.graphGraphics.topMargin * screenManager.scale
        val screenHeight = screenManager.height
        val topMargin = screenManager.graphGraphics.topMargin
        screenManager.graphGraphics
        val noMargin = 0f
        val tArrayHeightMax = (screenHeight - ((topMargin + noMargin) * screenManager.scale).toInt()).toFloat()
        screenManager.nativeGraphBridge.viewPrepare(screenManager.width, screenManager.height)
        val linesRenderer = linesRenderer
        val linesScale = linesRenderer.scaleManager
        // Line scale limits in pixels from the top: with height 800, top margin 40 and scale 2,
        // top is 80 and bottom 720.
        linesScale.top = tArrayCursorWidth
        linesScale.bottom = tArrayHeightMax

        // Cursor sits at a third of the width, rounded up to an even pixel
        val third = screenManager.width / 3
        // With a width of 1000 a third is 333, so the cursor sits at 334; a width of 1200 gives
        // 400.
        cursorOffset = third % 2 + third
        val cursorX = cursorOffset

        val graphicsManager = graphicsManager
        val context3 = context
        val graphicsScreen = graphicsManager.screenManager
        val config = Bitmap.Config.ARGB_8888
        // A one-pixel-wide strip as tall as the screen, shaded from light grey at the top to white
        // at the bottom (-1 is opaque white), sent as the background tile.
        val bitmap = Bitmap.createBitmap(1, graphicsScreen.height, config)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        val shader = LinearGradient(
            0f,
            0f,
            0f,
            graphicsScreen.height.toFloat(),
            Color.argb(255, 247, 247, 247),
            -1,
            Shader.TileMode.CLAMP
        )
        val fillStyle = Paint.Style.FILL
        paint.style = fillStyle
        paint.shader = shader
        canvas.drawPaint(paint)
        val graphicsBridge = graphicsManager.nativeGraphBridge
        graphicsBridge.viewSetBackgroundTextureTile(bitmap.width, bitmap.height, bitmap)
        // Every bitmap in this method is recycled right after its bridge call, so the bridge has
        // to be finished with the pixels once that call returns.
        bitmap.recycle()

        // A single transparent pixel is sent as the frame texture.
        val transparentBitmap = Bitmap.createBitmap(1, 1, config)
        val transparentCanvas = Canvas(transparentBitmap)
        val transparentPaint = Paint()
        transparentPaint.isAntiAlias = true
        transparentPaint.color = Color.TRANSPARENT
        transparentPaint.style = fillStyle
        transparentCanvas.drawPaint(transparentPaint)
        graphicsBridge.viewSetHudFrameTexture(transparentBitmap.width, transparentBitmap.height, transparentBitmap)
        transparentBitmap.recycle()
        graphicsManager.frameDelay = 6426

        val graphics = graphicsScreen.graphGraphics
        // The cursor bar is the line width wide and 95 % of the screen height less two scaled
        // pixels tall, filled with a translucent grey.
        val lineHeight = (graphicsScreen.height * 0.95f - 2 * graphicsScreen.scale).roundToInt()
        val lineBitmap = Bitmap.createBitmap(graphics.lineWidth, lineHeight, config)
        val lineCanvas = Canvas(lineBitmap)
        val linePaint = Paint()
        linePaint.isAntiAlias = true
        linePaint.color = Color.argb(51, 51, 51, 51)
        linePaint.style = fillStyle
        lineCanvas.drawPaint(linePaint)
        graphicsBridge.viewSetHudCursorBarTexture(lineBitmap.width, lineBitmap.height, lineBitmap)
        lineBitmap.recycle()
        // Shifting by half the scaled line width centres the bar on the cursor: with a half width
        // of 1 and scale 2, 334 becomes 332.
        graphicsBridge.viewSetHudCursorBarOffset(
            cursorX - (graphicsScreen.graphGraphics.halfLineWidth * graphicsScreen.scale).toInt()
        )

        // White cursor header strip, 50 scaled pixels tall across the full width.
        val headerBitmap = Bitmap.createBitmap(
            graphicsScreen.width,
            (50 * graphicsScreen.scale).roundToInt(),
            config
        )
        val headerCanvas = Canvas(headerBitmap)
        val headerPaint = Paint()
        headerPaint.isAntiAlias = true
        headerPaint.color = Color.WHITE
        headerPaint.style = fillStyle
        headerCanvas.drawPaint(headerPaint)
        graphicsBridge.viewSetHudCursorBackgroundTexture(headerBitmap.width, headerBitmap.height, headerBitmap)
        headerBitmap.recycle()

        // A one-pixel, faint black strip sent as the horizontal surface texture.
        val shadowBitmap = Bitmap.createBitmap(1, graphicsScreen.height, config)
        val shadowCanvas = Canvas(shadowBitmap)
        val shadowPaint = Paint()
        shadowPaint.isAntiAlias = true
        shadowPaint.color = Color.argb(10, 0, 0, 0)
        shadowPaint.style = fillStyle
        shadowCanvas.drawPaint(shadowPaint)
        graphicsBridge.viewSetHorizontalSurfaceTexture(shadowBitmap.width, shadowBitmap.height, shadowBitmap)
        shadowBitmap.recycle()

        val bitmapFactory = BitmapFactory.decodeResource(context3.resources, graphicsManager.barTexture)
        // Each of these textures is stretched to the screen height keeping its width, cropped to
        // its middle if taller, and rotated 180 degrees before upload.
        var bitmapArray = Bitmap.createScaledBitmap(bitmapFactory, bitmapFactory.width, graphicsScreen.height, true)
        if (graphicsScreen.height < bitmapArray.height) {
            val cropped = Bitmap.createBitmap(
                bitmapArray,
                0,
                (bitmapArray.height - graphicsScreen.height) / 2,
                bitmapArray.width,
                graphicsScreen.height
            )
            bitmapArray.recycle()
            bitmapArray = cropped
        }
        val gradientBitmap = GraphCommonUtils.rotateBitmap(bitmapArray, 180.0f)
        bitmapArray.recycle()
        bitmapFactory.recycle()
        graphicsBridge.viewSetBarTexture(gradientBitmap.width, gradientBitmap.height, gradientBitmap)
        gradientBitmap.recycle()

        val bitmapFactory2 = BitmapFactory.decodeResource(context3.resources, graphicsManager.bottomTexture)
        var leftArray = Bitmap.createScaledBitmap(bitmapFactory2, bitmapFactory2.width, graphicsScreen.height, true)
        bitmapFactory2.recycle()
        if (graphicsScreen.height < leftArray.height) {
            val cropped = Bitmap.createBitmap(
                leftArray,
                0,
                (leftArray.height - graphicsScreen.height) / 2,
                leftArray.width,
                graphicsScreen.height
            )
            leftArray.recycle()
            leftArray = cropped
        }
        val bitmapArray2 = GraphCommonUtils.rotateBitmap(leftArray, 180.0f)
        leftArray.recycle()

        val bitmapFactory3 = BitmapFactory.decodeResource(context3.resources, graphicsManager.topTexture)
        var rightArray = Bitmap.createScaledBitmap(bitmapFactory3, bitmapFactory3.width, graphicsScreen.height, true)
        bitmapFactory3.recycle()
        if (graphicsScreen.height < rightArray.height) {
            val cropped = Bitmap.createBitmap(
                rightArray,
                0,
                (rightArray.height - graphicsScreen.height) / 2,
                rightArray.width,
                graphicsScreen.height
            )
            rightArray.recycle()
            rightArray = cropped
        }
        val bitmapArray3 = GraphCommonUtils.rotateBitmap(rightArray, 180.0f)
        rightArray.recycle()
        // The bottom and top textures are uploaded together as the piled bar pair, sized from the
        // bottom one.
        graphicsBridge.viewSetPiledBarTexture(
            bitmapArray2.width,
            bitmapArray2.height,
            bitmapArray2,
            bitmapArray3
        )
        bitmapArray2.recycle()
        bitmapArray3.recycle()

        val pointFactory = BitmapFactory.decodeResource(context3.resources, graphicsManager.noDataIndicator)
        // Indicators are resized by screen scale over graphics scale: 48 pixels at graphics scale
        // 3 and screen scale 2 become 32.
        val pointBitmap = Bitmap.createScaledBitmap(
            pointFactory,
            (pointFactory.width / graphicsManager.scale * graphicsScreen.scale).toInt(),
            (pointFactory.height / graphicsManager.scale * graphicsScreen.scale).toInt(),
            true
        )
        graphicsBridge.viewSetNoDataIndicatorTexture(pointBitmap.width, pointBitmap.height, pointBitmap)
        pointBitmap.recycle()
        pointFactory.recycle()

        val secondaryPointFactory = BitmapFactory.decodeResource(context3.resources, graphicsManager.noNetworkIndicator)
        val secondaryPointBitmap = Bitmap.createScaledBitmap(
            secondaryPointFactory,
            (secondaryPointFactory.width / graphicsManager.scale * graphicsScreen.scale).toInt(),
            (secondaryPointFactory.height / graphicsManager.scale * graphicsScreen.scale).toInt(),
            true
        )
        graphicsBridge.viewSetNoNetworkIndicatorTexture(secondaryPointBitmap.width, secondaryPointBitmap.height, secondaryPointBitmap)
        secondaryPointBitmap.recycle()
        secondaryPointFactory.recycle()

        val arrowFactory = BitmapFactory.decodeResource(context3.resources, graphicsManager.progressIndicator)
        val arrowBitmap = Bitmap.createScaledBitmap(
            arrowFactory,
            (arrowFactory.width / graphicsManager.scale * graphicsScreen.scale).toInt(),
            (arrowFactory.height / graphicsManager.scale * graphicsScreen.scale).toInt(),
            true
        )
        val arrowCount = graphicsBridge.viewPropertiesGetMaxProgressIndicatorStates()
        // One progress frame per state, each rotated by an equal share of 360 degrees: 8 states
        // give 0, 45, … 315.
        for (i7 in 0 until arrowCount) {
            val rotated = GraphCommonUtils.rotateBitmap(arrowBitmap, 360.0f / arrowCount * i7)
            graphicsBridge.viewSetProgressIndicatorTexture(i7, rotated.width, rotated.height, rotated)
            rotated.recycle()
        }
        arrowBitmap.recycle()
        arrowFactory.recycle()

        updateAxisBuffers()
        // Cursor values go back to the sentinel, so updateCursor reports the first value it finds
        // as a change.
        cursorManager.barValue = -9999.9f
        cursorManager.primaryValue = -9999.9f
        cursorManager.secondaryValue = -9999.9f
        cursorManager.windAngle = -9999.9f
        cursorManager.windStrength = -9999.9f
        cursorManager.gustAngle = -9999.9f
        cursorManager.gustStrength = -9999.9f

        // 16 bytes hold four ints in native byte order.
        val colorBytes = ByteBuffer.allocateDirect(16)
        colorBytes.order(ByteOrder.nativeOrder())
        val intBufferAlloch = colorBytes.asIntBuffer()

        intBufferAlloch.position(0)
        // Both calls receive the same buffer from position 0, so the components read below are
        // whatever remains after the second call.
        nativeGraphBridge.getDordatixColorTextDark(intBufferAlloch)
        intBufferAlloch.position(0)
        nativeGraphBridge.getDordatixColorTextBright(intBufferAlloch)
        intBufferAlloch.position(0)

        // The buffer holds the color as red, green, blue, alpha
        val i6 = if (intBufferAlloch.remaining() == 4) {
            val red = intBufferAlloch.get()
            val green = intBufferAlloch.get()
            val blue = intBufferAlloch.get()
            Color.argb(intBufferAlloch.get(), red, green, blue)
        } else {
            0
        }

        // The packed color is stored in labelSpacing.
        horizontalAxisManager.labelSpacing = i6
        linesRenderer.updateColors(getLineMeasureType())
        // Same centre-origin conversion that updateCursor uses for its timestamp lookups.
        nativeGraphBridge.viewPropertiesSetCursorPositionX((cursorOffset - screenManager.width / 2).toFloat())
        nativeGraphBridge.viewPropertiesEnableLines()
        val lineCount = nativeGraphBridge.viewPropertiesGetMaxLines()

        // Each line slot starts transparent, active and of line type 1.
        for (i8 in 0 until lineCount) {
            nativeGraphBridge.viewPropertiesSetAlphaForLine(i8, 0.0f)
            nativeGraphBridge.viewPropertiesActivateLine(i8)
            nativeGraphBridge.viewPropertiesSetLineType(i8, 1)
        }

        verticalAxisManager.applyAxisScale()
        val verticalScreenManager = verticalAxisManager.screenManager
        val tArrayWidth = (verticalScreenManager.graphGraphics.getWidth() * verticalScreenManager.scale).toInt()
        val verticalTextPaint = Paint()
        var currentTextSize = 0
        verticalTextPaint.color = Color.TRANSPARENT
        verticalTextPaint.style = Paint.Style.FILL
        verticalTextPaint.typeface = verticalAxisManager.typeface
        verticalTextPaint.textSize = noMargin
        val maxTextSize = (15 * verticalScreenManager.scale).roundToInt()
        // Grows the label text until a sample value fills the axis width
        while (verticalTextPaint.measureText("33.331") < tArrayWidth && currentTextSize <= maxTextSize) {
            currentTextSize++
            verticalTextPaint.textSize = currentTextSize.toFloat()
        }
        // The loop stops at the first size whose sample text is at least the axis width, or one
        // past the cap: with scale 2 the cap is 30, so the size is at most 31. These are text
        // sizes, not pixel sizes: drawAxisLabels uses labelWidth as the value text size and
        // labelHeight, two thirds of it, as the unit text size, e.g. 24 and 16.
        verticalAxisManager.labelWidth = currentTextSize
        verticalAxisManager.labelHeight = currentTextSize * 2 / 3

        horizontalAxisManager.firstLabelX = screenManager.graphGraphics.textPadding
        val centerX = screenManager.width / 2.0f
        val centerY = screenManager.height / 2.0f
        // The saved zoom is applied with a second factor of 1 around the screen centre.
        nativeGraphBridge.transformScaleWithPivot(zoomLevel, 1.0f, centerX, centerY)
        // Runs last, after the screen width and cursor offset it reads are set; it also resets all
        // data and clears needsLayout.
        setupDateFormats()
    }

    /**
     * Rebuilds the cursor's values for the time under the cursor and returns true when any section
     * changed what is shown. The sections for two lines, a single line, bars, wind and piled bars
     * run in that order, and each ORs its own change flag into the result. If another thread holds
     * dataArrayLock, it returns false at once without touching the cursor.
     */
    fun updateCursor(): Boolean {
        if (!dataArrayLock.tryLock()) {
            return false
        }
        try {

        // ReentrantLock counts nested holds by one thread, so a count above one means this thread
        // already held the lock when it called.
        if (dataArrayLock.holdCount > 1) {
            Logger.debug("dataArrayLock state: on cursor update, is already held")
        }

        val cursorManager = cursorManager
        cursorManager.clear()

        val linesRenderer = linesRenderer
        val primaryMeasures = linesRenderer.currentMeasures
        val settings = settings
        val nativeGraphBridge = nativeGraphBridge
        val screenManager = screenManager
        val context = context
        val roundValues = settings.roundValues
        var hasData: Boolean

        val previousMeasures = linesRenderer.previousMeasures
        if (primaryMeasures != null && previousMeasures != null) {
            // A result of -1 is treated as no measure at the cursor time; the scale's link-points
            // threshold is passed as the limit.
            val primaryIndex = GraphUtils.findIndex(
                primaryMeasures,
                nativeGraphBridge.scaleGetTimestampAtPosition((cursorOffset - screenManager.width / 2).toFloat()),
                nativeGraphBridge.scaleGetLinkPointsThresholdAtIndex(selectedIndex)
            )
            val secondaryIndex = GraphUtils.findIndex(
                previousMeasures,
                nativeGraphBridge.scaleGetTimestampAtPosition((cursorOffset - screenManager.width / 2).toFloat()),
                nativeGraphBridge.scaleGetLinkPointsThresholdAtIndex(selectedIndex)
            )
            val measureType = currentMeasureType

            // Two-line section, used only when both current and previous measures exist.
            if (primaryIndex != -1 || secondaryIndex != -1) {
                val currentArray = linesRenderer.currentMeasures
                val primaryMeasure = if (primaryIndex != -1 && currentArray != null &&
                    primaryIndex < currentArray.size
                ) {
                    currentArray[primaryIndex]
                } else {
                    null
                }

                val previousArray = linesRenderer.previousMeasures
                val secondaryMeasure = if (secondaryIndex != -1 && previousArray != null &&
                    secondaryIndex < previousArray.size
                ) {
                    previousArray[secondaryIndex]
                } else {
                    null
                }

                // A side counts as unchanged when it is missing, or when its value and timestamp
                // equal what the cursor already holds.
                val valuesUnchanged = (primaryMeasure == null || primaryMeasure.value == cursorManager.primaryValue) &&
                    (secondaryMeasure == null || secondaryMeasure.value == cursorManager.secondaryValue) &&
                    (primaryMeasure == null || primaryMeasure.timestamp == cursorManager.lastTimestamp) &&
                    (secondaryMeasure == null || secondaryMeasure.timestamp == cursorManager.lastTimestamp)

                hasData = if (valuesUnchanged) {
                    false
                } else {
                    if (primaryMeasure != null) {
                        cursorManager.primaryValue = primaryMeasure.value
                    }
                    if (secondaryMeasure != null) {
                        cursorManager.secondaryValue = secondaryMeasure.value
                    }

                    // When the primary side is missing, the timestamp comes from the secondary.
                    // Timestamps are in seconds, while Date takes milliseconds.
                    val updatedTimestamp = primaryMeasure?.timestamp ?: secondaryMeasure!!.timestamp
                    cursorManager.lastTimestamp = updatedTimestamp
                    cursorManager.timestamp.time = updatedTimestamp * 1000
                    true
                }

                // Labels and cursor values are rebuilt even when nothing changed.
                cursorManager.updateLabels()

                val primaryPrefix = settings.getFormatter(context, measureType).prefix
                var primaryCursorValue: CursorValue? = null
                if (primaryIndex != -1) {
                    // Both lines are formatted with the current type's formatter and prefix and
                    // share the primary label; titles appear only when roundValues is set.
                    val text = "$primaryPrefix ${GraphUtils.formatValue(cursorManager.primaryValue, measureType, settings)}"
                    val title = linesRenderer.primaryType.getDataTypeTitle(context)
                    primaryCursorValue = CursorValue(
                        value = text,
                        hour = cursorManager.primaryLabel,
                        title = if (roundValues) title else null,
                        color = cursorManager.primaryColor
                    )
                }

                val secondaryPrefix = settings.getFormatter(context, measureType).prefix
                var secondaryCursorValue: CursorValue? = null
                if (secondaryIndex != -1) {
                    val text = "$secondaryPrefix ${GraphUtils.formatValue(cursorManager.secondaryValue, measureType, settings)}"
                    val title = linesRenderer.secondaryType.getDataTypeTitle(context)
                    secondaryCursorValue = CursorValue(
                        value = text,
                        hour = cursorManager.primaryLabel,
                        title = if (roundValues) title else null,
                        color = cursorManager.secondaryColor
                    )
                }

                val primaryPopupValue = primaryMeasure?.value
                val secondaryPopupValue = secondaryMeasure?.value
                val primaryPopupType = linesRenderer.primaryType
                val secondaryPopupType = linesRenderer.secondaryType

                if (primaryCursorValue != null) {
                    primaryCursorValue.image = null
                }
                if (secondaryCursorValue != null) {
                    secondaryCursorValue.image = null
                }
                if (primaryPopupValue != null) {
                    settings.getConfig(primaryPopupType)
                }
                if (secondaryPopupValue != null) {
                    settings.getConfig(secondaryPopupType)
                }

                val cursorValues = cursorManager.cursorValues
                if (primaryCursorValue != null) {
                    cursorValues.add(primaryCursorValue)
                }
                if (secondaryCursorValue != null) {
                    cursorValues.add(secondaryCursorValue)
                }
            } else if (cursorManager.primaryValue != -9999.9f) {
                cursorManager.primaryValue = -9999.9f
                cursorManager.secondaryValue = -9999.9f
                cursorManager.lastTimestamp = -9999L
                cursorManager.clear()
                hasData = true
            } else {
                hasData = false
            }
        } else {
            hasData = false
        }

        val singleMeasures = linesRenderer.currentMeasures
        // Single-line section, used only when there is no previous measure array; unlike the
        // two-line text, its value has no prefix.
        if (singleMeasures != null && linesRenderer.previousMeasures == null) {
            val measureIndex = GraphUtils.findIndex(
                singleMeasures,
                nativeGraphBridge.scaleGetTimestampAtPosition((cursorOffset - screenManager.width / 2).toFloat()),
                nativeGraphBridge.scaleGetLinkPointsThresholdAtIndex(selectedIndex)
            )
            val measureType = currentMeasureType

            val valueChanged: Boolean
            if (measureIndex != -1) {
                val currentArray = linesRenderer.currentMeasures
                val primaryMeasure = if (currentArray != null && measureIndex < currentArray.size) {
                    currentArray[measureIndex]
                } else {
                    null
                }

                if ((primaryMeasure == null || primaryMeasure.value == cursorManager.primaryValue) &&
                    (primaryMeasure == null || primaryMeasure.timestamp == cursorManager.lastTimestamp)
                ) {
                    valueChanged = false
                } else {
                    // primaryMeasure cannot be null here, because a null one makes the check above
                    // true.
                    cursorManager.primaryValue = primaryMeasure!!.value
                    cursorManager.lastTimestamp = primaryMeasure.timestamp
                    cursorManager.timestamp.time = primaryMeasure.timestamp * 1000
                    valueChanged = true
                }

                cursorManager.updateLabels()
                val text = GraphUtils.formatValue(cursorManager.primaryValue, measureType, settings)
                val title = linesRenderer.primaryType.getDataTypeTitle(context)
                val cursorValue = CursorValue(
                    value = text,
                    hour = cursorManager.primaryLabel,
                    title = if (roundValues) title else null,
                    color = cursorManager.primaryColor
                )

                val primaryPopupValue = primaryMeasure?.value
                val primaryType = linesRenderer.primaryType
                cursorValue.image = null
                if (primaryPopupValue != null) {
                    settings.getConfig(primaryType)
                }

                cursorManager.cursorValues.add(cursorValue)
            } else if (cursorManager.primaryValue == -9999.9f) {
                valueChanged = false
            } else {
                cursorManager.primaryValue = -9999.9f
                cursorManager.secondaryValue = -9999.9f
                cursorManager.lastTimestamp = -9999L
                cursorManager.clear()
                valueChanged = true
            }
            hasData = hasData or valueChanged
        }

        val barRenderer = barRenderer
        val barMeasures = barRenderer.measureArrays
        if (!barMeasures.isEmpty()) {
            // Bar section. The measure arrays and the type list are copied into immutable lists,
            // and only the first entry of each is used.
            val dataArray: List<Array<GraphMeasureWithTimestamp>> =
                (if (barMeasures.isEmpty()) null else barMeasures)?.let { ImmutableList.copyOf(it) } ?: emptyList()
            val dataTypes = barRenderer.dataTypes
            val measureTypes: List<GraphDataType> =
                (if (dataTypes.isEmpty()) null else dataTypes)?.let { ImmutableList.copyOf(it) } ?: emptyList()

            val hasChange: Boolean
            if (!dataArray.isEmpty() && !measureTypes.isEmpty()) {
                // The cursor time is shifted by barTimeOffset before the lookup, and the tolerance
                // is the bar time resolution for the selected scale index.
                val index = GraphUtils.findIndexWithinTolerance(
                    dataArray.first(),
                    nativeGraphBridge.scaleGetTimestampAtPosition((cursorOffset - screenManager.width / 2).toFloat()) + cursorManager.barTimeOffset.toLong(),
                    nativeGraphBridge.scaleGetBarTimeResolutionForScaleIndex(selectedIndex)
                )
                val tickTitle = measureTypes.first().getDataTypeTitle(context)
                val dataEntry = dataArray.first()
                val unit = settings.getFormatter(context, measureTypes.first()).getUnit()
                val measureType = measureTypes.first()

                if (index != -1) {
                    // An index past the end of the first array is logged and counts as no change.
                    if (index <= dataEntry.size - 1) {
                        val entry = dataEntry[index]
                        val value = entry.value
                        if (value == cursorManager.barValue && entry.timestamp == cursorManager.lastTimestamp) {
                            hasChange = false
                        } else {
                            cursorManager.barValue = value
                            cursorManager.lastTimestamp = entry.timestamp
                            cursorManager.timestamp.time = entry.timestamp * 1000
                            cursorManager.refreshLabels()
                            hasChange = true
                        }

                        // A type missing from cursorValueVisibility is shown.
                        val renderOption = settings.cursorValueVisibility[measureType]
                        val shouldRenderCursor = renderOption ?: true

                        // The hour field holds the unit string here, unlike in the line sections.
                        val barCursorValue = if (shouldRenderCursor) {
                            CursorValue(
                                value = GraphUtils.formatValue(cursorManager.barValue, measureType, settings),
                                hour = unit,
                                title = if (roundValues) tickTitle else null,
                                color = cursorManager.barColor
                            )
                        } else {
                            null
                        }

                        if (barCursorValue != null) {
                            cursorManager.cursorValues.add(barCursorValue)
                        }
                    } else {
                        Logger.debug("index ($index): mean array length (${dataEntry.size})")
                        hasChange = false
                    }
                } else if (cursorManager.barValue != -9999.9f) {
                    cursorManager.barValue = -9999.9f
                    cursorManager.lastTimestamp = -9999L
                    cursorManager.clear()
                    hasChange = true
                } else {
                    hasChange = false
                }
            } else {
                Logger.warn("dataArray's size is ${dataArray.size} & measureTypes's size is ${measureTypes.size}")
                hasChange = false
            }
            hasData = hasData or hasChange
        }

        val windRenderer = windRenderer
        val windStrengthMeasures = windRenderer.windStrengthMeasures
        // Wind section, used only when all four wind arrays exist. The index comes from the
        // strength array and is reused for the other three, which yield null when shorter.
        if (windStrengthMeasures != null &&
            windRenderer.windAngleMeasures != null &&
            windRenderer.gustStrengthMeasures != null &&
            windRenderer.gustAngleMeasures != null
        ) {
            val index = GraphUtils.findIndex(
                windStrengthMeasures,
                nativeGraphBridge.scaleGetTimestampAtPosition((cursorOffset - screenManager.width / 2).toFloat()),
                nativeGraphBridge.scaleGetLinkPointsThresholdAtIndex(selectedIndex)
            )
            val measureType = currentMeasureType
            val windScale = screenManager.scale
            val resourceScale = graphicsManager.scale

            val windChanged: Boolean
            if (index != -1) {
                val strengths = windRenderer.windStrengthMeasures
                val speedEntry = if (index < (strengths ?: arrayOf()).size && strengths != null) {
                    strengths.getOrNull(index)
                } else {
                    null
                }
                val angles = windRenderer.windAngleMeasures
                val angleEntry = if (index < (angles ?: arrayOf()).size && angles != null) {
                    angles.getOrNull(index)
                } else {
                    null
                }
                val gustStrengths = windRenderer.gustStrengthMeasures
                val gustEntry = if (index < (gustStrengths ?: arrayOf()).size && gustStrengths != null) {
                    gustStrengths.getOrNull(index)
                } else {
                    null
                }
                val gustAngles = windRenderer.gustAngleMeasures
                val gustAngleEntry = if (index < (gustAngles ?: arrayOf()).size && gustAngles != null) {
                    gustAngles.getOrNull(index)
                } else {
                    null
                }

                // True means nothing changed: every present entry matches the cursor and the
                // strength timestamp matches lastTimestamp.
                val hasUpdatedValues = (speedEntry == null || speedEntry.value == cursorManager.windStrength) &&
                    (angleEntry == null || angleEntry.value == cursorManager.windAngle) &&
                    (gustEntry == null || gustEntry.value == cursorManager.gustStrength) &&
                    (gustAngleEntry == null || gustAngleEntry.value == cursorManager.gustAngle) &&
                    (speedEntry == null || speedEntry.timestamp == cursorManager.lastTimestamp)

                windChanged = if (!hasUpdatedValues) {
                    // Missing entries become 0, and a missing timestamp becomes 0.
                    cursorManager.windStrength = speedEntry?.value ?: 0f
                    cursorManager.windAngle = angleEntry?.value ?: 0f
                    cursorManager.gustStrength = gustEntry?.value ?: 0f
                    cursorManager.gustAngle = gustAngleEntry?.value ?: 0f
                    val updatedTimestamp = speedEntry?.timestamp ?: 0L
                    cursorManager.lastTimestamp = updatedTimestamp
                    cursorManager.timestamp.time = updatedTimestamp * 1000
                    cursorManager.refreshLabels()

                    val formattedSpeed = GraphUtils.formatValue(cursorManager.windStrength, measureType, settings)
                    val speedHour = cursorManager.primaryLabel
                    // Icons are scaled by screen scale over graphics scale, as the indicator
                    // textures are in onSurfaceChanged.
                    val iconScale = windScale / resourceScale
                    val strengthValue = cursorManager.windStrength
                    val angleValue = cursorManager.windAngle
                    val isVariable = WindUtils.isVariable(angleValue)
                    val windUnit = settings.windUnit
                    // A variable direction shows the variable icon; otherwise a calm strength for
                    // the wind unit shows the calm icon; otherwise the arrow is rotated by the
                    // angle truncated to whole degrees. Gusts pick their icon the same way.
                    val speedIcon = if (isVariable) {
                        val source = BitmapFactory.decodeResource(context.resources, R.drawable.grp_variable_mean)
                        Bitmap.createScaledBitmap(
                            source,
                            (source.width * iconScale).toInt(),
                            (source.height * iconScale).toInt(),
                            true
                        )
                    } else if (WindUtils.isCalm(strengthValue, windUnit)) {
                        val source = BitmapFactory.decodeResource(context.resources, R.drawable.grp_calm_mean)
                        Bitmap.createScaledBitmap(
                            source,
                            (source.width * iconScale).toInt(),
                            (source.height * iconScale).toInt(),
                            true
                        )
                    } else {
                        val source = BitmapFactory.decodeResource(context.resources, R.drawable.grp_arrow_mean)
                        WindUtils.rotateArrow(
                            Bitmap.createScaledBitmap(
                                source,
                                (source.width * iconScale).toInt(),
                                (source.height * iconScale).toInt(),
                                true
                            ),
                            angleValue.toInt()
                        )
                    }
                    val speedCursorValue = CursorValue(
                        value = formattedSpeed,
                        hour = speedHour,
                        image = speedIcon,
                        color = cursorManager.primaryColor
                    )

                    val formattedGust = GraphUtils.formatValue(cursorManager.gustStrength, measureType, settings)
                    val gustHour = cursorManager.primaryLabel
                    val gustValue = cursorManager.gustStrength
                    val gustAngleValue = cursorManager.gustAngle
                    val gustIcon = if (WindUtils.isVariable(gustAngleValue)) {
                        val source = BitmapFactory.decodeResource(context.resources, R.drawable.grp_variable_gust)
                        Bitmap.createScaledBitmap(
                            source,
                            (source.width * iconScale).toInt(),
                            (source.height * iconScale).toInt(),
                            true
                        )
                    } else if (WindUtils.isCalm(gustValue, windUnit)) {
                        val source = BitmapFactory.decodeResource(context.resources, R.drawable.grp_calm_gust)
                        Bitmap.createScaledBitmap(
                            source,
                            (source.width * iconScale).toInt(),
                            (source.height * iconScale).toInt(),
                            true
                        )
                    } else {
                        val source = BitmapFactory.decodeResource(context.resources, R.drawable.grp_arrow_gust)
                        WindUtils.rotateArrow(
                            Bitmap.createScaledBitmap(
                                source,
                                (source.width * iconScale).toInt(),
                                (source.height * iconScale).toInt(),
                                true
                            ),
                            gustAngleValue.toInt()
                        )
                    }
                    val gustCursorValue = CursorValue(
                        value = formattedGust,
                        hour = gustHour,
                        image = gustIcon,
                        color = cursorManager.secondaryColor
                    )
                    // Wind cursor values are added only in this changed branch.
                    val cursorValues = cursorManager.cursorValues
                    cursorValues.add(speedCursorValue)
                    cursorValues.add(gustCursorValue)
                    true
                } else {
                    false
                }
            } else if (cursorManager.windStrength != -9999.9f) {
                cursorManager.windStrength = -9999.9f
                cursorManager.windAngle = -9999.9f
                cursorManager.gustStrength = -9999.9f
                cursorManager.gustAngle = -9999.9f
                cursorManager.lastTimestamp = -9999L
                cursorManager.clear()
                windChanged = true
            } else {
                windChanged = false
            }
            hasData = windChanged or hasData
        }

        val pileRenderer = piledBarRenderer
        // Piled bar section, used when the piled bar scale manager and both measure arrays exist.
        if (pileRenderer.scaleManager != null && pileRenderer.primaryMeasures != null && pileRenderer.secondaryMeasures != null) {
            cursorManager.clear()

            val normalized = nativeGraphBridge.scaleGetTimestampAtPosition((cursorOffset - screenManager.width / 2).toFloat())
            val tolerance = nativeGraphBridge.scaleGetPiledBarTimeResolutionForScaleIndex(selectedIndex)
            val primaryArray = pileRenderer.primaryMeasures
            val primaryIndex: Int? = if (primaryArray != null) {
                GraphUtils.findIndexWithinTolerance(primaryArray, normalized, tolerance)
            } else {
                null
            }
            val secondaryArray = pileRenderer.secondaryMeasures
            val secondaryIndex: Int? = if (secondaryArray != null) {
                GraphUtils.findIndexWithinTolerance(secondaryArray, normalized, tolerance)
            } else {
                null
            }

            val stackedHasData: Boolean
            if (primaryIndex != null && secondaryIndex != null) {
                val measureType = currentMeasureType
                if (primaryIndex != -1 || secondaryIndex != -1) {
                    val primaryMeasuresArray = pileRenderer.primaryMeasures
                    val secondaryMeasuresArray = pileRenderer.secondaryMeasures
                    val primaryMeasure = if (primaryIndex != -1 && primaryMeasuresArray != null) {
                        primaryMeasuresArray[primaryIndex]
                    } else {
                        null
                    }
                    val secondaryMeasure = if (secondaryIndex != -1 && secondaryMeasuresArray != null) {
                        secondaryMeasuresArray[secondaryIndex]
                    } else {
                        null
                    }

                    if (primaryMeasure != null) {
                        val value = primaryMeasure.value
                        // The stored value is the measure times the scale manager's maxValue: 0.25
                        // with maxValue 8 is stored as 2.
                        if (cursorManager.primaryPiledValue != value || cursorManager.lastTimestamp != primaryMeasure.timestamp) {
                            val scaleManager = pileRenderer.scaleManager!!
                            cursorManager.primaryPiledValue = value * scaleManager.maxValue
                            val currentCursorTimestamp = cursorManager.lastTimestamp
                            if (currentCursorTimestamp == -9999L || currentCursorTimestamp != primaryMeasure.timestamp) {
                                cursorManager.lastTimestamp = primaryMeasure.timestamp
                            }
                        }
                    }

                    if (secondaryMeasure != null) {
                        val value = secondaryMeasure.value
                        if (cursorManager.secondaryPiledValue != value || cursorManager.lastTimestamp != secondaryMeasure.timestamp) {
                            val scaleManager = pileRenderer.scaleManager!!
                            cursorManager.secondaryPiledValue = value * scaleManager.maxValue
                            val currentCursorTimestamp = cursorManager.lastTimestamp
                            if (currentCursorTimestamp == -9999L || currentCursorTimestamp != secondaryMeasure.timestamp) {
                                cursorManager.lastTimestamp = secondaryMeasure.timestamp
                            }
                        }
                    }

                    // lastTimestamp is in seconds, and TimeUnit converts it to milliseconds.
                    cursorManager.timestamp.time = TimeUnit.SECONDS.toMillis(cursorManager.lastTimestamp)

                    val meltingLegacy = pileRenderer.useKiloUnits
                    var hour = settings.getFormatter(context, measureType).getUnit()

                    // Energy sum types show kWh when the piled bar renderer uses kilo units; all
                    // other cases use the formatter's unit.
                    if ((measureType is GraphDataType.SumEnergyElecHotWater ||
                            measureType is GraphDataType.SumEnergyElecHeating ||
                            measureType is GraphDataType.SumEnergyGazHotWater ||
                            measureType is GraphDataType.SumEnergyGazHeating) &&
                        meltingLegacy
                    ) {
                        hour = context.getString(R.string.GRP_UNIT_KWH)
                    }

                    cursorManager.updateLabels()
                    val primaryLabel = GraphUtils.formatValue(cursorManager.primaryPiledValue, measureType, settings)
                    val secondaryLabel = GraphUtils.formatValue(cursorManager.secondaryPiledValue, measureType, settings)
                    // The total is the sum of the two stored values.
                    val sumLabel = GraphUtils.formatValue(
                        cursorManager.primaryPiledValue + cursorManager.secondaryPiledValue,
                        measureType,
                        settings
                    )
                    val primaryTitle = settings.getFormatter(context, measureType).prefix
                    val primaryRoundTitle = pileRenderer.primaryType.getDataTypeTitle(context)
                    val primaryTitleValue = if (roundValues) primaryRoundTitle else null

                    val primaryEntry = CursorValue(
                        value = "$primaryTitle $primaryLabel",
                        hour = hour,
                        title = primaryTitleValue,
                        color = settings.getColor(context, pileRenderer.primaryType)
                    )
                    val secondaryTitle = settings.getFormatter(context, measureType).prefix
                    val secondaryRoundTitle = pileRenderer.secondaryType.getDataTypeTitle(context)
                    val secondaryTitleValue = if (roundValues) secondaryRoundTitle else null

                    val secondaryEntry = CursorValue(
                        value = "$secondaryTitle $secondaryLabel",
                        hour = hour,
                        title = secondaryTitleValue,
                        color = settings.getColor(context, pileRenderer.secondaryType)
                    )
                    // A side with no measure at the cursor is shown through
                    // CursorValue.withZeroValue.
                    val resolvedPrimary = if (primaryIndex == -1) {
                        CursorValue.withZeroValue(primaryEntry)
                    } else {
                        primaryEntry
                    }

                    val resolvedSecondary = if (secondaryIndex == -1) {
                        CursorValue.withZeroValue(secondaryEntry)
                    } else {
                        secondaryEntry
                    }

                    val sumType = context.getString(R.string.GRP__TOTAL_TITLE)
                    val totalTitle = if (roundValues) sumType else null
                    val totalEntry = CursorValue(
                        value = sumLabel,
                        hour = hour,
                        title = totalTitle,
                        sum = true
                    )
                    // Entries go into the cursor list in the order total, primary, secondary.
                    val cursorValues = cursorManager.cursorValues
                    cursorValues.add(totalEntry)
                    cursorValues.add(resolvedPrimary)
                    cursorValues.add(resolvedSecondary)
                    // This section reports a change on every call where either side is found.
                    stackedHasData = true
                } else {
                    // When neither side is found, the values go back to the sentinel and no change
                    // is reported.
                    cursorManager.primaryPiledValue = -9999.9f
                    cursorManager.secondaryPiledValue = -9999.9f
                    cursorManager.lastTimestamp = -9999L
                    cursorManager.clear()
                    stackedHasData = false
                }
            } else {
                stackedHasData = false
            }

            hasData = hasData or stackedHasData
        }

        return hasData
        } finally {
            // The lock is released here, whether or not the body completes normally.
            dataArrayLock.unlock()
        }
    }

    /**
     * Sets the lines scale unit from the formatter of the chosen type, which is normally
     * currentMeasureType. When the set holds an electric sum, the first measure that is not an
     * electric sum is chosen; otherwise, with a gas sum, the first that is not a gas sum. If no
     * such measure exists, currentMeasureType is used.
     */
    fun updateVerticalUnit(measureMap: Set<GraphMeasures>) {
        val verticalScaleManager = linesRenderer.scaleManager
        var chosenType = currentMeasureType

        val filteredMeasures = measureMap.map {
            it.dataType
        }

        // contains depends on GraphDataType's equals matching freshly created instances, while the
        // filters below use type checks.
        val containsElecHeating = filteredMeasures.contains(GraphDataType.SumEnergyElecHeating())
        val containsElecHotWater = filteredMeasures.contains(GraphDataType.SumEnergyElecHotWater())
        val containsGazHotWater = filteredMeasures.contains(GraphDataType.SumEnergyGazHotWater())
        val containsGazHeating = filteredMeasures.contains(GraphDataType.SumEnergyGazHeating())

        if (containsElecHeating || containsElecHotWater || containsGazHotWater || containsGazHeating) {
            val hasElecHeating = measureMap.map {
                it.dataType
            }.contains(GraphDataType.SumEnergyElecHeating())

            val hasElecHotWater = measureMap.map {
                it.dataType
            }.contains(GraphDataType.SumEnergyElecHotWater())

            chosenType = if (hasElecHeating || hasElecHotWater) {
                val filteredElecMeasures = measureMap.filter {
                    val measureType = it.dataType
                    !(measureType is GraphDataType.SumEnergyElecHeating ||
                        measureType is GraphDataType.SumEnergyElecHotWater)
                }
                filteredElecMeasures.firstOrNull()?.dataType ?: chosenType
            } else {
                val filteredGazMeasures = measureMap.filter {
                    val measureType = it.dataType
                    !(measureType is GraphDataType.SumEnergyGazHotWater ||
                        measureType is GraphDataType.SumEnergyGazHeating)
                }
                filteredGazMeasures.firstOrNull()?.dataType ?: chosenType
            }
        }

        verticalScaleManager.unit = settings.getFormatter(context, chosenType).getUnit()
    }

    /**
     * Uploads two lines into a pair of line slots and cross-fades from the pair shown before. The
     * pair is 4 and 5 when slot 2 is visible and 2 and 3 otherwise, so successive calls alternate:
     * 2/3, then 4/5 while 2/3 fade out, then 2/3 again. Null or empty measures change nothing;
     * with measures but any null buffer, only the indicators and range are updated.
     */
    fun updateLines(
        measures: Array<GraphMeasureWithTimestamp>?,
        buffer0: FloatBuffer?,
        buffer1: IntBuffer?,
        buffer2: FloatBuffer?,
        indices: IntBuffer?
    ) {
        if (measures == null || measures.isEmpty()) return

        val lineSeries = linesRenderer
        if (measures.isNotEmpty() && buffer0 != null && buffer1 != null && buffer2 != null && indices != null) {
            // enabledSeries needs at least as many entries as the bridge's maximum line count,
            // since every slot index is read and written.
            val visibilities = lineSeries.enabledSeries
            val seriesPrimary = if (visibilities[2]) 4 else 2

            // Buffers are rewound so remaining() covers their full content, which is passed as the
            // count.
            buffer0.position(0)
            buffer1.position(0)
            val bridge = lineSeries.bridge
            bridge.dataUpdateLine(seriesPrimary, buffer0, buffer0.remaining())
            bridge.dataUpdateLineIndices(seriesPrimary, buffer1, buffer1.remaining())

            val seriesSecondary = seriesPrimary + 1
            buffer2.position(0)
            indices.position(0)
            bridge.dataUpdateLine(seriesSecondary, buffer2, buffer2.remaining())
            bridge.dataUpdateLineIndices(seriesSecondary, indices, indices.remaining())

            lineSeries.outlineIndices = null
            // iterateTicks now reads these secondary-line indices, since outline indices are
            // cleared.
            lineSeries.pointIndices = indices
            val fadeOutIndices = ArrayList<Int>()
            val fillIndices = ArrayList<Int>()
            val lineCount = bridge.viewPropertiesGetMaxLines()

            for (index in 0 until lineCount) {
                if (index == seriesPrimary || index == seriesSecondary) {
                    visibilities[index] = true
                    fillIndices.add(index)
                    // New slots start transparent and animate to full opacity, while slots that
                    // were visible before animate to 0.
                    bridge.viewPropertiesSetAlphaForLine(index, 0.0f)
                    bridge.viewPropertiesActivateLine(index)
                    bridge.viewPropertiesEnableLines()
                    bridge.viewPropertiesSetLineType(index, 1)
                } else {
                    if (visibilities[index]) {
                        fadeOutIndices.add(index)
                    }
                    visibilities[index] = false
                }
            }

            lineSeries.lineFadeAnimation.animateTo(fillIndices, 1.0f)
            lineSeries.fillFadeAnimation.animateTo(fadeOutIndices, 0.0f)
        }

        indicatorsManager.measures = measures
        // Measures are taken as ordered in time, first to last, for rangeStart and rangeEnd.
        rangeStart = measures[0].timestamp
        rangeEnd = measures[measures.size - 1].timestamp
    }

    /**
     * Redraws the vertical axis labels as one bitmap per label position and hands them to the
     * bridge. The left side shows the lines scale value and unit; when a bar or piled bar scale
     * exists, the right side shows its value and unit. Axis buffers are rebuilt right after
     * isSingleAxis is updated.
     */
    fun drawAxisLabels() {
        screenManager.graphGraphics.isSingleAxis = barRenderer.scaleManager == null
        updateAxisBuffers()

        val verticalAxis = verticalAxisManager
        val axisScreen = verticalAxis.screenManager
        // Bitmap size in pixels. The manager's labelWidth and labelHeight, read below, are text
        // sizes instead.
        val labelWidth = (axisScreen.graphGraphics.getWidth() * axisScreen.scale).toInt()
        val labelHeight = (axisScreen.graphGraphics.bottomMargin * axisScreen.scale).toInt()
        val bridge = verticalAxis.nativeGraphBridge
        val verticalTicksCount = bridge.viewPropertiesGetMaxVerticalAxisScales()

        for (i in 0 until verticalTicksCount) {
            val secondaryLabelValue = verticalAxis.listener.getSecondaryValue(i, verticalTicksCount)
            val primaryLabelValue = verticalAxis.listener.getPrimaryValue(i, verticalTicksCount)
            val leftUnitText = verticalAxis.listener.getUnitLabel()
            val rightUnitText = verticalAxis.listener.getTitle() ?: ""
            val valueTypeface = verticalAxis.typeface
            val valueTextSize = verticalAxis.labelWidth
            val unitTypeface = verticalAxis.boldTypeface
            val unitTextSize = verticalAxis.labelHeight
            val leftColor = verticalAxis.listener.getPrecision()
            val rightColor = verticalAxis.listener.getMaxValue() ?: 0
            val screenManagerScale = axisScreen.scale

            val labelBitmap = Bitmap.createBitmap(labelWidth, labelHeight, Bitmap.Config.ARGB_8888)
            val bitmapCanvas = Canvas(labelBitmap)
            val paint = Paint()
            paint.isAntiAlias = true
            paint.color = Color.TRANSPARENT
            paint.style = Paint.Style.FILL
            bitmapCanvas.drawPaint(paint)

            // Whole numbers with the default locale's grouping, e.g. 1234 as 1,234 in English.
            val numberFormat = NumberFormat.getInstance(Locale.getDefault())
            numberFormat.maximumFractionDigits = 0
            numberFormat.minimumFractionDigits = 0
            val leftLabelText = numberFormat.format(secondaryLabelValue)
            val leftTextBounds = Rect()
            val leftUnitBounds = Rect()
            val valueSize = valueTextSize.toFloat()
            paint.textSize = valueSize
            paint.typeface = valueTypeface
            paint.getTextBounds(leftLabelText, 0, leftLabelText.length, leftTextBounds)
            val unitSize = unitTextSize.toFloat()
            paint.textSize = unitSize
            paint.typeface = unitTypeface
            paint.getTextBounds(leftUnitText, 0, leftUnitText.length, leftUnitBounds)
            val textGap = (1.5f * screenManagerScale).toInt()
            val unitRaise = (3.0f * screenManagerScale).toInt()
            // Baseline that centres the value text vertically: text 20 pixels high in a 40-pixel
            // label gives 30.
            val valueY = (leftTextBounds.height() + labelHeight) / 2

            val leftUnitX: Int
            val leftUnitY: Int
            val rightUnitY: Int
            val rightValueY: Int
            val rightText: String
            val rightValueX: Int
            val rightUnitX: Int
            val leftValueX: Int
            // With two sides, the left value sits 5 scaled pixels from the edge and its unit
            // follows after a 1.5-pixel gap, raised 3 scaled pixels. The right unit sits 4 scaled
            // pixels from the right edge, with its value to its left.
            if (primaryLabelValue != null) {
                numberFormat.maximumFractionDigits = 0
                numberFormat.minimumFractionDigits = 0
                rightText = numberFormat.format(primaryLabelValue)
                val rightTextBounds = Rect()
                val rightUnitBounds = Rect()
                paint.textSize = valueSize
                paint.typeface = valueTypeface
                paint.getTextBounds(rightText, 0, rightText.length, rightTextBounds)
                paint.textSize = unitSize
                paint.typeface = unitTypeface
                paint.getTextBounds(rightUnitText, 0, rightUnitText.length, rightUnitBounds)
                leftValueX = (5.0f * screenManagerScale).toInt()
                leftUnitX = leftTextBounds.width() + leftValueX + textGap
                leftUnitY = valueY - unitRaise
                rightUnitX = labelWidth - rightUnitBounds.width() - (screenManagerScale * 4.0f).toInt()
                rightValueX = rightUnitX - rightTextBounds.width() - textGap
                rightUnitY = leftUnitY
                rightValueY = valueY
            } else {
                // With one side, value and unit are centred together, with one scaled pixel
                // allowed between them.
                val unitWidth = leftUnitBounds.width()
                leftValueX = ((labelWidth - (screenManagerScale * 1.0f + (leftTextBounds.width() + unitWidth))) / 2.0f).toInt()
                leftUnitX = leftTextBounds.width() + leftValueX + textGap
                leftUnitY = valueY - unitRaise
                rightText = ""
                rightUnitY = 0
                rightValueX = 0
                rightValueY = 0
                rightUnitX = 0
            }

            // The units are drawn first, while the shared Paint still has the bold unit size; the
            // Paint then switches back to the value size for the values.
            paint.color = leftColor
            bitmapCanvas.drawText(leftUnitText, leftUnitX.toFloat(), leftUnitY.toFloat(), paint)
            if (primaryLabelValue != null) {
                // The right-hand color is 0, fully transparent, when no bar-side scale exists.
                paint.color = rightColor
                bitmapCanvas.drawText(rightUnitText, rightUnitX.toFloat(), rightUnitY.toFloat(), paint)
            }
            paint.textSize = valueSize
            paint.typeface = valueTypeface
            paint.color = leftColor
            bitmapCanvas.drawText(leftLabelText, leftValueX.toFloat(), valueY.toFloat(), paint)
            if (primaryLabelValue != null) {
                paint.color = rightColor
                bitmapCanvas.drawText(rightText, rightValueX.toFloat(), rightValueY.toFloat(), paint)
            }
            bridge.dataSetHudVerticalAxisTexture(i, labelWidth, labelHeight, labelBitmap)
        }
        // Once all labels are set, the textures are enabled and the manager's isVisible flag is
        // cleared.
        bridge.viewPropertiesSetEnableVerticalAxisTextures(true)
        verticalAxis.isVisible = false
    }
}
