/*
 * Adapts the abstract NativeGraphBridge hooks to the native entry points on GraphLibraryBridge.
 * Apart from loadLibrary, each override makes one call to GraphLibraryBridge and hands back its
 * result. Some overrides pass their arguments through unchanged. Others fill in fixed flags or
 * numbers, reorder the parameters, or widen floats to doubles, so the Kotlin signatures are
 * narrower than the native ones. The object has no fields of its own, so any state between calls
 * is kept behind GraphLibraryBridge. The methods are grouped by prefix: configure, scale, view,
 * viewProperties, data and transform.
 */
package com.dordatix.graph.opengl

import android.graphics.Bitmap
import com.dordatix.graph.NativeGraphBridge
import com.dordatix.graph.surface.GraphLibraryBridge
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.nio.LongBuffer

/**
 * Bridge with the OpenGL implementation of Graph library native functions.
 */
object OpenGLGraphBridge : NativeGraphBridge() {

    override fun scaleApplyTransforms() = GraphLibraryBridge.nativeScaleApplyTransforms()
    /**
     * The flag is fixed to true, and the base hook takes no argument. Callers cannot switch off
     * drawing lines over the horizontal axis through this bridge.
     */
    override fun configureDrawLinesOnTopOfHorizontalAxis() = GraphLibraryBridge.nativeConfigureDrawLinesOnTopOfHorizontalAxis(true)

    /**
     * The index goes through unchecked. This method does nothing about an out-of-range index; that
     * is left to the native call.
     */
    override fun scaleGetStringForLineScaleIndex(index: Int): String = GraphLibraryBridge.nativeScaleGetStringForLineScaleIndex(index)
    override fun viewGetScaleY() = GraphLibraryBridge.nativeViewGetScaleY()

    /**
     * The nullable bitmap is forwarded as is, with no null check. The object stores no reference
     * to it.
     */
    override fun viewSetNoDataIndicatorTexture(lengthInPixels: Int, textSizeInPixels: Int, bitmap: Bitmap?) =
            GraphLibraryBridge.nativeViewSetNoDataIndicatorTexture(lengthInPixels, textSizeInPixels, bitmap)


    /**
     * Passes a fixed 12 as the vertical inter-scale count. Changing it changes the value for every
     * caller of this no-argument hook; the scale count is fixed separately in
     * configureVerticalAxisScaleNumber.
     */
    override fun configureVerticalAxisInterScaleNumber() = GraphLibraryBridge.nativeConfigureSetVerticalAxisInterScaleNumber(12)

    override fun scaleGetAxisDateFormatPatternAtIndex(index: Int): String = GraphLibraryBridge.nativeScaleGetAxisDateFormatPatternAtIndex(index)
    override fun viewGetTranslationX() = GraphLibraryBridge.nativeViewGetTranslationX()
    /**
     * This block body does the same as the one-line expression bodies nearby: it returns the
     * native string unchanged.
     */
    override fun scaleGetStringForPiledBarsScaleIndex(index: Int): String {
        return GraphLibraryBridge.nativeScaleGetStringForPiledBarsScaleIndex(index)
    }

    /**
     * The cursor X position goes to the native side as given, with no clamping to the view width.
     */
    override fun viewPropertiesSetCursorPositionX(positionX: Float) =
            GraphLibraryBridge.nativeViewPropertiesSetCursorPositionX(positionX)


    /**
     * Passes a fixed 5 as the vertical axis scale count. It is independent of the 12 used for
     * inter-scales.
     */
    override fun configureVerticalAxisScaleNumber() = GraphLibraryBridge.nativeConfigureSetVerticalAxisScaleNumber(5)


    /**
     * left and right keep their order into the native call; the bitmap may be null.
     */
    override fun viewSetNoNetworkIndicatorTexture(left: Int, right: Int, bitmap: Bitmap?) =
            GraphLibraryBridge.nativeViewSetNoNetworkIndicatorTexture(left, right, bitmap)

