/*
 * Draws measurement graphs through a native graph library and keeps the cursor readout in step
 * with them. requestMeasures resets the per-request state, counts how many line and bar series it
 * expects, and hands a list of requests to the listener. dispatchMeasures takes each result and
 * routes it by measure type into line, bar, energy or wind storage. It computes the vertical scale
 * and fills direct buffers, and once every expected series is in, it records the scale index and
 * marks the bars dirty. isCursorActive, under renderLock, finds the measure nearest the cursor and
 * rebuilds the labels, dates, icons and colors. prepareLayout, updateAxisBuffers and
 * applyYTransform reset the state and place the axes and the vertical transform in coordinates
 * normalized to -1..1.
 */
package com.dordatix.graph.surface.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;

import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.graph.helper.EnergyHelper;
import com.dordatix.graph.models.GraphCursor;
import com.dordatix.graph.models.GraphMeasureWithTimestamp;
import com.dordatix.graph.models.GraphMeasures;
import com.dordatix.graph.models.GraphSettings;
import com.dordatix.graph.models.MeasureType;
import com.dordatix.graph.models.input.GraphExtraDataType;
import com.dordatix.graph.models.input.GraphRoom;
import com.dordatix.graph.models.input.GraphVisualizationType;
import com.dordatix.graph.storage.GraphStorageManager;
import com.dordatix.graph.surface.GraphLibraryBridge;
import com.dordatix.graph.surface.VerticalScaleManager;
import com.dordatix.graph.surface.animation.Animation;
import com.dordatix.graph.surface.models.GraphGraphics;
import com.dordatix.graph.utils.GraphCommonUtils;
import com.dordatix.graph.utils.GraphUtils;
import com.dordatix.graph.utils.WindUtils;
import com.dordatix.logger.Logger;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Many fields read here are inherited from GraphGLRenderer, among them viewWidth, viewHeight,
 * density, baseTimestamp, cursorOffset, lastScaleIndex, the vertical scale managers and the
 * animations. The public fields below hold data between calls: requestMeasures fills the
 * expectations, dispatchMeasures fills the data and buffers, and isCursorActive reads the data
 * back under renderLock.
 */
public class GraphRenderer extends GraphGLRenderer {
    /**
     * Running maximum across the line series of one request. requestMeasures sets it to
     * -Float.MAX_VALUE so the first series replaces it through Math.max; the wind path assigns it
     * directly from the gust-strength series instead.
     */
    public float maxValue;
    /**
     * Running minimum, the mirror of maxValue: it starts at Float.MAX_VALUE per request and is
     * lowered by Math.min. The wind path assigns it from the wind-strength series.
     */
    public float minValue;
    public int sampleCount;
    public ArrayList<MeasureType> loadedMeasureTypes;
    /**
     * Set from the first line series, or from the gust-strength series on the wind path.
     * updateColors uses it for the tertiary color, which goes to line slots 3 and 5.
     */
    public MeasureType primaryMeasureType;
    /**
     * Set from the second line series, or from the wind-strength series on the wind path.
     * updateColors uses it for the secondary color, which goes to line slots 2 and 4.
     */
    public MeasureType secondaryMeasureType;
    public MeasureType currentMeasureType;
    /**
     * One Date reused on every cursor update. Measure timestamps are in seconds, so each use calls
     * setTime with the timestamp times 1000.
     */
    public Date cursorDate;
    public int cursorColor1;
    public int cursorColor2;
    public int mainColor;
    public int secondaryColor;
    public int tertiaryColor;
    /**
     * The vertex and index buffers below are direct buffers in native byte order, so the native
     * library can read them. prepareLayout and requestMeasures drop them by setting them to null,
     * and dispatchMeasures or buildBarBuffers allocate fresh ones for each result.
     */
    public FloatBuffer primaryLineBuffer;
    public FloatBuffer secondaryLineBuffer;
    public FloatBuffer windVectorBuffer;
    public FloatBuffer windLineBuffer;
    public FloatBuffer windArrowBuffer;
    public FloatBuffer windGustArrowBuffer;
    public FloatBuffer windGustBuffer;
    public FloatBuffer barVertexBuffer;
    public FloatBuffer barColorBuffer;
    public IntBuffer primaryIndexBuffer2;
    public IntBuffer secondaryIndexBuffer2;
    public IntBuffer barIndexBuffer;
    public IntBuffer windIndexBuffer;
    public IntBuffer windLineIndexBuffer;
    public IntBuffer windArrowIndexBuffer;
    public IntBuffer windGustArrowIndexBuffer;
    /**
     * The measure arrays that isCursorActive searches. Which set is non-null decides which cursor
     * branch runs: primary only, primary plus secondary, the four cursor wind arrays, or
     * barMeasures.
     */
    public GraphMeasureWithTimestamp[] primaryMeasures;
    public IntBuffer windGustIndexBuffer;
    public GraphMeasureWithTimestamp[] secondaryMeasures;
    public Typeface axisTypeface2;
    public GraphMeasureWithTimestamp[] cursorLowMeasures;
    public Typeface labelTypeface;
    public GraphMeasureWithTimestamp[] cursorHighMeasures;
    public GraphMeasureWithTimestamp[] cursorGustMeasures;
    public GraphMeasureWithTimestamp[] cursorGustAngleMeasures;
    /**
     * Wind series collect here one type at a time until isWindDataReady, or the upscaled checks,
     * report that every needed array is present. They are then moved to the cursor wind arrays and
     * cleared.
     */
    public GraphMeasureWithTimestamp[] windStrengthMeasures;
    public GraphMeasureWithTimestamp[] windAngleMeasures;
    public SurfaceViewListener listener;
    public GraphMeasureWithTimestamp[] gustStrengthMeasures;
    public MeasureType selectedMeasureType;
    public GraphMeasureWithTimestamp[] gustAngleMeasures;
    public TimeZone timeZone;
    public GraphMeasureWithTimestamp[] windStrengthUpscaledMeasures;
    public GraphMeasureWithTimestamp[] windAngleUpscaledMeasures;
    public int pointCount;
    public GraphMeasureWithTimestamp[] barMeasures;
    /**
     * Scale index of the last complete data set, taken from the GraphMeasures that finished it,
     * just before barsDirty is raised.
     */
    public int measureScaleIndex;
    /**
     * One flag per native line slot. updateLines sets the flag for the two slots it writes and
     * clears all the others; prepareLayout clears all of them and sets each slot's alpha to 0.
     */
    public boolean[] lineVisibility;
    /**
     * -9999.9 marks 'no value shown'. isCursorActive compares against it to decide whether a
     * cursor that lost its match still needs one clearing update.
     */
    public float cursorValue = -9999.9F;
    public float cursorValueA = -9999.9F;
    public float cursorValueB = -9999.9F;
    public float cursorSpeed = -9999.9F;
    public float cursorAngle = -9999.9F;
    public float cursorGustSpeed = -9999.9F;
    public float cursorGustAngle = -9999.9F;
    /**
     * Paired with the cursor values: a change of either the value or this timestamp counts as a
     * new cursor position.
     */
    public long cursorTimestamp = -9999L;
    /**
     * Unit text for the selected measure type, set by setMeasureType and copied into both cursor
     * unit fields whenever a label is built.
     */
    public String unitSuffix = "";
    public String cursorLabel = null;
    public String cursorUnit = null;
    public String cursorLabel2 = null;
    public String cursorUnit2 = null;
    public String cursorDateText = null;
    public String cursorDateText2 = null;
    public Bitmap cursorIcon1 = null;
    public Bitmap cursorIcon2 = null;
    /**
     * Holds the primary, secondary and fallback energy series. buildBarBuffers turns them into
     * normalized bars whenever hasMeasures() reports data.
     */
    public EnergyHelper energyHelper = new EnergyHelper();
    /**
     * lineCount is how many line series requestMeasures expects; loadedLineCount is how many
     * dispatchMeasures has built. When the two are equal, and bars are either present or not
     * expected, the data set is treated as complete.
     */
    public int lineCount = 0;
    public int loadedLineCount = 0;
    /**
     * Guards the cursor computation. isCursorActive only tryLocks it, so a call that finds the
     * lock held skips its work and returns false.
     */
    public ReentrantLock renderLock = new ReentrantLock();
    public int lastScaleIndex2Value = -1;
    /**
     * Set at the end of prepareLayout. From then on onSurfaceChanged no longer calls
     * resizeSurface.
     */
    public boolean layoutDone = false;
    public boolean surfaceCreated = false;
    /**
     * True when requestMeasures asked for at least one series drawn as bars. dispatchMeasures then
     * waits for barVertexBuffer before marking the data complete.
     */
    public boolean hasBarType = false;
    /**
     * Number of tick positions on the vertical axis. computeVerticalScale uses it to step the top
     * of the scale down in whole ticks for types that align to ticks.
     */
    public int verticalTickCount = 5;
    /**
     * Room whose enabled flag decides which heating requests requestMeasures sends for the boiler
     * on/off types; null makes it log and request nothing for them.
     */
    public String roomId = null;
    public GraphSettings settings;

    /**
     * Takes the base timestamp and scale factor from the storage manager into inherited fields
     * before any rendering happens, so the buffers filled later use the same time origin as the
     * stored data.
     */
    public GraphRenderer(GraphSettings settings, GraphStorageManager measureStorageManager) {
        baseTimestamp = measureStorageManager.getBaseTimestamp();
        scaleFactor = measureStorageManager.getScaleFactor();
        this.settings = settings;
    }

    public static void logMeasureCount(GraphMeasureWithTimestamp[] measures) {
        if (measures == null) {
            return;
        }
        String.valueOf(measures.length);
    }

    /**
     * Returns the renderer to an empty state before a new layout. It stops the inertia, scale and
     * translate animations, resets the flags that computeVerticalScale uses to detect its first
     * calls, and clears the cursor sentinels, every measure array and every buffer. It then hides
     * every line slot, the bars, the top icons and the axis and cursor textures, and reapplies the
     * Y transform. The order keeps layoutDone false until everything is cleared.
     */
    @Override
    public final void prepareLayout() {
        this.lineCount = 0;
        this.loadedLineCount = 0;
        this.hasBarType = false;
        // loadedMeasureTypes must already be set by this point; this call and the one in
        // requestMeasures use it without a null check.
        this.loadedMeasureTypes.clear();
        Animation inertiaAnimation = this.inertiaAnimation;
        if (inertiaAnimation != null) {
            inertiaAnimation.stop();
        }
        Animation scaleAnimation = this.scaleAnimation;
        if (scaleAnimation != null) {
            scaleAnimation.stop();
        }
        Animation translateAnimation = this.translateAnimation;
        if (translateAnimation != null) {
            translateAnimation.stop();
        }
        // With skipCursorBlobs and hasPendingUpdate both false, the next two computeVerticalScale
        // calls reset the scale and its base values completely, and later calls only move the
        // visible range.
        skipCursorBlobs = false;
        hasPendingUpdate = false;
        timeCenterChanged = false;
        textureCache.clear();
        centerBlobIndex = -1;
        this.cursorValue = -9999.9F;
        this.cursorValueA = -9999.9F;
        this.cursorValueB = -9999.9F;
        this.cursorAngle = -9999.9F;
        this.cursorSpeed = -9999.9F;
        this.cursorGustAngle = -9999.9F;
        this.cursorGustSpeed = -9999.9F;
        // -1 marks that no scale index has been applied yet.
        lastScaleIndex = -1;
        this.primaryMeasures = null;
        this.secondaryMeasures = null;
        this.cursorLowMeasures = null;
        this.cursorHighMeasures = null;
        this.cursorGustMeasures = null;
        this.cursorGustAngleMeasures = null;
        this.barMeasures = null;
        EnergyHelper energyHelper = this.energyHelper;
        energyHelper.secondaryMeasures = null;
        energyHelper.primaryMeasures = null;
        energyHelper.fallbackMeasures = null;
        this.windStrengthMeasures = null;
        this.windAngleMeasures = null;
        this.gustStrengthMeasures = null;
        this.gustAngleMeasures = null;
        this.windStrengthUpscaledMeasures = null;
        this.windAngleUpscaledMeasures = null;
        this.barVertexBuffer = null;
        measures = null;
        this.primaryLineBuffer = null;
        this.secondaryLineBuffer = null;
        this.windVectorBuffer = null;
        this.windLineBuffer = null;
        this.primaryIndexBuffer2 = null;
        this.secondaryIndexBuffer2 = null;
        this.windIndexBuffer = null;
        this.windLineIndexBuffer = null;
        // Runs over every slot in lineVisibility, so the native alpha for each slot is zeroed
        // along with the flag. Slots that later fade in by animation start from 0.
        int i = 0;
        while (i < this.lineVisibility.length) {
            this.lineVisibility[i] = false;
            GraphLibraryBridge.nativeViewPropertiesSetAlphaForLine(i, 0.0F);
            i++;
        }
        GraphLibraryBridge.nativeViewPropertiesSetAlphaForBars(0.0F);
        GraphLibraryBridge.nativeViewPropertiesSetAlphaForTopIcons(0.0F);
        GraphLibraryBridge.nativeViewPropertiesSetEnableVerticalAxisTextures(false);
        GraphLibraryBridge.nativeViewPropertiesSetEnableCursorTextures(false);
        // The transform depends on viewHeight, iconSize and density, so it is recomputed here for
        // the current layout.
        applyYTransform();
        this.layoutDone = true;
    }

