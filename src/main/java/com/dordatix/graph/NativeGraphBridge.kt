/*
 * Declares a graph renderer's call surface as abstract members, grouped by name prefix: scale,
 * view, viewProperties, data, transform, configure and setColor. Every argument and result is a
 * primitive, String, Bitmap or java.nio buffer. Members that return a value take at most one
 * argument.
 */
package com.dordatix.graph

import android.graphics.Bitmap
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.nio.LongBuffer

/**
 * Abstract bridge with no state or behavior of its own; every member is implemented elsewhere.
 * GraphInteractor only calls scaleGetStringForLineScaleIndex, scaleGetStringForBarsScaleIndex and
 * scaleGetStringForPiledBarsScaleIndex, each with index 0.
 */
abstract class NativeGraphBridge {
    abstract fun scaleApplyTransforms(): Unit
    /**
     * viewGetScaleY pairs with viewGetScaleX, and viewGetTranslationX with viewGetTranslationY;
     * all four take no argument and return Float.
     */
    abstract fun viewGetScaleY(): Float
    /**
     * The texture setters take Int sizes and a nullable Bitmap; here the order is length, then
     * text size, then the bitmap.
     */
    abstract fun viewSetNoDataIndicatorTexture(lengthInPixels: Int, textSizeInPixels: Int, bitmap: Bitmap?): Unit
    abstract fun scaleGetStringForLineScaleIndex(index: Int): String
    abstract fun viewGetTranslationX(): Float
    /**
     * Here the two Ints are named left and right instead of length and text size, so the usual
     * length and size order does not carry over.
     */
    abstract fun viewSetNoNetworkIndicatorTexture(left: Int, right: Int, bitmap: Bitmap?): Unit
    abstract fun scaleGetAxisDateFormatPatternAtIndex(index: Int): String
    abstract fun viewGetTranslationY(): Float
    /**
     * The bottom bitmap comes before the top one, the same bottom-then-top order that
     * dataUpdatePiledBars uses for its buffers.
     */
    abstract fun viewSetPiledBarTexture(lengthInPixels: Int, textSizeInPixels: Int, bottomBitmap: Bitmap?, topBitmap: Bitmap?): Unit
    abstract fun scaleGetStringForPiledBarsScaleIndex(index: Int): String
    abstract fun viewGetWidth(): Int
    /**
     * Takes three Ints, length, then left and right, one more than the other indicator texture
     * setters.
     */
    abstract fun viewSetProgressIndicatorTexture(lengthInPixels: Int, left: Int, right: Int, bitmap: Bitmap?): Unit
    abstract fun scaleGetBarTimeResolutionForScaleIndex(index: Int): Int
    abstract fun configureDrawLinesOnTopOfHorizontalAxis(): Unit
    /**
     * The three top icon texture setters differ only in name; each type also has its own
     * dataSetTopIconType IndicatorTexture call with positions and angles.
     */
    abstract fun viewSetTopIconType1Texture(lengthInPixels: Int, textSizeInPixels: Int, bitmap: Bitmap?): Unit
    /**
     * Maps a nullable String key to an Int index, the reverse direction of
     * scaleGetStringForBarsScaleIndex by signature; nothing here fixes what a null or unknown key
     * returns.
     */
    abstract fun scaleGetBarsScaleIndexForString(key: String?): Int
    abstract fun viewPrepare(lineHeightMeasured: Int, color: Int): Unit
    abstract fun viewSetTopIconType2Texture(lengthInPixels: Int, textSizeInPixels: Int, bitmap: Bitmap?): Unit
    abstract fun scaleGetTimestampNumber(): Int
    abstract fun viewPropertiesGetAlphaForBars(): Float
    abstract fun viewSetTopIconType3Texture(lengthInPixels: Int, textSizeInPixels: Int, bitmap: Bitmap?): Unit
    abstract fun scaleGetBlobResolutionForScaleIndex(index: Int): Int
    /**
     * Takes a proportion, the same kind of Int that viewPropertiesActivateLine receives, whereas
     * viewPropertiesSetAlphaForLine takes an index.
     */
    abstract fun viewPropertiesGetAlphaForLine(proportion: Int): Float
    abstract fun scaleGetBaseTimeResolution(): Int
    abstract fun viewPropertiesGetAlphaForPiledBars(): Float
    abstract fun scaleGetCurrentBlobResolution(): Int
    abstract fun viewPropertiesGetAlphaForSurfaces(): Float
    abstract fun scaleGetCurrentScaleIndex(): Int
    abstract fun viewPropertiesGetAlphaForTopIcons(): Float
    /**
     * Axis and cursor date format patterns each have plain, Top and Bottom getters that take an
     * index and return a pattern String.
     */
    abstract fun scaleGetAxisDateFormatPatternBottomAtIndex(index: Int): String
    abstract fun scaleGetCurrentSurfacesIndex(): Int
    abstract fun scaleGetAxisDateFormatPatternTopAtIndex(index: Int): String
    abstract fun viewPropertiesGetMaxLines(): Int
    abstract fun scaleGetCursorDateFormatPatternAtIndex(index: Int): String
    abstract fun viewPropertiesGetMaxPointsForBars(): Int
    abstract fun viewPropertiesGetMaxPointsForPiledBars(): Int
    abstract fun scaleGetDateFormatPatternIndex(): Int
    abstract fun viewPropertiesGetMaxPointsPerLine(): Int
    abstract fun scaleGetDateFormatPatternNumber(): Int
    abstract fun scaleGetLineScaleIndexForString(key: String?): Int
    abstract fun viewPropertiesGetMaxProgressIndicatorStates(): Int
    abstract fun scaleGetLinkPointsThresholdAtIndex(index: Int): Int
    abstract fun viewPropertiesGetMaxVerticalAxisInterscales(): Int
    abstract fun scaleGetMinimumZoom(): Float
    abstract fun viewPropertiesSetCursorPositionX(positionX: Float): Unit
    abstract fun scaleGetTimestampAtCenter(): Long
    /**
     * Sets the alpha of one bar set by index, while viewPropertiesSetAlphaForBars sets one alpha
     * with no index.
     */
    abstract fun viewPropertiesSetAlphaForBarsAtIndex(index: Int, alpha: Float): Unit
    abstract fun scaleGetNowTimestamp(): Long
    /**
     * scaleSetInterscaleVerticalPositions takes the new plot bottom,
     * scaleSetScaleVerticalPositions the new plot top, and scaleSetSurfaceVerticalPositions takes
     * nothing.
     */
    abstract fun scaleSetInterscaleVerticalPositions(newPlotBottom: Float): Unit
    abstract fun scaleGetPiledBarTimeResolutionForScaleIndex(index: Int): Int
    abstract fun viewPropertiesSetAlphaForLine(index: Int, alpha: Float): Unit
    /**
     * Scale lookups mix key types: scaleGetBarsScaleIndexForString and
     * scaleGetPiledBarsScaleIndexForString take String keys, while scaleGetPixelsFromTime takes a Long.
     */
    abstract fun scaleGetPiledBarsScaleIndexForString(key: String?): Int
    abstract fun scaleSetScaleVerticalPositions(newPlotTop: Float): Unit
    /**
     * Turns a Long timestamp into a Float pixel value; scaleGetTimestampAtPosition goes the other
     * way, with a Float position in and a Long out.
     */
    abstract fun scaleGetPixelsFromTime(x: Long): Float
    abstract fun viewPropertiesSetMaxAlphaForTopIcons(alpha: Float): Unit
    abstract fun viewGetBarTextureCoordinatesScaleX(): Float
    abstract fun setColorPlotHorizontalInterScale(colorTextWhiteOpacity: Float): Unit
    /**
     * scaleGetStringForLineScaleIndex, scaleGetStringForBarsScaleIndex and
     * scaleGetStringForPiledBarsScaleIndex feed MeasureScale.fromValue in selectType. A
     * string it does not accept stops the measures request.
     */
    abstract fun scaleGetCursorDateFormatPatternBottomAtIndex(index: Int): String
    abstract fun viewPropertiesSetBackgroundColor(red: Float, green: Float, blue: Float): Unit
    abstract fun configureVerticalAxisInterScaleNumber(): Unit
    abstract fun scaleGetCursorDateFormatPatternTopAtIndex(index: Int): String
    /**
     * viewPropertiesSetLineColor and viewPropertiesSetBarColorAtIndex share one signature. Arguments are
     * positional: red, green and blue, then the index.
     */
    abstract fun viewPropertiesSetLineColor(red: Float, green: Float, blue: Float, index: Int): Unit
    abstract fun configureVerticalAxisScaleNumber(): Unit
    abstract fun scaleGetStringForBarsScaleIndex(index: Int): String
    abstract fun setColorPlotHorizontalScale(colorText: Float): Unit
    /**
     * The four dataClear members take no arguments, and each matches one indicator kind that a
     * dataSet call fills: no data, no network, progress and top icons.
     */
    abstract fun dataClearNoDataIndicators(): Unit
    abstract fun scaleGetOldestMeasureTimestamp(): Long
    abstract fun viewPropertiesSetEnableBars(enableBars: Boolean): Unit
    abstract fun viewPropertiesDisableCursorTextures(): Unit
    abstract fun scaleGetTimestampAtPosition(position: Float): Long
    /**
     * viewInit and viewRender take nothing, while viewPrepare takes the measured line height and
     * an Int color.
     */
    abstract fun viewInit(): Unit
    abstract fun dataClearNoNetworkIndicators(): Unit
    abstract fun viewPropertiesGetMaxVerticalAxisScales(): Int
    abstract fun viewPropertiesEnableHorizontalAxisTextures(): Unit
    abstract fun dataClearProgressIndicators(): Unit
    /**
     * The buffer methods write into or read from caller-owned java.nio buffers. Counts are passed
     * as separate arguments, apart from the buffers' own position and limit.
     */
    abstract fun scaleRetrieveTimestamps(timestamps: LongBuffer?): Unit
    abstract fun viewPropertiesEnableHorizontalBounds(): Unit
    abstract fun dataClearTopIcons(): Unit
    abstract fun scaleDisableGlueMode(): Unit
    abstract fun viewPropertiesEnableLines(): Unit
    /**
     * Unlike the other HUD texture setters, top here is a Float while left, right and bottom are
     * Ints.
     */
    abstract fun dataSetHudHorizontalAxisTexture(left: Int, top: Float, right: Int, bottom: Int, bitmap: Bitmap?): Unit
    abstract fun setColorPlotVerticalInterScale(colorTextHighlightWhiteOpacity: Float): Unit
    abstract fun viewPropertiesSetEnablePiledBars(enablePiledBars: Boolean): Unit
    /**
     * The three HUD indicator setters share one shape: a vertex count, a nullable position buffer
     * and a first value index.
     */
    abstract fun dataSetHudNoDataIndicatorTexture(vertexCount: Int, bufferForPositions: FloatBuffer?, firstValueIndex: Int): Unit
    abstract fun scaleSetOldestMeasureTimestamp(timestampMs: Long): Unit
    abstract fun viewPropertiesEnableTopIcons(): Unit
    abstract fun dataSetHudNoNetworkIndicatorTexture(vertexCount: Int, bufferForPositions: FloatBuffer?, firstValueIndex: Int): Unit
    abstract fun setColorPlotVerticalScale(colorTextHighlight: Float): Unit
    abstract fun viewPropertiesSetEnableVerticalAxisTextures(enableVerticalAxisTextures: Boolean): Unit
    abstract fun dataSetHudProgressIndicatorTexture(vertexCount: Int, bufferForPositions: FloatBuffer?, firstValueIndex: Int): Unit
    abstract fun scaleSetSurfaceVerticalPositions(): Unit
    abstract fun viewPropertiesActivateLine(proportion: Int): Unit
    /**
     * Two nullable buffers, each followed by its own count, so the two value lists can differ in
     * length.
     */
    abstract fun dataSetHudVerticalAxisScales(firstValues: FloatBuffer?, firstValueCount: Int, secondValues: FloatBuffer?, secondValueCount: Int): Unit
    abstract fun scaleShouldUpdateTextures(): Boolean
    abstract fun viewPropertiesSetBarColorAtIndex(red: Float, green: Float, blue: Float, index: Int): Unit
    /**
     * Takes right, top and bottom but no left, unlike dataSetHudHorizontalAxisTexture.
     */
    abstract fun dataSetHudVerticalAxisTexture(right: Int, top: Int, bottom: Int, bitmap: Bitmap?): Unit
    abstract fun scaleStartAtTimestamp(timestampMs: Long): Unit
    abstract fun viewPropertiesSetLineType(color: Int, mode: Int): Unit
    abstract fun dataSetHudVerticalAxisTexturePosition(vertexCount: Int, bufferForPositions: FloatBuffer?): Unit
    abstract fun scaleTexturesUpdated(): Unit
    abstract fun viewPropertiesSetAlphaForBars(alpha: Float): Unit
    /**
     * Both buffers are non-null here, unlike the nullable buffers of the HUD setters, and
     * positionCount and angleCount are passed separately.
     */
    abstract fun dataSetTopIconType1IndicatorTexture(texturePositionData: FloatBuffer, positionCount: Int, textureAngleData: IntBuffer, angleCount: Int): Unit
    abstract fun viewPropertiesSetAlphaForCursorBar(alpha: Float): Unit
    abstract fun viewPropertiesSetProgressIndicatorToNextState(): Unit
    abstract fun dataSetTopIconType2IndicatorTexture(texturePositionData: FloatBuffer, positionCount: Int, textureAngleData: IntBuffer, angleCount: Int): Unit
    abstract fun viewPropertiesSetAlphaForPiledBars(alpha: Float): Unit
    abstract fun viewPropertiesUpdateHorizontalBoundsZoom(): Unit
    abstract fun dataSetTopIconType3IndicatorTexture(texturePositionData: FloatBuffer, positionCount: Int, textureAngleData: IntBuffer, angleCount: Int): Unit
    abstract fun viewPropertiesSetAlphaForSurfaces(alpha: Float): Unit
    abstract fun viewRender(): Unit
    /**
     * barPoints may be null but textureCoordinatesData may not, and pointCount and barCount are
     * separate Ints.
     */
    abstract fun dataUpdateBarsAtIndex(index: Int, barPoints: FloatBuffer?, textureCoordinatesData: FloatBuffer, pointCount: Int, barCount: Int): Unit
    abstract fun viewPropertiesSetAlphaForTopIcons(alpha: Float): Unit
    abstract fun viewSetBackgroundTextureTile(lengthInPixels: Int, textSizeInPixels: Int, bitmap: Bitmap?): Unit
    abstract fun dataUpdateHorizontalAxis(horizontalAxisData: FloatBuffer?): Unit
    abstract fun setTimezone(timeZoneId: String?): Unit
    abstract fun viewSetBarTexture(lengthInPixels: Int, textSizeInPixels: Int, bitmap: Bitmap?): Unit
    /**
     * Lines are addressed by index: dataUpdateLine takes vertex data and dataUpdateLineIndices
     * takes an IntBuffer of indices.
     */
    abstract fun dataUpdateLine(index: Int, lineData: FloatBuffer, pointCount: Int): Unit
    abstract fun transformResetY(): Unit
    abstract fun viewSetHorizontalSurfaceTexture(lengthInPixels: Int, textSizeInPixels: Int, bitmap: Bitmap?): Unit
    abstract fun dataUpdateLineIndices(index: Int, lineIndicesData: IntBuffer, indexCount: Int): Unit
    /**
     * transformScaleWithPivot scales around the pivot; transformTranslate moves without scaling.
     */
    abstract fun transformScaleWithPivot(scaleX: Float, scaleY: Float, pivotX: Float, pivotY: Float): Unit
    abstract fun viewSetHudCursorBackgroundTexture(lengthInPixels: Int, textSizeInPixels: Int, bitmap: Bitmap?): Unit
    /**
     * All four buffers are required: bottom points and their texture coordinates, then top points
     * and theirs, followed by one point count and one bar count.
     */
    abstract fun dataUpdatePiledBars(barBottomPoints: FloatBuffer, textureCoordinatesDataBottom: FloatBuffer, barTopPoints: FloatBuffer, textureCoordinatesDataTop: FloatBuffer, pointCount: Int, barCount: Int): Unit
    abstract fun transformTranslate(translateX: Float, translateY: Float): Unit
    abstract fun viewSetHudCursorBarOffset(firstValueIndex: Int): Unit
    abstract fun dataUpdatePlotLimits(plotLimits: FloatBuffer?): Unit
    abstract fun scaleGetPositionGravity(): Float
    abstract fun viewSetHudCursorBarTexture(lengthInPixels: Int, textSizeInPixels: Int, bitmap: Bitmap?): Unit
    abstract fun loadLibrary(): Unit
    abstract fun viewGetBarTextureCoordinatesScaleY(): Float
    abstract fun viewSetHudFrameTexture(lengthInPixels: Int, textSizeInPixels: Int, bitmap: Bitmap?): Unit
    /**
     * Both color getters fill a nullable IntBuffer that the caller supplies instead of returning a
     * value.
     */
    abstract fun getDordatixColorTextBright(colors: IntBuffer?): Unit
    abstract fun viewGetHeight(): Int
    /**
     * The horizontal and vertical HUD axis format setters each take a format and a type as plain
     * Ints.
     */
    abstract fun viewSetHudHorizontalAxisTextureFormat(format: Int, type: Int): Unit
    abstract fun getDordatixColorTextDark(colors: IntBuffer?): Unit
    abstract fun viewGetScaleX(): Float
    abstract fun viewSetHudVerticalAxisTextureFormat(format: Int, type: Int): Unit
}