    override fun scaleGetAxisDateFormatPatternBottomAtIndex(index: Int): String = GraphLibraryBridge.nativeScaleGetAxisDateFormatPatternBottomAtIndex(index)
    override fun viewGetTranslationY() = GraphLibraryBridge.nativeViewGetTranslationY()

    /**
     * Returns the native Long directly, with no unit conversion in Kotlin.
     */
    override fun scaleGetTimestampAtCenter(): Long {
        return GraphLibraryBridge.nativeScaleGetTimestampAtCenter()
    }

    override fun viewPropertiesSetEnableBars(enableBars: Boolean) =
            GraphLibraryBridge.nativeViewPropertiesSetEnableBars(enableBars)

    /**
     * The bottom bitmap comes before the top bitmap in both signatures. Swapping them at a call
     * site would swap the two textures of the piled bar without any compile error.
     */
    override fun viewSetPiledBarTexture(lengthInPixels: Int, textSizeInPixels: Int, bottomBitmap: Bitmap?, topBitmap: Bitmap?) =
            GraphLibraryBridge.nativeViewSetPiledBarTexture(lengthInPixels, textSizeInPixels, bottomBitmap, topBitmap)

    override fun scaleGetAxisDateFormatPatternTopAtIndex(index: Int): String = GraphLibraryBridge.nativeScaleGetAxisDateFormatPatternTopAtIndex(index)
    override fun viewGetWidth() = GraphLibraryBridge.nativeViewGetWidth()

    /**
     * Maps a Float position to a Long timestamp. scaleGetPixelsFromTime takes a Long in the other
     * direction.
     */
    override fun scaleGetTimestampAtPosition(position: Float): Long {
        return GraphLibraryBridge.nativeScaleGetTimestampAtPosition(position)
    }

    override fun dataClearNoDataIndicators() = GraphLibraryBridge.nativeDataClearNoDataIndicators()
    /**
     * Only disabling is exposed: the native setter gets a fixed false, and no override here passes
     * true.
     */
    override fun viewPropertiesDisableCursorTextures() = GraphLibraryBridge.nativeViewPropertiesSetEnableCursorTextures(false)

    /**
     * The four arguments keep their order; the bitmap may be null.
     */
    override fun viewSetProgressIndicatorTexture(lengthInPixels: Int, left: Int, right: Int, bitmap: Bitmap?) =
            GraphLibraryBridge.nativeViewSetProgressIndicatorTexture(lengthInPixels, left, right, bitmap)


    override fun scaleGetBarTimeResolutionForScaleIndex(index: Int) = GraphLibraryBridge.nativeScaleGetBarTimeResolutionForScaleIndex(index)
    override fun viewInit() = GraphLibraryBridge.nativeViewInit()
    /**
     * Block body returning the native Int count unchanged.
     */
    override fun scaleGetTimestampNumber(): Int {
        return GraphLibraryBridge.nativeScaleGetTimestampNumber()
    }

    override fun dataClearNoNetworkIndicators() = GraphLibraryBridge.nativeDataClearNoNetworkIndicators()
    override fun viewSetTopIconType1Texture(lengthInPixels: Int, textSizeInPixels: Int, bitmap: Bitmap?) =
            GraphLibraryBridge.nativeViewSetTopIconType1Texture(lengthInPixels, textSizeInPixels, bitmap)

    /**
     * The native setter is called with a fixed true; this bridge offers no way to turn horizontal
     * axis textures off.
     */
    override fun viewPropertiesEnableHorizontalAxisTextures() = GraphLibraryBridge.nativeViewPropertiesSetEnableHorizontalAxisTextures(true)

    /**
     * A null key is passed on to native code as null, not replaced with an empty string.
     */
    override fun scaleGetBarsScaleIndexForString(key: String?) = GraphLibraryBridge.nativeScaleGetBarsScaleIndexForString(key)
    override fun dataClearProgressIndicators() = GraphLibraryBridge.nativeDataClearProgressIndicators()
    /**
     * The first two native arguments are fixed at 0. The caller's line height and color become the
     * third and fourth arguments.
     */
    override fun viewPrepare(lineHeightMeasured: Int, color: Int) = GraphLibraryBridge.nativeViewPrepare(0,0,lineHeightMeasured,color)