    /**
     * Returns true only when the cursor readout changed, so the caller can redraw just then. If
     * the lock is held elsewhere, it returns false at once. Otherwise it clears the labels and
     * picks one of four modes from the data present. Single line: only primary data and lineCount
     * of 1. Two lines: secondary data exists. Wind: all four cursor wind arrays exist. Bars: bar
     * data and no lines. The cursor time is the timestamp under cursorOffset minus half the view
     * width, so for a view 1080 wide with cursorOffset 540 the lookup position is 0.
     */
    @Override
    public final boolean isCursorActive() {
        boolean locked = this.renderLock.tryLock();
        boolean needUpdate = false;
        if (locked) {
            this.renderLock.getHoldCount();
            this.clearCursorValues();
            GraphMeasureWithTimestamp[] primaryMeasures = this.primaryMeasures;

            if (primaryMeasures != null && this.secondaryMeasures == null && lineCount == 1) {
                // findNearestMeasureIndex is given the link-points threshold of the current scale
                // and returns -1 when nothing qualifies. The next condition treats -1 as 'no
                // match'.
                int nearestMeasureIndex = findNearestMeasureIndex(primaryMeasures,
                        GraphLibraryBridge.nativeScaleGetTimestampAtPosition(cursorOffset - viewWidth / 2),
                        GraphLibraryBridge.nativeScaleGetLinkPointsThresholdAtIndex(lastScaleIndex));
                GraphMeasureWithTimestamp[] currentMeasures;
                if (nearestMeasureIndex != -1 && (currentMeasures = this.primaryMeasures) != null) {
                    GraphMeasureWithTimestamp measurePrimary = currentMeasures[nearestMeasureIndex];
                    float value = measurePrimary.value;
                    // Rebuilds the readout only when the value or the timestamp differs from the
                    // last shown one. For example, moving from a point with value 21.4 to another
                    // with value 21.4 but a different timestamp still counts as a change.
                    if (value != this.cursorValue || measurePrimary.timestamp != this.cursorTimestamp) {
                        this.cursorValue = value;
                        long timestamp = this.cursorTimestamp = measurePrimary.timestamp;
                        this.cursorDate.setTime(timestamp * 1000L);

                        // The native pattern index chooses between date formats for the current
                        // zoom level. It is bounds-checked against both lists here, so an index
                        // with no matching format leaves the date text untouched.
                        int nativeScaleGetDateFormatPatternIndex = GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex();
                        ArrayList<SimpleDateFormat> topDateFormats = this.cursorTopDateFormats;
                        if (topDateFormats != null && nativeScaleGetDateFormatPatternIndex >= 0
                                && nativeScaleGetDateFormatPatternIndex < topDateFormats.size()
                                && this.cursorTopDateFormats.get(nativeScaleGetDateFormatPatternIndex) != null) {
                            this.cursorDateText = this.cursorTopDateFormats.get(nativeScaleGetDateFormatPatternIndex).format(this.cursorDate);
                        }
                        ArrayList<SimpleDateFormat> bottomDateFormats = this.cursorBottomDateFormats;
                        if (bottomDateFormats != null && nativeScaleGetDateFormatPatternIndex >= 0
                                && nativeScaleGetDateFormatPatternIndex < bottomDateFormats.size()
                                && this.cursorBottomDateFormats.get(nativeScaleGetDateFormatPatternIndex) != null) {
                            this.cursorDateText2 = this.cursorBottomDateFormats.get(nativeScaleGetDateFormatPatternIndex).format(this.cursorDate);
                        }
                        this.cursorLabel2 = null;
                        this.cursorUnit2 = null;
                        this.cursorIcon2 = null;
                        this.cursorLabel = GraphUtils.formatValue(this.cursorValue, this.selectedMeasureType, this.settings);
                        this.cursorUnit = this.unitSuffix;
                        this.cursorIcon1 = null;
                        this.cursorColor2 = this.cursorColor1 = this.mainColor;
                        needUpdate = true;
                    }
                } else if (this.cursorValue != -9999.9F) {
                    this.cursorValue = -9999.9F;
                    this.cursorTimestamp = -9999L;
                    this.clearCursorValues();
                    needUpdate = true;
                }
            } else if (this.secondaryMeasures != null) {
                try {
                    int nearestMeasureIndex = findNearestMeasureIndex(primaryMeasures,
                            GraphLibraryBridge.nativeScaleGetTimestampAtPosition(cursorOffset - viewWidth / 2),
                            GraphLibraryBridge.nativeScaleGetLinkPointsThresholdAtIndex(lastScaleIndex));
                    GraphMeasureWithTimestamp[] currentPrimary;
                    GraphMeasureWithTimestamp[] currentSecondary;
                    if (nearestMeasureIndex != -1 && (currentPrimary = this.primaryMeasures) != null
                            && (currentSecondary = this.secondaryMeasures) != null
                            && nearestMeasureIndex < currentSecondary.length) {
                        if (nearestMeasureIndex <= currentPrimary.length - 1) {
                            int secondaryLength = currentSecondary.length;
                        }
                        GraphMeasureWithTimestamp measurePrimary = currentPrimary[nearestMeasureIndex];
                        GraphMeasureWithTimestamp measureSecondary = currentSecondary[nearestMeasureIndex];
                        float value = measurePrimary.value;
                        if (value != this.cursorValueA || measureSecondary.value != this.cursorValueB
                                || measurePrimary.timestamp != this.cursorTimestamp) {
                            this.cursorValueA = value;
                            this.cursorValueB = measureSecondary.value;
                            long timestamp = this.cursorTimestamp = measurePrimary.timestamp;

                            this.cursorDate.setTime(timestamp * 1000L);

                            // In this branch the bottom formats fill cursorDateText and the top
                            // formats fill cursorDateText2, the reverse of the single-line branch.
                            // Code that reads these fields sees the two texts swapped between
                            // modes.
                            this.cursorDateText = this.cursorBottomDateFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(this.cursorDate);
                            this.cursorDateText2 = this.cursorTopDateFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(this.cursorDate);

                            // Each label is the series label from the settings text for the
                            // selected data type, a space, and the formatted value. The secondary
                            // label is built the same way with the secondary value.
                            this.cursorLabel = this.settings.textFor(this.context, this.selectedMeasureType.getDataType()).primaryLabel() + " " + GraphUtils.formatValue(this.cursorValueA, this.selectedMeasureType, this.settings);
                            this.cursorUnit = this.unitSuffix;
                            this.cursorIcon1 = null;
                            this.cursorLabel2 = this.settings.textFor(this.context, this.selectedMeasureType.getDataType()).secondaryLabel() + " " + GraphUtils.formatValue(this.cursorValueB, this.selectedMeasureType, this.settings);
                            this.cursorUnit2 = this.unitSuffix;
                            this.cursorIcon2 = null;
                            // The first slot takes the color set from primaryMeasureType and the
                            // second the color from secondaryMeasureType, matching the colors
                            // updateColors gives the native lines.
                            this.cursorColor1 = this.tertiaryColor;
                            this.cursorColor2 = this.secondaryColor;
                            needUpdate = true;
                        }
                    } else if (this.cursorValueA != -9999.9F) {
                        this.cursorValueA = -9999.9F;
                        this.cursorValueB = -9999.9F;
                        this.cursorTimestamp = -9999L;
                        this.cursorLabel = null;
                        this.cursorUnit = null;
                        this.cursorIcon1 = null;
                        this.cursorLabel2 = null;
                        this.cursorUnit2 = null;
                        this.cursorIcon2 = null;
                        this.cursorDateText = null;
                        this.cursorDateText2 = null;
                        this.cursorColor1 = this.secondaryColor;
                        this.cursorColor2 = this.tertiaryColor;
                        needUpdate = true;
                    }
                } catch (Exception e) {
                    Logger.l("Error during cursor updating: " + e.getMessage());
                }
            } else {
                // Wind mode needs all four cursor arrays, which dispatchMeasures fills only after
                // a complete wind data set. The nearest index is searched in the speed array and
                // then bounds-checked against each array on its own, so a shorter array gives a
                // null measure instead of an exception.
                GraphMeasureWithTimestamp[] lowMeasures = this.cursorLowMeasures;
                if (lowMeasures != null && this.cursorHighMeasures != null && this.cursorGustMeasures != null
                        && this.cursorGustAngleMeasures != null) {
                    int findNearestMeasureIndex = findNearestMeasureIndex(lowMeasures,
                            GraphLibraryBridge.nativeScaleGetTimestampAtPosition(cursorOffset - viewWidth / 2),
                            GraphLibraryBridge.nativeScaleGetLinkPointsThresholdAtIndex(lastScaleIndex));
                    if (findNearestMeasureIndex != -1) {
                        GraphMeasureWithTimestamp measureLow = (this.cursorLowMeasures == null || findNearestMeasureIndex >= this.cursorLowMeasures.length) ? null : this.cursorLowMeasures[findNearestMeasureIndex];
                        GraphMeasureWithTimestamp measureHigh = (this.cursorHighMeasures == null || findNearestMeasureIndex >= this.cursorHighMeasures.length) ? null : this.cursorHighMeasures[findNearestMeasureIndex];
                        GraphMeasureWithTimestamp measureGust = (this.cursorGustMeasures == null || findNearestMeasureIndex >= this.cursorGustMeasures.length) ? null : this.cursorGustMeasures[findNearestMeasureIndex];
                        GraphMeasureWithTimestamp measureGustAngle = (this.cursorGustAngleMeasures == null || findNearestMeasureIndex >= this.cursorGustAngleMeasures.length) ? null : this.cursorGustAngleMeasures[findNearestMeasureIndex];

                        // No update when every measure that exists matches its stored value and
                        // the speed measure's timestamp is unchanged. Null measures count as
                        // matching.
                        if ((measureLow == null || measureLow.value == this.cursorSpeed) && ((measureHigh == null || measureHigh.value == this.cursorAngle) && ((measureGust == null || measureGust.value == this.cursorGustSpeed) && ((measureGustAngle == null || measureGustAngle.value == this.cursorGustAngle) && (measureLow == null || measureLow.timestamp == this.cursorTimestamp))))) {
                            needUpdate = false;
                        } else {
                            // A missing measure is shown as 0. If the speed measure is missing,
                            // the timestamp also becomes 0, which is the epoch once multiplied
                            // into cursorDate.
                            this.cursorSpeed = measureLow == null ? 0.0F : measureLow.value;
                            this.cursorAngle = measureHigh == null ? 0.0F : measureHigh.value;
                            this.cursorGustSpeed = measureGust == null ? 0.0F : measureGust.value;
                            this.cursorGustAngle = measureGustAngle == null ? 0.0F : measureGustAngle.value;
                            long timestamp = measureLow == null ? 0L : measureLow.timestamp;
                            this.cursorTimestamp = timestamp;

                            this.cursorDate.setTime(timestamp * 1000L);

                            this.cursorDateText = this.cursorBottomDateFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(this.cursorDate);
                            this.cursorDateText2 = this.cursorTopDateFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(this.cursorDate);

                            this.cursorLabel = GraphUtils.formatValue(this.cursorSpeed, this.selectedMeasureType, this.settings);
                            this.cursorUnit = this.unitSuffix;
                            Context context = this.context;
                            GraphSettings settings = this.settings;
                            // Icons are scaled by density over baseDensity. For example, with
                            // density 3 and baseDensity 2, a 40 px drawable becomes 60 px.
                            float iconScale = density / baseDensity;
                            float speed = this.cursorSpeed;
                            float angle = this.cursorAngle;

                            Bitmap bitmap;
                            // angles outside 0..360 mean a variable direction
                            if (angle < 0.0F || angle > 360.0F) {
                                // The direction check comes before the calm check, so an
                                // out-of-range angle always shows the variable icon, even at calm
                                // speed. A new bitmap is decoded and scaled on every changed
                                // update.
                                Bitmap windIcon = BitmapFactory.decodeResource(context.getResources(), com.dordatix.zallevex.R.drawable.grp_variable_mean);
                                bitmap = Bitmap.createScaledBitmap(windIcon, (int) (windIcon.getWidth() * iconScale), (int) (windIcon.getHeight() * iconScale), true);
                            } else if (WindUtils.isCalm(speed, settings.windUnit())) {
                                Bitmap calmBitmap = BitmapFactory.decodeResource(context.getResources(), com.dordatix.zallevex.R.drawable.grp_calm_mean);
                                bitmap = Bitmap.createScaledBitmap(calmBitmap, (int) (calmBitmap.getWidth() * iconScale), (int) (calmBitmap.getHeight() * iconScale), true);
                            } else {
                                Bitmap windIcon = BitmapFactory.decodeResource(context.getResources(), com.dordatix.zallevex.R.drawable.grp_arrow_mean);
                                // The arrow is rotated by the angle cast to int, so 247.8 degrees
                                // turns it by 247.
                                bitmap = WindUtils.rotateBitmap(Bitmap.createScaledBitmap(windIcon, (int) (windIcon.getWidth() * iconScale), (int) (windIcon.getHeight() * iconScale), true), (int) angle);
                            }
                            this.cursorIcon1 = bitmap;
                            this.cursorLabel2 = GraphUtils.formatValue(this.cursorGustSpeed, this.selectedMeasureType, this.settings);
                            this.cursorUnit2 = this.unitSuffix;
                            Context context2 = this.context;
                            GraphSettings settings2 = this.settings;
                            float iconScale2 = density / baseDensity;
                            float gustSpeed = this.cursorGustSpeed;
                            float gustAngle = this.cursorGustAngle;
                            Bitmap gustBitmap;

                            // Same selection for the gust: variable icon for angles outside
                            // 0..360, the calm icon when WindUtils.isCalm accepts the gust speed
                            // in the configured wind unit, and otherwise a rotated gust arrow.
                            if (gustAngle < 0.0F || gustAngle > 360.0F) {
                                Bitmap windIcon = BitmapFactory.decodeResource(context2.getResources(), com.dordatix.zallevex.R.drawable.grp_variable_gust);
                                gustBitmap = Bitmap.createScaledBitmap(windIcon, (int) (windIcon.getWidth() * iconScale2), (int) (windIcon.getHeight() * iconScale2), true);
                            } else if (WindUtils.isCalm(gustSpeed, settings2.windUnit())) {
                                Bitmap calmBitmap = BitmapFactory.decodeResource(context2.getResources(), com.dordatix.zallevex.R.drawable.grp_calm_gust);
                                gustBitmap = Bitmap.createScaledBitmap(calmBitmap, (int) (calmBitmap.getWidth() * iconScale2), (int) (calmBitmap.getHeight() * iconScale2), true);
                            } else {
                                Bitmap windIcon = BitmapFactory.decodeResource(context2.getResources(), com.dordatix.zallevex.R.drawable.grp_arrow_gust);
                                gustBitmap = WindUtils.rotateBitmap(Bitmap.createScaledBitmap(windIcon, (int) (windIcon.getWidth() * iconScale2), (int) (windIcon.getHeight() * iconScale2), true), (int) gustAngle);
                            }
                            this.cursorIcon2 = gustBitmap;
                            this.cursorColor1 = this.secondaryColor;
                            this.cursorColor2 = this.tertiaryColor;
                            needUpdate = true;
                        }
                    } else if (this.cursorSpeed != -9999.9F) {
                        this.cursorSpeed = -9999.9F;
                        this.cursorAngle = -9999.9F;
                        this.cursorGustSpeed = -9999.9F;
                        this.cursorGustAngle = -9999.9F;
                        this.cursorTimestamp = -9999L;
                        this.cursorLabel = null;
                        this.cursorUnit = null;
                        this.cursorIcon1 = null;
                        this.cursorLabel2 = null;
                        this.cursorUnit2 = null;
                        this.cursorIcon2 = null;
                        this.cursorDateText = null;
                        this.cursorDateText2 = null;
                        this.cursorColor1 = this.secondaryColor;
                        this.cursorColor2 = this.tertiaryColor;
                        needUpdate = true;
                    }
                } else {
                    // Bar mode runs only when no lines are expected. The nearest search uses
                    // Integer.MAX_VALUE as its threshold, so any bar may match. The result is then
                    // moved to the bar that started at or before the cursor, and dropped if the
                    // cursor lies more than one bar resolution past that bar's start.
                    GraphMeasureWithTimestamp[] barMeasures = this.barMeasures;
                    if (barMeasures != null && this.lineCount == 0) {
                        long nativeScaleGetTimestampAtPosition = GraphLibraryBridge.nativeScaleGetTimestampAtPosition(cursorOffset - viewWidth / 2);
                        int nativeScaleGetBarTimeResolutionForScaleIndex = GraphLibraryBridge.nativeScaleGetBarTimeResolutionForScaleIndex(lastScaleIndex);
                        int findNearestMeasureIndex = findNearestMeasureIndex(barMeasures, nativeScaleGetTimestampAtPosition, Integer.MAX_VALUE);
                        // The correction runs only for index 1 and up. Example: bars at 1000 and
                        // 4600, resolution 3600, cursor at 4000. Index 1 starts after the cursor,
                        // so the index steps back to 0, and 4000 - 1000 = 3000 is within 3600, so
                        // bar 0 is kept. Index 0 itself is never checked or dropped.
                        if (findNearestMeasureIndex > 0) {
                            if (barMeasures[findNearestMeasureIndex].timestamp > nativeScaleGetTimestampAtPosition) {
                                findNearestMeasureIndex--;
                            }
                            if (nativeScaleGetTimestampAtPosition - barMeasures[findNearestMeasureIndex].timestamp > nativeScaleGetBarTimeResolutionForScaleIndex) {
                                findNearestMeasureIndex = -1;
                            }
                        }
                        GraphMeasureWithTimestamp[] currentBars;
                        // barMeasures holds normalized ratios for energy bars but raw values for
                        // ordinary bars, so the label shows whichever buildBarBuffers stored.
                        if (findNearestMeasureIndex != -1 && (currentBars = this.barMeasures) != null) {
                            GraphMeasureWithTimestamp measurePrimary = currentBars[findNearestMeasureIndex];
                            float value = measurePrimary.value;
                            if (value != this.cursorValue || measurePrimary.timestamp != this.cursorTimestamp) {
                                this.cursorValue = value;
                                long timestamp = this.cursorTimestamp = measurePrimary.timestamp;
                                this.cursorDate.setTime(timestamp * 1000L);
                                this.cursorDateText = this.cursorBottomDateFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(this.cursorDate);
                                this.cursorDateText2 = this.cursorTopDateFormats.get(GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()).format(this.cursorDate);
                                this.cursorLabel2 = null;
                                this.cursorUnit2 = null;
                                this.cursorIcon2 = null;
                                this.cursorLabel = GraphUtils.formatValue(this.cursorValue, this.selectedMeasureType, this.settings);
                                this.cursorUnit = this.unitSuffix;
                                this.cursorIcon1 = null;
                                this.cursorColor2 = this.cursorColor1 = this.mainColor;
                                needUpdate = true;
                            }
                        } else if (this.cursorValue != -9999.9F) {
                            this.cursorValue = -9999.9F;
                            this.cursorTimestamp = -9999L;
                            clearCursorValues();
                            needUpdate = true;
                        }
                    }
                }
            }
            this.renderLock.unlock();
        }
        return needUpdate;
    }