    /**
     * Unit-returning: the LongBuffer goes to native code as given. No capacity check is made here
     * against scaleGetTimestampNumber or anything else.
     */
    override fun scaleRetrieveTimestamps(timestamps: LongBuffer?) {
        return GraphLibraryBridge.nativeScaleRetrieveTimestamps(timestamps)
    }

    override fun viewSetTopIconType2Texture(lengthInPixels: Int, textSizeInPixels: Int, bitmap: Bitmap?) =
            GraphLibraryBridge.nativeViewSetTopIconType2Texture(lengthInPixels, textSizeInPixels, bitmap)

    /**
     * Enable-only wrapper: passes a fixed true, so horizontal bounds cannot be disabled through
     * this method.
     */
    override fun viewPropertiesEnableHorizontalBounds() = GraphLibraryBridge.nativeViewPropertiesSetEnableHorizontalBounds(true)

    override fun scaleGetBaseTimeResolution() = GraphLibraryBridge.nativeScaleGetBaseTimeResolution()
    override fun dataClearTopIcons() = GraphLibraryBridge.nativeDataClearTopIcons()
    override fun viewPropertiesGetAlphaForBars() = GraphLibraryBridge.nativeViewPropertiesGetAlphaForBars()
    /**
     * Glue mode can only be turned off here; the native setter gets a fixed false.
     */
    override fun scaleDisableGlueMode() {
        return GraphLibraryBridge.nativeScaleSetGlueModeEnabled(false)
    }

    override fun viewSetTopIconType3Texture(lengthInPixels: Int, textSizeInPixels: Int, bitmap: Bitmap?) =
            GraphLibraryBridge.nativeViewSetTopIconType3Texture(lengthInPixels, textSizeInPixels, bitmap)

    /**
     * Passes a fixed true; there is no disabling counterpart for lines in this object.
     */
    override fun viewPropertiesEnableLines() = GraphLibraryBridge.nativeViewPropertiesSetEnableLines(true)

    override fun scaleGetBlobResolutionForScaleIndex(index: Int) = GraphLibraryBridge.nativeScaleGetBlobResolutionForScaleIndex(index)
    /**
     * top is a Float while left, right and bottom are Ints, matching the native signature. The
     * order of all five arguments is kept.
     */
    override fun dataSetHudHorizontalAxisTexture(left: Int, top: Float, right: Int, bottom: Int, bitmap: Bitmap?) =
            GraphLibraryBridge.nativeDataSetHudHorizontalAxisTexture(left, top, right, bottom, bitmap)

    override fun viewPropertiesGetAlphaForLine(proportion: Int) = GraphLibraryBridge.nativeViewPropertiesGetAlphaForLine(proportion)
    /**
     * The caller supplies only the plot bottom; the second native argument is fixed at -1f.
     */
    override fun scaleSetInterscaleVerticalPositions(newPlotBottom: Float) {
        return GraphLibraryBridge.nativeScaleSetInterscaleVerticalPositions(newPlotBottom, -1f)
    }

    override fun viewPropertiesSetEnablePiledBars(enablePiledBars: Boolean) = GraphLibraryBridge.nativeViewPropertiesSetEnablePiledBars(enablePiledBars)

    override fun scaleGetCurrentBlobResolution() = GraphLibraryBridge.nativeScaleGetCurrentBlobResolution()
    /**
     * The vertex count, position buffer and first value index are forwarded in order. Nothing
     * checks here that the count fits the buffer; the network and progress indicator variants
     * follow the same pattern.
     */
    override fun dataSetHudNoDataIndicatorTexture(vertexCount: Int, bufferForPositions: FloatBuffer?, firstValueIndex: Int) =
            GraphLibraryBridge.nativeDataSetHudNoDataIndicatorTexture(vertexCount, bufferForPositions, firstValueIndex)

    override fun viewPropertiesGetAlphaForPiledBars() = GraphLibraryBridge.nativeViewPropertiesGetAlphaForPiledBars()

    override fun scaleSetOldestMeasureTimestamp(timestampMs: Long) {
        return GraphLibraryBridge.nativeScaleSetOldestMeasureTimestamp(timestampMs)
    }

    /**
     * Passes a fixed true; top icons cannot be disabled through this bridge.
     */
    override fun viewPropertiesEnableTopIcons() = GraphLibraryBridge.nativeViewPropertiesSetEnableTopIcons(true)

    override fun scaleGetCurrentScaleIndex() = GraphLibraryBridge.nativeScaleGetCurrentScaleIndex()
    override fun dataSetHudNoNetworkIndicatorTexture(vertexCount: Int, bufferForPositions: FloatBuffer?, firstValueIndex: Int) =
            GraphLibraryBridge.nativeDataSetHudNoNetworkIndicatorTexture(vertexCount, bufferForPositions, firstValueIndex)

    override fun viewPropertiesGetAlphaForSurfaces() = GraphLibraryBridge.nativeViewPropertiesGetAlphaForSurfaces()
    /**
     * Same shape as scaleSetInterscaleVerticalPositions: the caller's plot top comes first and a
     * fixed -1f second.
     */
    override fun scaleSetScaleVerticalPositions(newPlotTop: Float) {
        return GraphLibraryBridge.nativeScaleSetScaleVerticalPositions(newPlotTop, -1f)
    }

    override fun viewPropertiesSetEnableVerticalAxisTextures(enableVerticalAxisTextures: Boolean) =
            GraphLibraryBridge.nativeViewPropertiesSetEnableVerticalAxisTextures(enableVerticalAxisTextures)

    override fun scaleGetCurrentSurfacesIndex() = GraphLibraryBridge.nativeScaleGetCurrentSurfacesIndex()
    override fun dataSetHudProgressIndicatorTexture(vertexCount: Int, bufferForPositions: FloatBuffer?, firstValueIndex: Int) =
            GraphLibraryBridge.nativeDataSetHudProgressIndicatorTexture(vertexCount, bufferForPositions, firstValueIndex)

    override fun viewPropertiesGetAlphaForTopIcons() = GraphLibraryBridge.nativeViewPropertiesGetAlphaForTopIcons()
    /**
     * The caller gives no arguments; both native values are fixed, 1f then -1f.
     */
    override fun scaleSetSurfaceVerticalPositions() {
        return GraphLibraryBridge.nativeScaleSetSurfaceVerticalPositions(1f,-1f)
    }

    /**
     * Only activation is exposed: the line at this proportion is set active with a fixed true.
     */
    override fun viewPropertiesActivateLine(proportion: Int) = GraphLibraryBridge.nativeViewPropertiesSetLineActive(proportion, true)

    override fun scaleGetCursorDateFormatPatternAtIndex(index: Int): String = GraphLibraryBridge.nativeScaleGetCursorDateFormatPatternAtIndex(index)
    /**
     * The caller gives four values, and the native call takes six. A fixed 0 is inserted after
     * each count. For example, (a, 3, b, 4) becomes (a, 3, 0, b, 4, 0).
     */
    override fun dataSetHudVerticalAxisScales(firstValues: FloatBuffer?, firstValueCount: Int, secondValues: FloatBuffer?, secondValueCount: Int) =
            GraphLibraryBridge.nativeDataSetHudVerticalAxisScales(firstValues, firstValueCount, 0, secondValues, secondValueCount, 0)

    override fun viewPropertiesGetMaxLines() = GraphLibraryBridge.nativeViewPropertiesGetMaxLines()
    /**
     * Returns the native Boolean unchanged. Acknowledging the update is a separate call,
     * scaleTexturesUpdated.
     */
    override fun scaleShouldUpdateTextures(): Boolean {
        return GraphLibraryBridge.nativeScaleShouldUpdateTextures()
    }

    /**
     * Reorders parameters: the Kotlin signature puts index last, but the native call takes it
     * first. For example, setLineColor(1f, 0.5f, 0f, 3) calls the native method with (3, 1f, 0.5f,
     * 0f).
     */
    override fun viewPropertiesSetLineColor(red: Float, green: Float, blue: Float, index: Int) =
            GraphLibraryBridge.nativeViewPropertiesSetLineColor(index, red, green, blue)