    /**
     * Allocates two 32-bit floats (x and y) per point, so count * 2 * 32 / 8 is 8 bytes a point.
     * SquareLine doubles it to leave room for the extra corner vertex at each step. For example,
     * 100 points take 800 bytes as a Line and 1600 as a SquareLine.
     */
    public final FloatBuffer allocateLineBuffer(MeasureType type, int count) {
        int bytes = 32;

        int lineFactor = this.settings.measureSettings(type).visualizationType() == GraphVisualizationType.SquareLine ? 2 : 1;

        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(count * 2 * bytes / 8 * lineFactor);

        // Native byte order is needed because the native library reads the buffer's raw bytes
        // directly.
        byteBuffer.order(ByteOrder.nativeOrder());

        return byteBuffer.asFloatBuffer();
    }

    /**
     * Returns true for an empty series, after updateNoDataIndicators has updated the no-data
     * display. Any non-empty series returns false. An empty measurements array is the only case
     * treated as no data.
     */
    public final boolean checkMeasures(GraphMeasures measures) {
        GraphMeasureWithTimestamp[] measurements = measures.measurements;
        if (measurements.length == 0) {
            Objects.toString(measures.type);
            updateNoDataIndicators();
            return true;
        }
        MeasureType measureType = measures.type;
        int length = measurements.length;
        if (length > 1) {
            dateFormat.format(new Date(measurements[0].timestamp * 1000L));
            dateFormat.format(new Date(measurements[length - 1].timestamp * 1000L));
        } else {
            dateFormat.format(new Date(measurements[0].timestamp * 1000L));
        }
        Objects.toString(measureType);
        return false;
    }