    override fun scaleGetCursorDateFormatPatternBottomAtIndex(index: Int): String = GraphLibraryBridge.nativeScaleGetCursorDateFormatPatternBottomAtIndex(index)
    override fun dataSetHudVerticalAxisTexture(right: Int, top: Int, bottom: Int, bitmap: Bitmap?) =
            GraphLibraryBridge.nativeDataSetHudVerticalAxisTexture(right, top, bottom, bitmap)

    override fun viewPropertiesGetMaxPointsForBars() = GraphLibraryBridge.nativeViewPropertiesGetMaxPointsForBars()
    override fun scaleStartAtTimestamp(timestampMs: Long) {
        return GraphLibraryBridge.nativeScaleStartAtTimestamp(timestampMs)
    }

    override fun viewPropertiesSetLineType(color: Int, mode: Int) = GraphLibraryBridge.nativeViewPropertiesSetLineType(color, mode)

    override fun scaleGetCursorDateFormatPatternTopAtIndex(index: Int): String = GraphLibraryBridge.nativeScaleGetCursorDateFormatPatternTopAtIndex(index)
    /**
     * A fixed 2 is appended as the third native argument after the caller's count and buffer.
     */
    override fun dataSetHudVerticalAxisTexturePosition(vertexCount: Int, bufferForPositions: FloatBuffer?) =
            GraphLibraryBridge.nativeDataSetHudVerticalAxisTexturePosition(vertexCount, bufferForPositions, 2)

    override fun viewPropertiesGetMaxPointsForPiledBars() = GraphLibraryBridge.nativeViewPropertiesGetMaxPointsForPiledBars()
    override fun scaleTexturesUpdated() {
        return GraphLibraryBridge.nativeScaleTexturesUpdated()
    }

    override fun viewPropertiesSetMaxAlphaForTopIcons(alpha: Float) = GraphLibraryBridge.nativeViewPropertiesSetMaxAlphaForTopIcons(alpha)

    /**
     * The first four native values are fixed, and only the fifth comes from the caller.
     * setColorPlotVerticalInterScale uses the same four constants; the two scale variants share a
     * different first constant.
     */
    override fun setColorPlotHorizontalInterScale(colorTextWhiteOpacity: Float) {
        return GraphLibraryBridge.nativeSetColorPlotHorizontalInterScale(0.2509804f, 0.2f, 0.2f, 0.2f, colorTextWhiteOpacity)
    }

    override fun scaleGetDateFormatPatternIndex() = GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex()
    /**
     * Both buffers are non-null here, unlike most buffer parameters in this object. The position
     * and angle counts are passed separately, with no check that they agree.
     */
    override fun dataSetTopIconType1IndicatorTexture(texturePositionData: FloatBuffer, positionCount: Int, textureAngleData: IntBuffer, angleCount: Int) =
            GraphLibraryBridge.nativeDataSetTopIconType1IndicatorTexture(texturePositionData, positionCount, textureAngleData, angleCount)

    override fun viewPropertiesGetMaxPointsPerLine() = GraphLibraryBridge.nativeViewPropertiesGetMaxPointsPerLine()
    override fun viewPropertiesSetProgressIndicatorToNextState() = GraphLibraryBridge.nativeViewPropertiesSetProgressIndicatorToNextState()

    /**
     * Same layout as the inter-scale variant: four fixed values, then the caller's text value
     * fifth.
     */
    override fun setColorPlotHorizontalScale(colorText: Float) {
        return GraphLibraryBridge.nativeSetColorPlotHorizontalScale(
                0.34901962f, 0.2f, 0.2f, 0.2f, colorText)
    }

    override fun scaleGetDateFormatPatternNumber() = GraphLibraryBridge.nativeScaleGetDateFormatPatternNumber()
    override fun dataSetTopIconType2IndicatorTexture(texturePositionData: FloatBuffer, positionCount: Int, textureAngleData: IntBuffer, angleCount: Int) =
            GraphLibraryBridge.nativeDataSetTopIconType2IndicatorTexture(texturePositionData, positionCount, textureAngleData, angleCount)

    override fun viewPropertiesGetMaxProgressIndicatorStates() = GraphLibraryBridge.nativeViewPropertiesGetMaxProgressIndicatorStates()
    override fun viewPropertiesUpdateHorizontalBoundsZoom() = GraphLibraryBridge.nativeViewPropertiesUpdateHorizontalBoundsZoom()

    override fun scaleGetLineScaleIndexForString(key: String?) = GraphLibraryBridge.nativeScaleGetLineScaleIndexForString(key)
    /**
     * Uses the same four constants as setColorPlotHorizontalInterScale; only the fifth argument
     * varies.
     */
    override fun setColorPlotVerticalInterScale(colorTextHighlightWhiteOpacity: Float) {
        return GraphLibraryBridge.nativeSetColorPlotVerticalInterScale(0.2509804f, 0.2f, 0.2f, 0.2f, colorTextHighlightWhiteOpacity)
    }

    override fun dataSetTopIconType3IndicatorTexture(texturePositionData: FloatBuffer, positionCount: Int, textureAngleData: IntBuffer, angleCount: Int) =
            GraphLibraryBridge.nativeDataSetTopIconType3IndicatorTexture(texturePositionData, positionCount, textureAngleData, angleCount)

    override fun viewPropertiesGetMaxVerticalAxisInterscales() = GraphLibraryBridge.nativeViewPropertiesGetMaxVerticalAxisInterscales()
    override fun viewRender() = GraphLibraryBridge.nativeViewRender()

    override fun scaleGetLinkPointsThresholdAtIndex(index: Int) = GraphLibraryBridge.nativeScaleGetLinkPointsThresholdAtIndex(index)

    override fun viewPropertiesGetMaxVerticalAxisScales() = GraphLibraryBridge.nativeViewPropertiesGetMaxVerticalAxisScales()
    /**
     * Matches setColorPlotHorizontalScale's four constants; only the caller's highlight value
     * differs.
     */
    override fun setColorPlotVerticalScale(colorTextHighlight: Float) {
        return GraphLibraryBridge.nativeSetColorPlotVerticalScale(
                0.34901962f,0.2f, 0.2f, 0.2f, colorTextHighlight)
    }

    /**
     * barPoints may be null but the texture coordinates may not. A fixed 0 is appended after the
     * bar count.
     */
    override fun dataUpdateBarsAtIndex(index: Int, barPoints: FloatBuffer?, textureCoordinatesData: FloatBuffer, pointCount: Int, barCount: Int) =
            GraphLibraryBridge.nativeDataUpdateBarsAtIndex(index, barPoints, textureCoordinatesData, pointCount, barCount, 0)

    override fun viewSetBackgroundTextureTile(lengthInPixels: Int, textSizeInPixels: Int, bitmap: Bitmap?) =
            GraphLibraryBridge.nativeViewSetBackgroundTextureTile(lengthInPixels, textSizeInPixels, bitmap)

    override fun scaleGetMinimumZoom() = GraphLibraryBridge.nativeScaleGetMinimumZoom()
    override fun viewSetBarTexture(lengthInPixels: Int, textSizeInPixels: Int, bitmap: Bitmap?) =
            GraphLibraryBridge.nativeViewSetBarTexture(lengthInPixels, textSizeInPixels, bitmap)

    override fun viewPropertiesSetAlphaForBars(alpha: Float) = GraphLibraryBridge.nativeViewPropertiesSetAlphaForBars(alpha)

    /**
     * The caller supplies only the buffer; 8 and 0 are fixed, the same pair dataUpdatePlotLimits
     * uses.
     */
    override fun dataUpdateHorizontalAxis(horizontalAxisData: FloatBuffer?) =
            GraphLibraryBridge.nativeDataUpdateHorizontalAxis(horizontalAxisData, 8, 0)

    override fun scaleGetNowTimestamp() = GraphLibraryBridge.nativeScaleGetNowTimestamp()