    /**
     * Turns a series' min and max into a rounded axis range and writes it into scaleManager.
     * Per-type steps come first. The bottom is rounded down to a multiple of bottomStep with at
     * least 2% of the range below the minimum. The top is rounded up from the bottom to a multiple
     * of topStep with at least 2% headroom. Tick-aligned types may then shift down, rain types
     * stay at or above 0, and spans over 15000 are fixed. Example with step 1, min 12.3 and max
     * 27.8: the result is [11, 29], giving scale 9 and offset -20.
     */
    public final void computeVerticalScale(MeasureType type, VerticalScaleManager scaleManager, float maxValue, float minValue) {
        int tickCount = this.verticalTickCount;
        GraphSettings settings = this.settings;
        float range = maxValue - minValue;
        // step used to round the lower bound
        float bottomStep = 5.0F;
        // step used to round the upper bound
        float topStep = 5.0F;
        float marginRatio = 0.02F;
        float upperLimit = -9999.0F;
        boolean alignToTicks = false;
        float lowerValue = 0.0F;

        // Cases match on the enum's ordinal, so reordering MeasureType constants changes which
        // rounding each type gets.
        switch (type.ordinal()) {
            case 0:
            case 1:
            case 2:
            case 18:
                // For these types a narrow range, under 10, gets finer rounding: 1 at the top and
                // 2 at the bottom instead of 5.
                if (range < 10.0F) {
                    topStep = 1.0F;
                    bottomStep = 2.0F;
                }
                break;
            case 3:
            case 4:
            case 5:
                // Types with a ceiling of 100 align to ticks. If the rounded top goes past 100,
                // the tick-alignment step below may move the window down.
                upperLimit = 100.0F;
                alignToTicks = true;
                break;
            case 6: {
                PressureUnit pressureUnit = settings.pressureUnit;
                // A null pressure unit counts as MBar, so only an explicit InHg choice gets 0.1
                // steps; everything else rounds to 10.
                if ((pressureUnit == null ? PressureUnit.MBar : pressureUnit) == PressureUnit.InHg) {
                    topStep = 0.1F;
                    bottomStep = 0.1F;
                } else {
                    topStep = 10.0F;
                    bottomStep = 10.0F;
                }
                break;
            }
            case 15:
                bottomStep = 10.0F;
                break;
            case 7:
                topStep = 400.0F;
                bottomStep = 400.0F;
                break;
            case 8:
            case 9:
            case 13:
                break;
            case 16:
            case 17: {
                Unit unit = settings.unit;
                if ((unit == null ? Unit.Metric : unit) == Unit.Imperial) {
                    topStep = 0.02F;
                    bottomStep = 0.02F;
                } else {
                    topStep = 0.5F;
                    bottomStep = 0.5F;
                }
                // Forces the axis to start at 0 with no lower margin by treating the range as the
                // maximum and the minimum as 0. Only a maximum under 0.001 still pads below 0,
                // through the flat-range branch.
                range = maxValue;
                marginRatio = 0.0F;
                minValue = 0.0F;
                break;
            }
            default:
                topStep = 1.0F;
                bottomStep = 1.0F;
                break;
        }
        // The int cast truncates toward zero, which rounds negative values up. The check that
        // follows corrects this: with step 5 and min -3.7, truncation gives 0, and since -3.7 < 0
        // the bottom becomes -5.
        float bottomMargin = (int) (minValue / bottomStep) * bottomStep;
        if (minValue < bottomMargin) {
            bottomMargin -= bottomStep;
        }
        // A flat series (range under 0.001) is padded by a full topStep instead of a percentage,
        // since 2% of almost nothing would leave the line on the edge.
        if (range < 0.001F || minValue - bottomMargin < marginRatio * range) {
            float loweredMin;
            if (range < 0.001F) {
                loweredMin = minValue - topStep;
            } else {
                loweredMin = minValue - marginRatio * range;
            }
            float roundedMin = (int) (loweredMin / bottomStep) * bottomStep;
            bottomMargin = loweredMin < roundedMin ? roundedMin - bottomStep : roundedMin;
        }
        float topValue;
        // Keeps at least one topStep between the bottom and the top. With bottom 20, max 20.4 and
        // step 1, the top becomes 21.4 before rounding.
        if (maxValue - bottomMargin < topStep) {
            topValue = maxValue + topStep;
        } else {
            topValue = maxValue;
        }
        float span = topValue - bottomMargin;
        // Rounds the span up to a whole number of topSteps. With a span of 16.8 and step 1, the
        // cast gives 16 and the check raises it to 17.
        float valueRange = (int) (span / topStep) * topStep;
        if (span > valueRange) {
            valueRange += topStep;
        }
        float upperValue = bottomMargin + valueRange;
        // Ensures 2% headroom above the maximum. With bottom 11, max 27.8 and range 15.5, the top
        // of 28 leaves only 0.2, which is under 0.31, so the span is recomputed from 28.11 and
        // rounds up to 18, giving a top of 29.
        if (range < 0.001F || upperValue - topValue < range * 0.02F) {
            float raisedSpan = (range < 0.001F ? topValue + topStep : topValue + 0.02F * range) - bottomMargin;
            float roundedSpan = (int) (raisedSpan / topStep) * topStep;
            valueRange = raisedSpan > roundedSpan ? roundedSpan + topStep : roundedSpan;
            upperValue = bottomMargin + valueRange;
        }
        // Walks down from the top one tick at a time and counts ticks that sit wholly above the
        // maximum. If more than one, the whole window moves down by that many ticks while keeping
        // its span. One more tick is dropped if the tick below the top still leaves 2% headroom.
        // Example: min 40, max 99, 5 ticks: [35, 105] stays, because 87.5 would cut below 99.
        if (alignToTicks && upperValue > upperLimit + 1e-07F) {
            float probe = upperValue;
            int removedTicks = 0;
            int intervals = tickCount - 1;
            for (int step = 0; step < intervals; step++) {
                probe -= valueRange / intervals;
                if (!(probe > maxValue)) {
                    break;
                }
                removedTicks++;
            }
            if (removedTicks > 1) {
                float shift = valueRange / intervals * removedTicks;
                bottomMargin -= shift;
                upperValue -= shift;
            }
            float tickSize = valueRange / intervals;
            float loweredUpper = upperValue - tickSize;
            if (!(loweredUpper - maxValue < 0.02F * range)) {
                bottomMargin -= tickSize;
                upperValue = loweredUpper;
            }
        }
        // Rain types never show a negative bottom. The window is lifted instead, so the span is
        // kept: a bottom of -2 with a top of 8 becomes [0, 10].
        if (type != MeasureType.RainSum && type != MeasureType.Rain || !(bottomMargin < 0.0F)) {
            lowerValue = bottomMargin;
        } else {
            upperValue -= bottomMargin;
        }
        // Very wide spans are replaced with the fixed window [-1000, 14000].
        if (upperValue - lowerValue > 15000.0F) {
            lowerValue = -1000.0F;
            upperValue = 14000.0F;
        }
        Float[] result = {lowerValue, upperValue};

        float validMinValue = result[0];
        float validMaxValue = result[1];

        // The manager stores half the span as scale and the negated midpoint as offset. For [11,
        // 29] that is scale 9 and offset -20.
        float halfRange = (validMaxValue - validMinValue) / 2.0F;
        float center = -(validMaxValue + validMinValue) / 2.0F;

        // After prepareLayout both flags are false. The first call sets scale and base values and
        // raises skipCursorBlobs, and the second does the same and raises hasPendingUpdate. Every
        // later call takes the else branch, marks the axis frozen and only updates the visible
        // range.
        boolean firstScaleSet = skipCursorBlobs;
        if (!firstScaleSet && secondaryVerticalScaleManager == null || !hasPendingUpdate) {
            verticalAxisDirty = true;
            verticalAxisFrozen = false;
            if (firstScaleSet) {
                hasPendingUpdate = true;
            } else {
                skipCursorBlobs = true;
            }

            scaleManager.scale = halfRange;
            scaleManager.offset = center;
            scaleManager.baseScale = halfRange;
            scaleManager.baseOffset = center;
            scaleManager.rangeMin = validMinValue;
            scaleManager.rangeMax = validMaxValue;
        } else {
            verticalAxisFrozen = true;
        }
        // The visible range is updated on every call, frozen or not. buildBarBuffers reads these
        // two values to normalize bar heights.
        scaleManager.visibleMin = validMinValue;
        scaleManager.visibleMax = validMaxValue;
    }

    /**
     * True when the three arrays passed in are present and, on scales finer than index 3, both
     * upscaled arrays are too. dispatchMeasures stores the incoming series first and passes the
     * other three here, so all four base wind series must be present.
     */
    public final boolean isWindDataReady(GraphMeasureWithTimestamp[] speedMeasures, GraphMeasureWithTimestamp[] angleMeasures,
            GraphMeasureWithTimestamp[] gustSpeedMeasures, int scaleIndex) {
        // upscaled measures are only requested for the finest scales
        boolean upscaledRequired = scaleIndex < 3;
        return speedMeasures != null && angleMeasures != null && gustSpeedMeasures != null
                && (this.windAngleUpscaledMeasures != null || !upscaledRequired)
                && (this.windStrengthUpscaledMeasures != null || !upscaledRequired);
    }

    /**
     * Before prepareLayout has run, size changes resize the surface. Once layoutDone is set, this
     * callback leaves the size alone.
     */
    @Override
    public final void onSurfaceChanged(GL10 gl10, int width, int height) {
        if (!this.layoutDone) {
            resizeSurface(width, height);
        }
    }