    override fun viewPropertiesSetAlphaForBarsAtIndex(index: Int, alpha: Float) =
            GraphLibraryBridge.nativeViewPropertiesSetAlphaForBarsAtIndex(index, alpha)

    /**
     * A null time zone id reaches native code as null.
     */
    override fun setTimezone(timeZoneId: String?) = GraphLibraryBridge.nativeSetTimezone(timeZoneId)

    /**
     * A fixed 0 is appended after the point count. The line buffer is non-null here.
     */
    override fun dataUpdateLine(index: Int, lineData: FloatBuffer, pointCount: Int) =
            GraphLibraryBridge.nativeDataUpdateLine(index, lineData, pointCount, 0)

    override fun transformResetY() = GraphLibraryBridge.nativeTransformResetY()
    override fun viewSetHorizontalSurfaceTexture(lengthInPixels: Int, textSizeInPixels: Int, bitmap: Bitmap?) =
            GraphLibraryBridge.nativeViewSetHorizontalSurfaceTexture(lengthInPixels, textSizeInPixels, bitmap)

    override fun scaleGetOldestMeasureTimestamp() = GraphLibraryBridge.nativeScaleGetOldestMeasureTimestamp()
    override fun viewSetHudCursorBackgroundTexture(lengthInPixels: Int, textSizeInPixels: Int, bitmap: Bitmap?) =
            GraphLibraryBridge.nativeViewSetHudCursorBackgroundTexture(lengthInPixels, textSizeInPixels, bitmap)

    /**
     * The Float alpha is widened to Double for the native call. Float-to-double widening is exact,
     * so no precision is lost.
     */
    override fun viewPropertiesSetAlphaForCursorBar(alpha: Float) = GraphLibraryBridge.nativeViewPropertiesSetAlphaForCursorBar(alpha.toDouble())

    override fun dataUpdateLineIndices(index: Int, lineIndicesData: IntBuffer, indexCount: Int) =
            GraphLibraryBridge.nativeDataUpdateLineIndices(index, lineIndicesData, indexCount)

    /**
     * The scale factors and pivot go through in the same order.
     */
    override fun transformScaleWithPivot(scaleX: Float, scaleY: Float, pivotX: Float, pivotY: Float) =
            GraphLibraryBridge.nativeTransformScaleWithPivot(scaleX, scaleY, pivotX, pivotY)

    override fun scaleGetPiledBarTimeResolutionForScaleIndex(index: Int) = GraphLibraryBridge.nativeScaleGetPiledBarTimeResolutionForScaleIndex(index)
    /**
     * The second native argument is fixed at 0; callers control only the first value index.
     */
    override fun viewSetHudCursorBarOffset(firstValueIndex: Int) = GraphLibraryBridge.nativeViewSetHudCursorBarOffset(firstValueIndex,0)

    override fun viewPropertiesSetAlphaForLine(index: Int, alpha: Float) =
            GraphLibraryBridge.nativeViewPropertiesSetAlphaForLine(index, alpha)

    override fun transformTranslate(translateX: Float, translateY: Float) =
            GraphLibraryBridge.nativeTransformTranslate(translateX, translateY)

    /**
     * Six caller arguments map to seven native ones, with a fixed 0 appended. Bottom buffers come
     * before top buffers, so a swap at a call site compiles silently.
     */
    override fun dataUpdatePiledBars(barBottomPoints: FloatBuffer, textureCoordinatesDataBottom: FloatBuffer, barTopPoints: FloatBuffer,
            textureCoordinatesDataTop: FloatBuffer, pointCount: Int, barCount: Int) =
            GraphLibraryBridge.nativeDataUpdatePiledBars(barBottomPoints, textureCoordinatesDataBottom, barTopPoints,
                    textureCoordinatesDataTop, pointCount, barCount, 0)

    override fun scaleGetPiledBarsScaleIndexForString(key: String?) = GraphLibraryBridge.nativeScaleGetPiledBarsScaleIndexForString(key)
    /**
     * Same fixed 8 and 0 as dataUpdateHorizontalAxis, after the nullable buffer.
     */
    override fun dataUpdatePlotLimits(plotLimits: FloatBuffer?) = GraphLibraryBridge.nativeDataUpdatePlotLimits(plotLimits, 8, 0)

    override fun viewPropertiesSetAlphaForPiledBars(alpha: Float) = GraphLibraryBridge.nativeViewPropertiesSetAlphaForPiledBars(alpha)

    override fun viewSetHudCursorBarTexture(lengthInPixels: Int, textSizeInPixels: Int, bitmap: Bitmap?) =
            GraphLibraryBridge.nativeViewSetHudCursorBarTexture(lengthInPixels, textSizeInPixels, bitmap)

    override fun scaleGetPixelsFromTime(x: Long) = GraphLibraryBridge.nativeScaleGetPixelsFromTime(x)

    override fun viewPropertiesSetAlphaForSurfaces(alpha: Float) = GraphLibraryBridge.nativeViewPropertiesSetAlphaForSurfaces(alpha)

    /**
     * The local is never used; only the read of the field matters. Deleting it as unused would
     * also drop the initialization it triggers.
     */
    override fun loadLibrary() {
        // Reading the field forces the static initialization of GraphLibraryBridge
        val loadMarker = GraphLibraryBridge.loadMarker
    }

    override fun viewGetBarTextureCoordinatesScaleX() = GraphLibraryBridge.nativeViewGetBarTextureCoordinatesScaleX()

    override fun viewSetHudFrameTexture(lengthInPixels: Int, textSizeInPixels: Int, bitmap: Bitmap?) =
            GraphLibraryBridge.nativeViewSetHudFrameTexture(lengthInPixels, textSizeInPixels, bitmap)

    override fun scaleGetPositionGravity() = GraphLibraryBridge.nativeScaleGetPositionGravity()

    override fun viewPropertiesSetAlphaForTopIcons(alpha: Float) = GraphLibraryBridge.nativeViewPropertiesSetAlphaForTopIcons(alpha)

    /**
     * The nullable IntBuffer goes to native code as given, and the native result is returned
     * unchanged. getDordatixColorTextDark follows the same pattern.
     */
    override fun getDordatixColorTextBright(colors: IntBuffer?) = GraphLibraryBridge.nativeGetDordatixColorTextBright(colors)
    override fun viewGetBarTextureCoordinatesScaleY() = GraphLibraryBridge.nativeViewGetBarTextureCoordinatesScaleY()

    /**
     * format and type keep their order. The vertical axis variant has the identical shape.
     */
    override fun viewSetHudHorizontalAxisTextureFormat(format: Int, type: Int) =
            GraphLibraryBridge.nativeViewSetHudHorizontalAxisTextureFormat(format, type)

    override fun scaleGetStringForBarsScaleIndex(index: Int): String = GraphLibraryBridge.nativeScaleGetStringForBarsScaleIndex(index)
    override fun viewGetHeight() = GraphLibraryBridge.nativeViewGetHeight()

    /**
     * Each of the three Float channels is widened exactly to Double, because the native setter
     * takes doubles.
     */
    override fun viewPropertiesSetBackgroundColor(red: Float, green: Float, blue: Float) =
            GraphLibraryBridge.nativeViewPropertiesSetBackgroundColor(red.toDouble(), green.toDouble(), blue.toDouble())
    override fun getDordatixColorTextDark(colors: IntBuffer?) = GraphLibraryBridge.nativeGetDordatixColorTextDark(colors)
    override fun viewGetScaleX() = GraphLibraryBridge.nativeViewGetScaleX()

    override fun viewSetHudVerticalAxisTextureFormat(format: Int, type: Int) =
            GraphLibraryBridge.nativeViewSetHudVerticalAxisTextureFormat(format, type)

    /**
     * Like viewPropertiesSetLineColor, this moves index from last in Kotlin to first in the native
     * call.
     */
    override fun viewPropertiesSetBarColorAtIndex(red: Float, green: Float, blue: Float, index: Int) =
            GraphLibraryBridge.nativeViewPropertiesSetBarColorAtIndex(index, red, green, blue)
}