    /**
     * The superclass creates its GL state first; surfaceCreated is set only after that completes.
     */
    @Override
    public final void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        super.onSurfaceCreated(gl10, eGLConfig);
        this.surfaceCreated = true;
    }

    /**
     * Builds the bar buffers for one series and records which measures the cursor will search. The
     * vertical scale is computed here only when there is no secondary scale manager; otherwise
     * that manager just takes the series color. The native bar color is given as red, green and
     * blue in 0..1, so a channel of 255 becomes 1.0.
     */
    public final void buildBarBuffers(GraphMeasures graphMeasures, GraphMeasureWithTimestamp[] measurements, float timeScale, long baseTimestamp) {
        MeasureType type = this.currentMeasureType = graphMeasures.type;
        if (this.secondaryVerticalScaleManager == null) {
            computeVerticalScale(type, this.verticalScaleManager, graphMeasures.maxValue, graphMeasures.minValue);
        }
        int colorForMeasureType = this.settings.colorFor(this.context, this.currentMeasureType);
        VerticalScaleManager secondaryManager = this.secondaryVerticalScaleManager;
        if (secondaryManager != null) {
            secondaryManager.color = colorForMeasureType;
        }

        GraphLibraryBridge.nativeViewPropertiesSetBarColor(Color.red(colorForMeasureType) / 255.0F, Color.green(colorForMeasureType) / 255.0F, Color.blue(colorForMeasureType) / 255.0F);
        int barCount;
        // Energy bars count as many bars as the shorter of the primary and secondary series, or
        // the fallback series alone; ordinary bars count the measurements passed in.
        if (this.energyHelper.hasMeasures()) {
            EnergyHelper energyHelper = this.energyHelper;
            GraphMeasureWithTimestamp[] primary = energyHelper.primaryMeasures;
            GraphMeasureWithTimestamp[] secondary;
            if (primary != null && (secondary = energyHelper.secondaryMeasures) != null) {
                barCount = Math.min(primary.length, secondary.length);
            } else {
                GraphMeasureWithTimestamp[] fallback = energyHelper.fallbackMeasures;
                if (fallback != null) {
                    barCount = fallback.length;
                } else {
                    barCount = 0;
                }
            }
        } else {
            barCount = measurements.length;
        }
        // The cap is the native bar point limit divided by 6, and the vertex buffer gets 6
        // vertices of two floats per bar, 48 bytes each. For example, a limit of 6000 caps the
        // count at 1000 bars, which is 48000 bytes per buffer.
        int maxPoints = barCount > GraphLibraryBridge.nativeViewPropertiesGetMaxPointsForBars() / 6
                ? GraphLibraryBridge.nativeViewPropertiesGetMaxPointsForBars() / 6 : barCount;
        int byteCount = maxPoints * 6 * 2 * 32 / 8;
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(byteCount);
        byteBuffer.order(ByteOrder.nativeOrder());
        this.barVertexBuffer = byteBuffer.asFloatBuffer();
        ByteBuffer colorByteBuffer = ByteBuffer.allocateDirect(byteCount);
        colorByteBuffer.order(ByteOrder.nativeOrder());
        this.barColorBuffer = colorByteBuffer.asFloatBuffer();
        ByteBuffer indexByteBuffer = ByteBuffer.allocateDirect(maxPoints * 2 * 4);
        indexByteBuffer.order(ByteOrder.nativeOrder());
        this.barIndexBuffer = indexByteBuffer.asIntBuffer();
        // Ratio of the full view height to the height left below the icon band. With a height of
        // 600, iconSize 24 and density 2.5, that is 600 / 540, about 1.11.
        float heightRatio = GraphLibraryBridge.nativeViewGetHeight() / (GraphLibraryBridge.nativeViewGetHeight() - this.graphics.iconSize * this.density);
        if (this.energyHelper.hasMeasures()) {
            EnergyHelper energyHelper = this.energyHelper;
            FloatBuffer vertexBuffer = this.barVertexBuffer;
            FloatBuffer colorBuffer = this.barColorBuffer;
            int scaleIndex = graphMeasures.scaleIndex;
            GraphMeasureWithTimestamp[] normalizedMeasures = null;

            // Normalizes each on-measure to a 0..1 share. When on plus off exceeds 1, the share is
            // on / (on + off), so 30 on and 90 off gives 0.25. Otherwise on is divided by the bar
            // time resolution. The values are written into the helper's primary measure objects,
            // and normalizedMeasures refers to those same objects.
            if (energyHelper.primaryMeasures != null && energyHelper.secondaryMeasures != null) {
                int count = Math.min(energyHelper.primaryMeasures.length, energyHelper.secondaryMeasures.length);
                long barResolution = GraphLibraryBridge.nativeScaleGetBarTimeResolutionForScaleIndex(scaleIndex);
                normalizedMeasures = new GraphMeasureWithTimestamp[count];
                for (int i = 0; i < count; i++) {
                    GraphMeasureWithTimestamp onMeasure = energyHelper.primaryMeasures[i];
                    GraphMeasureWithTimestamp offMeasure = energyHelper.secondaryMeasures[i];
                    float onValue = onMeasure.value;
                    float total = offMeasure.value + onValue;
                    if (total > 1.0F) {
                        onMeasure.value = onValue / total;
                    } else {
                        onMeasure.value = onValue / barResolution;
                    }
                    float ratio = onMeasure.value;
                    if (ratio < 0.0F) {
                        onMeasure.value = 0.0F;
                    } else if (ratio > 1.0F) {
                        onMeasure.value = 1.0F;
                    } else {
                        // Subtracting 0 and dividing by 1 leaves the ratio unchanged; this branch
                        // keeps values already in 0..1.
                        onMeasure.value = (ratio - 0.0F) / 1.0F;
                    }
                    normalizedMeasures[i] = onMeasure;
                }

                // energy bars use a fixed height ratio
                GraphCommonUtils.fillBarBuffers(normalizedMeasures, null, vertexBuffer, colorBuffer, scaleIndex, maxPoints, baseTimestamp, 1.1695906F, timeScale);
            } else {
                // Fallback values are treated as percentages: capped at 100, divided by 100 and
                // clamped, so 85 becomes 0.85 and 130 becomes 1. New measure objects are created,
                // so the fallback array keeps its raw values.
                GraphMeasureWithTimestamp[] fallbackMeasures = energyHelper.fallbackMeasures;
                if (fallbackMeasures != null) {
                    int length = fallbackMeasures.length;
                    normalizedMeasures = new GraphMeasureWithTimestamp[length];
                    for (int i = 0; i < length; i++) {
                        GraphMeasureWithTimestamp measuredValue = energyHelper.fallbackMeasures[i];
                        float value = measuredValue.value;
                        long timestamp = measuredValue.timestamp;
                        if (value > 100.0F) {
                            value = 100.0F;
                        }
                        float percentage = value / 100.0F;
                        float clamped = percentage < 0.0F ? 0.0F : percentage > 1.0F ? 1.0F : (percentage - 0.0F) / 1.0F;
                        normalizedMeasures[i] = new GraphMeasureWithTimestamp(clamped, timestamp);
                    }
                    GraphCommonUtils.fillBarBuffers(normalizedMeasures, null, vertexBuffer, colorBuffer, scaleIndex, maxPoints, baseTimestamp, 1.1695906F, timeScale);
                }
            }
            // The cursor reads energy bars as these normalized ratios. Energy bars are filled
            // without an index buffer.
            this.barMeasures = normalizedMeasures;
        } else {
            IntBuffer indexBuffer = this.barIndexBuffer;
            FloatBuffer vertexBuffer = this.barVertexBuffer;
            FloatBuffer colorBuffer = this.barColorBuffer;
            int scaleIndex = graphMeasures.scaleIndex;
            VerticalScaleManager scaleManager = this.verticalScaleManager;
            float visibleMin = scaleManager.visibleMin;
            float visibleMax = scaleManager.visibleMax;
            // Ordinary bars are normalized against the visible range just computed: with a range
            // of [0, 20], a value of 5 becomes 0.25, -3 clamps to 0 and 25 clamps to 1.
            // barMeasures keeps the raw measurements, so the cursor shows real values.
            if (measurements != null) {
                GraphMeasureWithTimestamp[] normalizedMeasures = new GraphMeasureWithTimestamp[measurements.length];
                for (int i = 0; i < measurements.length; i++) {
                    GraphMeasureWithTimestamp source = measurements[i];
                    GraphMeasureWithTimestamp normalized = new GraphMeasureWithTimestamp(0.0F, 0L);
                    normalizedMeasures[i] = normalized;
                    float value = source.value;
                    if (value < visibleMin) {
                        normalized.value = 0.0F;
                    } else if (value > visibleMax) {
                        normalized.value = 1.0F;
                    } else {
                        normalized.value = (value - visibleMin) / (visibleMax - visibleMin);
                    }
                    normalized.timestamp = source.timestamp;
                }
                GraphCommonUtils.fillBarBuffers(normalizedMeasures, indexBuffer, vertexBuffer, colorBuffer, scaleIndex, maxPoints, baseTimestamp, heightRatio, timeScale);
            }
            this.barMeasures = measurements;
        }
    }

    /**
     * Receives one series at a time and sorts it by type. Wind parts wait until the set is
     * complete. Energy and bar series build bars at once. Line series build one or two lines once
     * all expected lines are in. Half the base time resolution and the negated base timestamp are
     * passed to the fill helpers as the time scale and time origin.
     */
    public final void dispatchMeasures(GraphMeasures measures) {
        boolean triggerBarUpdate;
        float phaseStartTimestamp = GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / 2.0F;
        long phaseTimestamp = -baseTimestamp;
        GraphMeasureWithTimestamp[] timestamps = measures.measurements;

        // Cases match on MeasureType ordinals. The wind cases only store their series and report
        // whether the whole wind set is present; the actual wind build runs after the switch.
        switch (measures.type.ordinal()) {
            case 9:
                // The wind-strength series also sets the minimum and the secondary type, and the
                // gust-strength case sets the maximum and the primary type. Together they give the
                // scale and the colors of the wind view.
                this.windStrengthMeasures = measures.measurements;
                this.minValue = measures.minValue;
                this.secondaryMeasureType = measures.type;
                triggerBarUpdate = isWindDataReady(this.gustStrengthMeasures, this.windAngleMeasures, this.gustAngleMeasures, measures.scaleIndex);
                break;
            // An upscaled series completes the set only when all four base series exist and, below
            // scale index 3, the other upscaled series does too. Above that index the upscaled
            // series are not required.
            case 10: {
                this.windStrengthUpscaledMeasures = measures.measurements;
                GraphMeasureWithTimestamp[] angleUpscaled = this.windAngleUpscaledMeasures;
                boolean upscaledRequired = measures.scaleIndex < 3;
                triggerBarUpdate = this.windStrengthMeasures != null && this.windAngleMeasures != null
                        && this.gustStrengthMeasures != null && this.gustAngleMeasures != null
                        && (angleUpscaled != null || !upscaledRequired);
                break;
            }
            case 11:
                this.windAngleMeasures = measures.measurements;
                triggerBarUpdate = isWindDataReady(this.gustStrengthMeasures, this.windStrengthMeasures, this.gustAngleMeasures, measures.scaleIndex);
                break;
            case 12: {
                this.windAngleUpscaledMeasures = measures.measurements;
                GraphMeasureWithTimestamp[] strengthUpscaled = this.windStrengthUpscaledMeasures;
                boolean upscaledRequired = measures.scaleIndex < 3;
                triggerBarUpdate = this.windStrengthMeasures != null && this.windAngleMeasures != null
                        && this.gustStrengthMeasures != null && this.gustAngleMeasures != null
                        && (strengthUpscaled != null || !upscaledRequired);
                break;
            }
            case 13:
                this.gustStrengthMeasures = measures.measurements;
                this.maxValue = measures.maxValue;
                this.primaryMeasureType = measures.type;
                triggerBarUpdate = isWindDataReady(this.windStrengthMeasures, this.windAngleMeasures, this.gustAngleMeasures, measures.scaleIndex);
                break;
            case 14:
                this.gustAngleMeasures = measures.measurements;
                triggerBarUpdate = isWindDataReady(this.windStrengthMeasures, this.windAngleMeasures, this.gustStrengthMeasures, measures.scaleIndex);
                break;
            // Each energy part fills its slot in the helper, and the bars are rebuilt as soon as
            // the helper reports data. A later part rebuilds them again with the fuller set.
            case 19: {
                EnergyHelper energyHelper = this.energyHelper;
                energyHelper.primaryMeasures = measures.measurements;
                if (energyHelper.hasMeasures()) {
                    buildBarBuffers(measures, timestamps, phaseStartTimestamp, phaseTimestamp);
                }
                triggerBarUpdate = false;
                break;
            }
            case 20: {
                EnergyHelper energyHelper = this.energyHelper;
                energyHelper.secondaryMeasures = measures.measurements;
                if (energyHelper.hasMeasures()) {
                    buildBarBuffers(measures, timestamps, phaseStartTimestamp, phaseTimestamp);
                }
                triggerBarUpdate = false;
                break;
            }
            case 25: {
                EnergyHelper energyHelper = this.energyHelper;
                energyHelper.fallbackMeasures = measures.measurements;
                if (energyHelper.hasMeasures()) {
                    buildBarBuffers(measures, timestamps, phaseStartTimestamp, phaseTimestamp);
                }
                triggerBarUpdate = false;
                break;
            }
            // Series drawn as bars build at once. Line series widen the running min and max so
            // that, with two lines, both fit on one vertical scale.
            default: {
                if (this.settings.measureSettings(measures.type).visualizationType() == GraphVisualizationType.Bar) {
                    buildBarBuffers(measures, timestamps, phaseStartTimestamp, phaseTimestamp);
                    triggerBarUpdate = false;
                    break;
                }
                this.maxValue = Math.max(measures.maxValue, this.maxValue);
                float currentMin = this.minValue = Math.min(measures.minValue, this.minValue);

                // The first line series is stored as primary. If two lines are expected, the build
                // waits for the second series. Example: the first call stores primary and breaks;
                // the second call finds loadedLineCount at 1, scales to the combined range, builds
                // the primary line, builds the secondary line from its own series and sets
                // loadedLineCount to 2.
                if (this.loadedLineCount == 0) {
                    this.primaryMeasures = timestamps;
                    this.loadedLineCount = 1;
                    this.primaryMeasureType = measures.type;
                    if (this.lineCount > 1) {
                        triggerBarUpdate = false;
                        break;
                    }
                }
                // The scale must be set before filling, because the vertex positions are computed
                // from the manager's offset and scale.
                computeVerticalScale(measures.type, this.verticalScaleManager, this.maxValue, currentMin);
                GraphMeasureWithTimestamp[] lineValues = this.primaryMeasures;
                if (lineValues == null) {
                    Logger.l("formatFirstLine could not be executed.");
                } else {
                    int length = lineValues.length;
                    // Points are capped at the native per-line limit, and the index buffer holds
                    // two ints per point.
                    int pointCount = length > GraphLibraryBridge.nativeViewPropertiesGetMaxPointsPerLine()
                            ? GraphLibraryBridge.nativeViewPropertiesGetMaxPointsPerLine() : length;
                    this.primaryLineBuffer = allocateLineBuffer(this.primaryMeasureType, pointCount);
                    ByteBuffer byteBuffer = ByteBuffer.allocateDirect(pointCount * 2 * 4);
                    byteBuffer.order(ByteOrder.nativeOrder());
                    IntBuffer indexBuffer = this.primaryIndexBuffer2 = byteBuffer.asIntBuffer();
                    GraphMeasureWithTimestamp[] primaryValues = this.primaryMeasures;
                    FloatBuffer lineBuffer = this.primaryLineBuffer;
                    int scaleIndex = measures.scaleIndex;
                    VerticalScaleManager scaleManager = this.verticalScaleManager;
                    GraphCommonUtils.fillLineBuffers(primaryValues, indexBuffer, lineBuffer, scaleIndex, pointCount, scaleManager.offset, phaseTimestamp, scaleManager.scale, phaseStartTimestamp, this.settings.measureSettings(this.primaryMeasureType).visualizationType());
                }
                // With two lines expected, the series being dispatched is the second one and
                // becomes the secondary line; for a single line this block is skipped.
                if (this.lineCount == 2) {
                    this.secondaryMeasureType = measures.type;
                    this.secondaryMeasures = timestamps;
                    int length = timestamps.length;
                    int pointCount = length > GraphLibraryBridge.nativeViewPropertiesGetMaxPointsPerLine()
                            ? GraphLibraryBridge.nativeViewPropertiesGetMaxPointsPerLine() : length;
                    this.secondaryLineBuffer = allocateLineBuffer(this.secondaryMeasureType, pointCount);
                    ByteBuffer byteBuffer2 = ByteBuffer.allocateDirect(pointCount * 2 * 4);
                    byteBuffer2.order(ByteOrder.nativeOrder());
                    IntBuffer indexBuffer = this.secondaryIndexBuffer2 = byteBuffer2.asIntBuffer();
                    GraphMeasureWithTimestamp[] secondaryValues = this.secondaryMeasures;
                    FloatBuffer lineBuffer = this.secondaryLineBuffer;
                    int scaleIndex = measures.scaleIndex;
                    VerticalScaleManager scaleManager = this.verticalScaleManager;
                    GraphCommonUtils.fillLineBuffers(secondaryValues, indexBuffer, lineBuffer, scaleIndex, pointCount, scaleManager.offset, phaseTimestamp, scaleManager.scale, phaseStartTimestamp, this.settings.measureSettings(this.secondaryMeasureType).visualizationType());
                    this.loadedLineCount = 2;
                }
                triggerBarUpdate = false;
                break;
            }
        }

        // Wind build. It scales to the wind data and fills the strength and gust lines plus a
        // direction arrow for each upscaled point. It then hands the four series to the cursor and
        // clears the collection arrays so the next wind request starts empty.
        if (triggerBarUpdate) {
            logMeasureCount(this.gustStrengthMeasures);
            logMeasureCount(this.windStrengthMeasures);
            logMeasureCount(this.gustAngleMeasures);
            logMeasureCount(this.windAngleMeasures);
            logMeasureCount(this.windAngleUpscaledMeasures);
            logMeasureCount(this.windStrengthUpscaledMeasures);
            GraphMeasureWithTimestamp[] gustStrength = this.gustStrengthMeasures;
            if (gustStrength != null) {
                GraphMeasureWithTimestamp[] windStrength = this.windStrengthMeasures;
                if (windStrength != null) {
                    GraphMeasureWithTimestamp[] windDirections = this.windAngleUpscaledMeasures;
                    GraphMeasureWithTimestamp[] windSpeeds = this.windStrengthUpscaledMeasures;
                    int scaleIndex = measures.scaleIndex;
                    float currentMax = this.maxValue;
                    // With a min of 2 and a max of 42, the upper value passed below is (-40 +
                    // 4200) / 80 = 52.
                    float currentMin = this.minValue;
                    // raises the upper bound by a quarter of the range to leave room for the direction arrows
                    computeVerticalScale(MeasureType.Wind, this.verticalScaleManager, (-20.0F * currentMin + currentMax * 100.0F) / 80.0F, currentMin);
                    float phaseStartTimestamp2 = GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / 2.0F;
                    long phaseTimestamp2 = -baseTimestamp;
                    // Both lines use the shorter of the two series, capped at the native per-line
                    // limit.
                    int count = Math.min(gustStrength.length, windStrength.length);
                    int pointCount = count > GraphLibraryBridge.nativeViewPropertiesGetMaxPointsPerLine()
                            ? GraphLibraryBridge.nativeViewPropertiesGetMaxPointsPerLine() : count;
                    GraphMeasureWithTimestamp[] filteredDirections;
                    GraphMeasureWithTimestamp[] filteredSpeeds;
                    // The upscaled series are trimmed by at most one point at each end so the
                    // arrows stay within the strength series' time span. Directions at 900..2100
                    // against strength at 1000..2000 drop the first and last point. The same index
                    // range is cut from the speed array, which is read as aligned with the
                    // directions.
                    if (windStrength.length != 0 && windDirections != null && windSpeeds != null) {
                        GraphMeasureWithTimestamp windFirst = windStrength[0];
                        GraphMeasureWithTimestamp windLast = windStrength[windStrength.length - 1];
                        GraphMeasureWithTimestamp directionFirst = windDirections[0];
                        GraphMeasureWithTimestamp directionLast = windDirections[windDirections.length - 1];
                        int end = windDirections.length;
                        int start;
                        if (directionFirst.timestamp < windFirst.timestamp) {
                            start = 1;
                        } else {
                            start = 0;
                        }
                        if (directionLast.timestamp > windLast.timestamp) {
                            end--;
                        }
                        filteredDirections = Arrays.copyOfRange(windDirections, start, end);
                        filteredSpeeds = Arrays.copyOfRange(windSpeeds, start, end);
                    } else {
                        filteredDirections = null;
                        filteredSpeeds = null;
                    }
                    // Each line takes two floats per point. Each index buffer gets room for one
                    // more point's pair of ints than the vertex count.
                    int lineBytes = pointCount * 2 * 4;
                    ByteBuffer byteBuffer = ByteBuffer.allocateDirect(lineBytes);
                    byteBuffer.order(ByteOrder.nativeOrder());
                    this.windVectorBuffer = byteBuffer.asFloatBuffer();
                    int indexBytes = (pointCount + 1) * 2 * 4;
                    ByteBuffer indexByteBuffer = ByteBuffer.allocateDirect(indexBytes);
                    indexByteBuffer.order(ByteOrder.nativeOrder());
                    IntBuffer windIndex = this.windIndexBuffer = indexByteBuffer.asIntBuffer();
                    FloatBuffer windVector = this.windVectorBuffer;
                    VerticalScaleManager scaleManager = this.verticalScaleManager;
                    float offset = scaleManager.offset;
                    float scale = scaleManager.scale;
                    GraphVisualizationType lineType = GraphVisualizationType.Line;
                    GraphCommonUtils.fillLineBuffers(windStrength, windIndex, windVector, scaleIndex, pointCount, offset, phaseTimestamp2, scale, phaseStartTimestamp2, lineType);
                    ByteBuffer lineByteBuffer = ByteBuffer.allocateDirect(lineBytes);
                    lineByteBuffer.order(ByteOrder.nativeOrder());
                    this.windLineBuffer = lineByteBuffer.asFloatBuffer();
                    ByteBuffer lineIndexByteBuffer = ByteBuffer.allocateDirect(indexBytes);
                    lineIndexByteBuffer.order(ByteOrder.nativeOrder());
                    IntBuffer lineIndex = this.windLineIndexBuffer = lineIndexByteBuffer.asIntBuffer();
                    FloatBuffer lineBuffer = this.windLineBuffer;
                    VerticalScaleManager scaleManager2 = this.verticalScaleManager;
                    GraphCommonUtils.fillLineBuffers(gustStrength, lineIndex, lineBuffer, scaleIndex, pointCount, scaleManager2.offset, phaseTimestamp2, scaleManager2.scale, phaseStartTimestamp2, lineType);
                    // Arrow buffers are made only when trimmed direction data exists. The arrow
                    // index buffers hold one int per point, and the arrow loop stops when that
                    // capacity is used.
                    if (filteredDirections != null) {
                        ByteBuffer arrowByteBuffer = ByteBuffer.allocateDirect(lineBytes);
                        arrowByteBuffer.order(ByteOrder.nativeOrder());
                        this.windArrowBuffer = arrowByteBuffer.asFloatBuffer();
                        int arrowIndexBytes = pointCount * 4;
                        ByteBuffer arrowIndexByteBuffer = ByteBuffer.allocateDirect(arrowIndexBytes);
                        arrowIndexByteBuffer.order(ByteOrder.nativeOrder());
                        this.windArrowIndexBuffer = arrowIndexByteBuffer.asIntBuffer();
                        ByteBuffer gustArrowByteBuffer = ByteBuffer.allocateDirect(lineBytes);
                        gustArrowByteBuffer.order(ByteOrder.nativeOrder());
                        this.windGustArrowBuffer = gustArrowByteBuffer.asFloatBuffer();
                        ByteBuffer gustArrowIndexByteBuffer = ByteBuffer.allocateDirect(arrowIndexBytes);
                        gustArrowIndexByteBuffer.order(ByteOrder.nativeOrder());
                        this.windGustArrowIndexBuffer = gustArrowIndexByteBuffer.asIntBuffer();
                        ByteBuffer gustByteBuffer = ByteBuffer.allocateDirect(lineBytes);
                        gustByteBuffer.order(ByteOrder.nativeOrder());
                        this.windGustBuffer = gustByteBuffer.asFloatBuffer();
                        ByteBuffer gustIndexByteBuffer = ByteBuffer.allocateDirect(arrowIndexBytes);
                        gustIndexByteBuffer.order(ByteOrder.nativeOrder());
                        IntBuffer windGustIndex = gustIndexByteBuffer.asIntBuffer();
                        this.windGustIndexBuffer = windGustIndex;

                        float height = viewHeight;
                        float halfHeight = height / 2.0F;
                        float iconSize = this.graphics.iconSize;
                        float currentDensity = this.density;
                        float gustPos = iconSize * currentDensity;
                        float minInfo = 0 * currentDensity;
                        FloatBuffer arrowBuffer = this.windArrowBuffer;
                        IntBuffer arrowIndexBuffer = this.windArrowIndexBuffer;
                        FloatBuffer gustArrowBuffer = this.windGustArrowBuffer;
                        IntBuffer gustArrowIndexBuffer = this.windGustArrowIndexBuffer;
                        FloatBuffer gustBuffer = this.windGustBuffer;
                        GraphSettings settingsInput = this.settings;
                        long timestampBase = baseTimestamp;
                        // Long division: a base resolution of 3600 gives 1800. An arrow at base +
                        // 3600 then lands at x = 2.0.
                        long baseTimeResolution = GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / 2;
                        // arrows sit at a fixed height above the plot area
                        float arrowTop = ((height - gustPos - minInfo) / height * 2.0F / 15.0F * 6.0F
                                + (-height / 2.0F + minInfo + (halfHeight - gustPos)) / 2.0F / halfHeight) / 1.0F;
                        // Each arrow is placed at its point's time and the fixed arrow height. Its
                        // index slot stores the direction in whole degrees. Points whose speed is
                        // calm, or whose direction is outside 0..360, get no arrow.
                        for (int i = 0; i < filteredDirections.length && arrowIndexBuffer.hasRemaining(); i++) {
                            GraphMeasureWithTimestamp direction = filteredDirections[i];
                            GraphMeasureWithTimestamp speed = filteredSpeeds[i];
                            float arrowX = ((float) (direction.timestamp - timestampBase)) / baseTimeResolution;
                            float speedValue = speed.value;
                            float directionValue = direction.value;
                            if (!WindUtils.isCalm(speedValue, settingsInput.windUnit()) && !(directionValue < 0.0F || directionValue > 360.0F)) {
                                arrowBuffer.put(arrowX);
                                arrowBuffer.put(arrowTop);
                                arrowIndexBuffer.put((int) direction.value);
                            }
                        }
                        ((Buffer) arrowBuffer).limit(arrowBuffer.position());
                        ((Buffer) arrowBuffer).position(0);
                        ((Buffer) arrowIndexBuffer).limit(arrowIndexBuffer.position());
                        ((Buffer) arrowIndexBuffer).position(0);
                        ((Buffer) gustArrowBuffer).limit(gustArrowBuffer.position());
                        ((Buffer) gustArrowBuffer).position(0);
                        ((Buffer) gustArrowIndexBuffer).limit(gustArrowIndexBuffer.position());
                        ((Buffer) gustArrowIndexBuffer).position(0);
                        ((Buffer) gustBuffer).limit(gustBuffer.position());
                        ((Buffer) gustBuffer).position(0);
                        ((Buffer) windGustIndex).limit(windGustIndex.position());
                        ((Buffer) windGustIndex).position(0);
                    }
                    // The collected series become the cursor's wind arrays, which switches
                    // isCursorActive to wind mode. The scale index is recorded, bars are marked
                    // dirty and colors refreshed, and the return skips the log below.
                    this.cursorLowMeasures = this.windStrengthMeasures;
                    this.cursorHighMeasures = this.windAngleMeasures;
                    this.cursorGustMeasures = this.gustStrengthMeasures;
                    this.cursorGustAngleMeasures = this.gustAngleMeasures;
                    this.windStrengthMeasures = null;
                    this.windAngleMeasures = null;
                    this.gustStrengthMeasures = null;
                    this.gustAngleMeasures = null;
                    this.windStrengthUpscaledMeasures = null;
                    this.windAngleUpscaledMeasures = null;
                    this.measureScaleIndex = measures.scaleIndex;
                    barsDirty = true;
                    updateColors();
                    return;
                }
            }
            // Logs whether the gust-strength and wind-strength arrays were null when the wind set
            // was reported complete.
            Logger.l("parseWindData could not be executed (" + (this.gustStrengthMeasures == null) + ", " + (this.windStrengthMeasures == null) + ")");
        } else if ((!this.hasBarType || this.barVertexBuffer != null) && this.loadedLineCount == this.lineCount) {
            this.measureScaleIndex = measures.scaleIndex;
            barsDirty = true;
        }
    }

    /**
     * Compresses the plot vertically to leave an icon band. scaleY is (height - iconSize *
     * density) / height, and the pivot works out to y = viewHeight. With a height of 600, iconSize
     * 24 and density 2.5, scaleY is 0.9 and the pivot is (600 - 540) / 0.1 = 600. The Y transform
     * is reset first so the scale does not stack on an earlier one.
     */
    public final void applyYTransform() {
        float height = viewHeight;
        GraphGraphics graphics = this.graphics;
        float iconSize = graphics.iconSize;
        float bottomInset = 0;
        float topOffset = height - (iconSize + bottomInset) * density;
        int heightPx = viewHeight;
        float scaleY = topOffset / heightPx;
        float centerY = (heightPx - bottomInset * density - viewHeight * scaleY) / (1.0F - scaleY);
        GraphLibraryBridge.nativeTransformResetY();
        GraphLibraryBridge.nativeTransformScaleWithPivot(1.0F, scaleY, viewWidth / 2.0F, centerY);
    }

    /**
     * Resets all per-request data and counters, then builds the request list. Wind asks for its
     * four series, plus the two upscaled ones below scale index 3, and returns early with
     * lineCount 0. Other types add each extra data type whose range fits the current scale. The
     * base type is added too unless an extra type is flagged primary. lineCount and hasBarType
     * record what dispatchMeasures must wait for.
     */
    public final void requestMeasures(MeasureType measureType, long startTimestamp, long endTimestamp) {
        MeasureType sumBoilerOff = MeasureType.SumBoilerOff;
        MeasureType sumBoilerOn = MeasureType.SumBoilerOn;
        GraphVisualizationType barType = GraphVisualizationType.Bar;
        // The progress indicators are updated for the current scale index before anything is
        // cleared.
        updateProgressIndicators(GraphLibraryBridge.nativeScaleGetCurrentScaleIndex());
        this.maxValue = -Float.MAX_VALUE;
        this.minValue = Float.MAX_VALUE;
        this.primaryMeasures = null;
        this.secondaryMeasures = null;
        this.barMeasures = null;
        this.barVertexBuffer = null;
        EnergyHelper energyHelper = this.energyHelper;
        energyHelper.secondaryMeasures = null;
        energyHelper.primaryMeasures = null;
        energyHelper.fallbackMeasures = null;
        this.lineCount = 0;
        this.loadedLineCount = 0;
        this.hasBarType = false;
        this.loadedMeasureTypes.clear();
        if (measureType == MeasureType.Wind) {
            Objects.toString(measureType);
            GraphLibraryBridge.nativeScaleGetCurrentScaleIndex();
            dateFormat.format(new Date(startTimestamp * 1000L));
            dateFormat.format(new Date(endTimestamp * 1000L));
            ArrayList<MeasureRequest> measureTypes = new ArrayList<>();
            measureTypes.add(new MeasureRequest(MeasureType.WindStrength, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), startTimestamp, endTimestamp));
            measureTypes.add(new MeasureRequest(MeasureType.WindAngle, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), startTimestamp, endTimestamp));
            measureTypes.add(new MeasureRequest(MeasureType.GustStrength, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), startTimestamp, endTimestamp));
            measureTypes.add(new MeasureRequest(MeasureType.GustAngle, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), startTimestamp, endTimestamp));
            if (GraphLibraryBridge.nativeScaleGetCurrentScaleIndex() < 3) {
                measureTypes.add(new MeasureRequest(MeasureType.WindStrengthUpscaled, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), startTimestamp, endTimestamp));
                measureTypes.add(new MeasureRequest(MeasureType.WindAngleUpscaled, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), startTimestamp, endTimestamp));
            }
            this.listener.onMeasuresRequested(measureTypes, this.settings);
            return;
        }

        List<GraphExtraDataType> extraDataTypes = this.settings.measureSettings(measureType).extraDataTypes();
        ArrayList<MeasureRequest> requests = new ArrayList<>();
        boolean primaryTypeFound = false;
        if (extraDataTypes != null) {
            for (GraphExtraDataType extraDataType : extraDataTypes) {
                // An extra data type is requested only when the measure's range at the current
                // scale lies between its lower and upper bounds.
                if (GraphUtils.getRange(measureType, this.settings, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex())
                        .isBetween(extraDataType.lowerBound(), extraDataType.upperBound())) {
                    // Ordinary extra types are requested directly and counted as a line or as
                    // bars, depending on how the settings draw them.
                    if (extraDataType.measureType() != sumBoilerOn && extraDataType.measureType() != sumBoilerOff) {
                        requests.add(new MeasureRequest(extraDataType.measureType(), GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), startTimestamp, endTimestamp));
                        this.loadedMeasureTypes.add(extraDataType.measureType());
                        if (this.settings.measureSettings(extraDataType.measureType()).visualizationType() == barType) {
                            this.hasBarType = true;
                        } else {
                            this.lineCount++;
                        }
                    } else {
                        // The boiler on/off types depend on the room's enabled flag: an enabled
                        // room sends the on/off pair with the energy flag set. A disabled room, or
                        // one missing from settings.rooms, sends a single heating power request
                        // instead. Either way the series counts as bars, never as a line.
                        String roomId = this.roomId;
                        if (roomId != null) {
                            Iterator iterator = this.settings.rooms.iterator();
                            boolean roomActive = false;
                            while (iterator.hasNext()) {
                                GraphRoom room = (GraphRoom) iterator.next();
                                if (room.id().equals(roomId)) {
                                    roomActive = room.isEnabled();
                                    break;
                                }
                            }
                            if (!roomActive) {
                                requests.add(new MeasureRequest(MeasureType.HeatingPowerRequest, false, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), startTimestamp, endTimestamp));
                                this.loadedMeasureTypes.add(MeasureType.HeatingPowerRequest);
                            } else {
                                requests.add(new MeasureRequest(sumBoilerOn, true, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), startTimestamp, endTimestamp));
                                requests.add(new MeasureRequest(sumBoilerOff, true, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), startTimestamp, endTimestamp));
                                this.loadedMeasureTypes.add(sumBoilerOn);
                                this.loadedMeasureTypes.add(sumBoilerOff);
                            }
                        } else {
                            Logger.l("MeasureHolderId should not be null here");
                        }
                        this.hasBarType = true;
                    }
                    if (!requests.isEmpty()) {
                        Objects.toString(requests.get(requests.size() - 1).type);
                    }
                    // An extra type flagged primary takes the place of the base measure type, so
                    // the base type is not requested.
                    if (extraDataType.isPrimary()) {
                        primaryTypeFound = true;
                    }
                }
            }
        }
        // The base type is appended last and counted like the extras, but it is not added to
        // loadedMeasureTypes.
        if (!primaryTypeFound) {
            requests.add(new MeasureRequest(measureType, GraphLibraryBridge.nativeScaleGetCurrentScaleIndex(), startTimestamp, endTimestamp));
            Objects.toString(measureType);
            if (this.settings.measureSettings(measureType).visualizationType() == barType) {
                this.hasBarType = true;
            } else {
                this.lineCount++;
            }
        }
        GraphLibraryBridge.nativeScaleGetCurrentScaleIndex();
        dateFormat.format(new Date(startTimestamp * 1000L));
        dateFormat.format(new Date(endTimestamp * 1000L));
        // The listener must be set before any request; it receives the full list together with the
        // current settings.
        this.listener.onMeasuresRequested(requests, this.settings);
    }

    /**
     * Both cursor colors fall back to mainColor, so a cleared cursor shows in the selected type's
     * color.
     */
    public final void clearCursorValues() {
        this.cursorLabel = null;
        this.cursorUnit = null;
        this.cursorIcon1 = null;
        this.cursorLabel2 = null;
        this.cursorUnit2 = null;
        this.cursorIcon2 = null;
        this.cursorDateText = null;
        this.cursorDateText2 = null;
        this.cursorColor2 = this.cursorColor1 = this.mainColor;
    }

    /**
     * The selected type is normalized through its data type, so related measure types share one
     * unit suffix and one formatting. Colors are refreshed at once so the lines follow the new
     * selection.
     */
    public final void setMeasureType(MeasureType measureType) {
        MeasureType dataMeasureType = this.selectedMeasureType = measureType.getDataType().getMeasureType();
        this.unitSuffix = this.settings.textFor(this.context, dataMeasureType.getDataType()).unit();
        updateColors();
    }

    /**
     * Sends the plot limits, the horizontal axis, the scale positions and the vertical axis lines
     * to the native side. Pixel values become coordinates in -1..1 by dividing by half the view
     * size. Example: a height of 600 with a 60 px icon band gives a plot top of (300 - 60) / 300 =
     * 0.8 and a bottom of -1.
     */
    public final void updateAxisBuffers() {
        int heightPx = viewHeight;
        float height = heightPx;
        float halfHeight = height / 2.0F;
        GraphGraphics graphics = this.graphics;
        float iconSize = graphics.iconSize;
        float currentDensity = this.density;
        float scalePosY = (halfHeight - iconSize * currentDensity) / halfHeight;
        float bottomInset = 0;
        float posY = (currentDensity * bottomInset + -height / 2.0F) / (heightPx / 2.0F);
        int widthPx = viewWidth;
        float left = -(float) widthPx / 2.0F;
        // The axis band width is the cell width when graphics.visible is set and the cell height
        // otherwise. With width 1080, a band of 40 and density 2.5, the plot's left edge is (100 -
        // 540) / 540, about -0.815.
        int axisWidth = graphics.visible ? graphics.cellWidth : graphics.cellHeight;
        float halfWidth = widthPx / 2.0F;
        float scalePosX = (axisWidth * currentDensity + left) / halfWidth;
        float scaleX = (halfWidth - 0.0F) / halfWidth;
        // 8 floats of 4 bytes: the four corners of the plot rectangle as (x, y) pairs, starting at
        // the right edge and top and ending at the right edge and bottom.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(32);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer scaleBuffer = byteBuffer.asFloatBuffer();
        scaleBuffer.put(scaleX);
        scaleBuffer.put(scalePosY);
        scaleBuffer.put(scalePosX);
        scaleBuffer.put(scalePosY);
        scaleBuffer.put(scalePosX);
        scaleBuffer.put(posY);
        scaleBuffer.put(scaleX);
        scaleBuffer.put(posY);
        ((Buffer) scaleBuffer).position(0);
        GraphLibraryBridge.nativeDataUpdatePlotLimits(scaleBuffer, 8, 0);

        // The horizontal axis quad runs the full width, from -1 to 1, with its y values taken from
        // the bottom inset.
        float axisBase = -(float) viewHeight / 2.0F;
        float axisY = this.density * bottomInset + axisBase;
        float axisHeight = viewHeight;
        float axisHalfHeight = axisHeight / 2.0F;
        float axisTop = axisY / axisHalfHeight;
        float axisBottom = -axisHeight / 2.0F / axisHalfHeight;
        float axisWidthF = viewWidth;
        float axisHalfWidth = axisWidthF / 2.0F;
        float axisLeft = -axisWidthF / 2.0F / axisHalfWidth;
        float axisRight = axisHalfWidth / axisHalfWidth;
        ByteBuffer byteBuffer2 = ByteBuffer.allocateDirect(32);
        byteBuffer2.order(ByteOrder.nativeOrder());
        FloatBuffer translateBuffer = byteBuffer2.asFloatBuffer();
        translateBuffer.put(axisLeft);
        translateBuffer.put(axisTop);
        translateBuffer.put(axisRight);
        translateBuffer.put(axisTop);
        translateBuffer.put(axisLeft);
        translateBuffer.put(axisBottom);
        translateBuffer.put(axisRight);
        translateBuffer.put(axisBottom);
        ((Buffer) translateBuffer).position(0);
        GraphLibraryBridge.nativeDataUpdateHorizontalAxis(translateBuffer, 8, 0);

        float marginHeight = viewHeight;
        float marginBase = -marginHeight / 2.0F;
        GraphGraphics marginGraphics = this.graphics;
        float leftMargin = marginGraphics.leftMargin;
        float marginDensity = this.density;
        float marginHalfHeight = marginHeight / 2.0F;
        float interscalePosition = (marginGraphics.bottomMargin * marginDensity + marginBase) / marginHalfHeight;
        int textureHeight = this.textureHeight;
        int axisTextureWidth = this.axisTextureWidth;
        // Scale, interscale and surface positions are given in the same normalized space, each as
        // a pair of y values.
        GraphLibraryBridge.nativeScaleSetScaleVerticalPositions((leftMargin * marginDensity + marginBase) / marginHalfHeight, -1.0F);
        GraphLibraryBridge.nativeScaleSetInterscaleVerticalPositions(interscalePosition, -1.0F);
        GraphLibraryBridge.nativeScaleSetSurfaceVerticalPositions(1.0F, -1.0F);
        GraphLibraryBridge.nativeViewSetHudHorizontalAxisTextureFormat(textureHeight, axisTextureWidth);

        int heightPx2 = viewHeight;
        float height2 = heightPx2;
        float halfHeight2 = height2 / 2.0F;
        GraphGraphics graphics2 = this.graphics;
        float iconSize2 = graphics2.iconSize;
        float density2 = this.density;
        float scalePosY2 = (halfHeight2 - iconSize2 * density2) / halfHeight2;
        float posY2 = (bottomInset * density2 + -height2 / 2.0F) / (heightPx2 / 2.0F);
        int widthPx2 = viewWidth;
        float left2 = -(float) widthPx2 / 2.0F;
        int axisWidth2 = graphics2.visible ? graphics2.cellWidth : graphics2.cellHeight;
        float halfWidth2 = widthPx2 / 2.0F;
        float scaleX2 = (axisWidth2 * density2 + left2) / halfWidth2;
        float scalePosX2 = halfWidth2 / halfWidth2;

        // Interscale lines are shared evenly across the gaps between scales. For example, 5 scales
        // and 16 interscales give 4 lines per gap.
        int scaleCount = GraphLibraryBridge.nativeViewPropertiesGetMaxVerticalAxisScales();
        int interscalesPerScale = GraphLibraryBridge.nativeViewPropertiesGetMaxVerticalAxisInterscales()
                / (GraphLibraryBridge.nativeViewPropertiesGetMaxVerticalAxisScales() - 1);
        GraphGraphics graphics3 = this.graphics;
        float labelWidth = graphics3.visible ? graphics3.cellWidth : graphics3.cellHeight;
        float density3 = this.density;
        int labelHeight = (int) (graphics3.labelSize * density3);
        GraphLibraryBridge.nativeViewSetHudVerticalAxisTextureFormat((int) (labelWidth * density3), labelHeight);

        int lastScale = scaleCount - 1;
        float scaleSpacing = (scalePosY2 - posY2) / lastScale;
        float interscaleSpacing = scaleSpacing / (interscalesPerScale + 1);
        ByteBuffer byteBuffer3 = ByteBuffer.allocateDirect(GraphLibraryBridge.nativeViewPropertiesGetMaxVerticalAxisScales() * 4 * 4);
        byteBuffer3.order(ByteOrder.nativeOrder());
        FloatBuffer scaleLabelStaticCoords = byteBuffer3.asFloatBuffer();
        ByteBuffer byteBuffer4 = ByteBuffer.allocateDirect(GraphLibraryBridge.nativeViewPropertiesGetMaxVerticalAxisInterscales() * 4 * 4);
        byteBuffer4.order(ByteOrder.nativeOrder());
        FloatBuffer interscaleCoords = byteBuffer4.asFloatBuffer();
        ByteBuffer byteBuffer5 = ByteBuffer.allocateDirect(8);
        byteBuffer5.order(ByteOrder.nativeOrder());
        FloatBuffer scaleLabelDynamicCoords = byteBuffer5.asFloatBuffer();

        // Labels sit halfway between -1 and the plot's left edge, so -0.815 gives about -0.907.
        // The two-float buffer is rewound after each label so the next put overwrites it.
        for (int i = 0; i < scaleCount; i++) {
            // first and last labels are shifted inwards so they stay inside the plot
            if (i == 0) {
                scaleLabelDynamicCoords.put((scaleX2 - 1.0F) / 2.0F);
                scaleLabelDynamicCoords.put((labelHeight - this.density * 16.0F) / viewHeight + (i * scaleSpacing + posY2));
            } else if (i == lastScale) {
                scaleLabelDynamicCoords.put((scaleX2 - 1.0F) / 2.0F);
                scaleLabelDynamicCoords.put(i * scaleSpacing + posY2 - (labelHeight - this.density * 16.0F) / viewHeight);
            } else {
                scaleLabelDynamicCoords.put((scaleX2 - 1.0F) / 2.0F);
                scaleLabelDynamicCoords.put(i * scaleSpacing + posY2);
            }
            ((Buffer) scaleLabelDynamicCoords).position(0);
            GraphLibraryBridge.nativeDataSetHudVerticalAxisTexturePosition(i, scaleLabelDynamicCoords, 2);
        }

        // Interscale lines go in gap by gap: for sub-line i in gap j, y = bottom + j *
        // scaleSpacing + (i + 1) * interscaleSpacing, drawn from the left edge to x = 1. The
        // buffer is sized for the native maximum, which bounds the number written.
        for (int i = 0; i < interscalesPerScale; i++) {
            for (int j = 0; j < lastScale; j++) {
                interscaleCoords.put(scaleX2);
                float lineY = j * scaleSpacing + ((i + 1) * interscaleSpacing + posY2);
                interscaleCoords.put(lineY);
                interscaleCoords.put(scalePosX2);
                interscaleCoords.put(lineY);
            }
        }

        // One full-width line at each scale tick, from the plot bottom up in equal steps.
        for (int i = 0; i < scaleCount; i++) {
            scaleLabelStaticCoords.put(scaleX2);
            float lineY = i * scaleSpacing + posY2;
            scaleLabelStaticCoords.put(lineY);
            scaleLabelStaticCoords.put(scalePosX2);
            scaleLabelStaticCoords.put(lineY);
        }

        // The positions are read before rewinding, because they are the float counts written,
        // which are passed along with the buffers.
        int labelCoordsRemaining = scaleLabelStaticCoords.position();
        int interscaleCoordsRemaining = interscaleCoords.position();

        ((Buffer) scaleLabelStaticCoords).position(0);
        ((Buffer) interscaleCoords).position(0);

        GraphLibraryBridge.nativeDataSetHudVerticalAxisScales(scaleLabelStaticCoords, labelCoordsRemaining, 0, interscaleCoords, interscaleCoordsRemaining, 0);
    }

    /**
     * Line slots 3 and 5 are where updateLines puts the primary vertices, so this color follows
     * the primary series in both slot pairs.
     */
    public final void setTertiaryColor(int color) {
        this.tertiaryColor = color;
        GraphLibraryBridge.nativeViewPropertiesSetLineColor(3, Color.red(color) / 255.0F, Color.green(color) / 255.0F, Color.blue(color) / 255.0F);
        GraphLibraryBridge.nativeViewPropertiesSetLineColor(5, Color.red(color) / 255.0F, Color.green(color) / 255.0F, Color.blue(color) / 255.0F);
    }

    /**
     * Main color (slots 0 and 1 and the cursor default) comes from the selected type. Tertiary
     * comes from primaryMeasureType and secondary from secondaryMeasureType. The vertical scale
     * takes the selected type's color.
     */
    public final void updateColors() {
        int color = this.settings.colorFor(this.context, this.selectedMeasureType);
        this.mainColor = color;

        GraphLibraryBridge.nativeViewPropertiesSetLineColor(0, Color.red(color) / 255.0F, Color.green(color) / 255.0F, Color.blue(color) / 255.0F);
        GraphLibraryBridge.nativeViewPropertiesSetLineColor(1, Color.red(color) / 255.0F, Color.green(color) / 255.0F, Color.blue(color) / 255.0F);

        setTertiaryColor(this.settings.colorFor(this.context, this.primaryMeasureType));
        setSecondaryColor(this.settings.colorFor(this.context, this.secondaryMeasureType));
        this.verticalScaleManager.color = this.settings.colorFor(this.context, this.selectedMeasureType);
    }

    /**
     * Alternates between slot pairs so a new line can fade in while the old one fades out. If slot
     * 2 is visible, the data goes to slots 4 and 5; otherwise to 2 and 3. The secondary buffers
     * fill the even slot and the primary the odd one. The slots just written start at alpha 0 and
     * fade to 1, and other slots that were visible fade to 0. lineMeasures must be non-empty
     * because its first and last timestamps are read.
     */
    public final void updateLines(FloatBuffer vertexBuffer, IntBuffer indexBuffer, FloatBuffer secondaryVertexBuffer,
            IntBuffer secondaryIndices, GraphMeasureWithTimestamp[] lineMeasures) {
        if (lineMeasures == null) {
            return;
        }
        int lineIndex = 2;
        if (this.lineVisibility[2]) {
            lineIndex = 4;
        }
        ((Buffer) secondaryVertexBuffer).position(0);
        ((Buffer) secondaryIndices).position(0);
        GraphLibraryBridge.nativeDataUpdateLine(lineIndex, secondaryVertexBuffer, secondaryVertexBuffer.remaining(), 0);
        GraphLibraryBridge.nativeDataUpdateLineIndices(lineIndex, secondaryIndices, secondaryIndices.remaining());
        ((Buffer) vertexBuffer).position(0);
        ((Buffer) indexBuffer).position(0);
        int nextLineIndex = lineIndex + 1;
        GraphLibraryBridge.nativeDataUpdateLine(nextLineIndex, vertexBuffer, vertexBuffer.remaining(), 0);
        GraphLibraryBridge.nativeDataUpdateLineIndices(nextLineIndex, indexBuffer, indexBuffer.remaining());
        this.primaryIndexBuffer = null;
        this.secondaryIndexBuffer = secondaryIndices;
        this.measures = lineMeasures;
        updateNoDataIndicators();
        this.firstMeasureTimestamp = lineMeasures[0].timestamp;
        this.lastMeasureTimestamp = lineMeasures[lineMeasures.length - 1].timestamp;
        ArrayList<Integer> inactiveLines = new ArrayList<>();
        ArrayList<Integer> activeLines = new ArrayList<>();
        // The loop covers every native line slot, so lineVisibility must have at least that many
        // entries.
        for (int i = 0; i < GraphLibraryBridge.nativeViewPropertiesGetMaxLines(); i++) {
            if (i != lineIndex && i != nextLineIndex) {
                if (this.lineVisibility[i]) {
                    inactiveLines.add(i);
                }
                this.lineVisibility[i] = false;
            } else {
                this.lineVisibility[i] = true;
                activeLines.add(i);
                GraphLibraryBridge.nativeViewPropertiesSetAlphaForLine(i, 0.0F);
                GraphLibraryBridge.nativeViewPropertiesSetLineActive(i, true);
                GraphLibraryBridge.nativeViewPropertiesSetLineType(i, 1);
            }
        }
        this.fadeInLineAnimation.animate(activeLines, 1.0F);
        this.fadeOutLineAnimation.animate(inactiveLines, 0.0F);
    }

    /**
     * Slots 2 and 4 are the even slots that updateLines fills from the secondary buffers.
     */
    public final void setSecondaryColor(int color) {
        this.secondaryColor = color;
        GraphLibraryBridge.nativeViewPropertiesSetLineColor(2, Color.red(color) / 255.0F, Color.green(color) / 255.0F, Color.blue(color) / 255.0F);
        GraphLibraryBridge.nativeViewPropertiesSetLineColor(4, Color.red(color) / 255.0F, Color.green(color) / 255.0F, Color.blue(color) / 255.0F);
    }

    /**
     * One data request. The energy flag is set explicitly only for the boiler on/off pair and the
     * heating power request; the four-argument constructor always leaves it false.
     */
    public static class MeasureRequest {
        public boolean energyFlag;
        public MeasureType type;
        public int scaleIndex;
        public long startTime;
        public long endTime;

        public MeasureRequest(MeasureType measureType, boolean fromEnergy, int scaleIndex, long startTime, long endTime) {
            this.type = measureType;
            this.energyFlag = fromEnergy;
            this.scaleIndex = scaleIndex;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public MeasureRequest(MeasureType measureType, int scaleIndex, long startTime, long endTime) {
            this.energyFlag = false;
            this.type = measureType;
            this.scaleIndex = scaleIndex;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    /**
     * requestMeasures hands its request list and the current settings to onMeasuresRequested; the
     * other two callbacks carry a finished render and a GraphCursor.
     */
    public interface SurfaceViewListener {
        void onRenderComplete();

        void onCursorUpdated(GraphCursor graphCursor);

        void onMeasuresRequested(ArrayList<MeasureRequest> list, GraphSettings settings);
    }
}
