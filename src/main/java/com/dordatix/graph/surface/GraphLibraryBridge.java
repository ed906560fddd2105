/*
 * Exposes a native graph engine to Java as static native methods, grouped into scale, transform,
 * view, data and configuration calls. The class holds no state besides one constant flag, so every
 * setting and measure lives on the native side and is reached only through these calls. Data
 * crosses the boundary as primitives, java.nio buffers and Android Bitmaps. Both native libraries
 * load in the static initializer on the class's first use, so any call brings them in, including
 * the zoom check in GraphStorageManagerImpl.
 */
package com.dordatix.graph.surface;

import android.graphics.Bitmap;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;

/**
 * The native side must provide each method under its exact name and signature, either as the JNI
 * symbol Java_com_dordatix_graph_surface_GraphLibraryBridge_ plus the method name or through
 * explicit registration. Renaming a method, this class or its package without changing the native
 * library makes that call throw UnsatisfiedLinkError.
 */
public final class GraphLibraryBridge {

    //// System
    static {
        // Runs once, on class initialization, loading jni_graph before jni_bridge_graph. If either
        // is missing, loadLibrary throws UnsatisfiedLinkError out of this block, and every later
        // use of the class fails with NoClassDefFoundError. loadMarker below is initialized from
        // Boolean.TRUE.booleanValue() rather than a literal true, so it is not a compile-time
        // constant; javac would inline a constant into the reading class and skip this
        // initialization.
        System.loadLibrary("jni_graph");
        System.loadLibrary("jni_bridge_graph");
    }

    //// Scale
    public static native long nativeScaleGetNowTimestamp();
    public static native int nativeScaleGetTimestampNumber();
    /**
     * Has a void return, so anything it hands back arrives in the LongBuffer passed in.
     */
    public static native void nativeScaleRetrieveTimestamps(LongBuffer longBuffer);
    public static native int nativeScaleGetBaseTimeResolution();
    public static native int nativeScaleGetCurrentBlobResolution();
    public static native int nativeScaleGetCurrentScaleIndex();
    public static native int nativeScaleGetCurrentSurfacesIndex();
    public static native int nativeScaleGetBlobResolutionForScaleIndex(int index);
    public static native int nativeScaleGetBarTimeResolutionForScaleIndex(int index);
    public static native String nativeScaleGetStringForLineScaleIndex(int index);
    public static native String nativeScaleGetStringForBarsScaleIndex(int index);
    public static native String nativeScaleGetStringForPiledBarsScaleIndex(int index);
    public static native int nativeScaleGetLinkPointsThresholdAtIndex(int index);
    public static native float nativeScaleGetPixelsFromTime(long timestamp);
    public static native String nativeScaleGetAxisDateFormatPatternAtIndex(int index);
    public static native String nativeScaleGetAxisDateFormatPatternTopAtIndex(int index);
    public static native String nativeScaleGetAxisDateFormatPatternBottomAtIndex(int index);
    public static native String nativeScaleGetCursorDateFormatPatternAtIndex(int index);
    public static native String nativeScaleGetCursorDateFormatPatternTopAtIndex(int index);
    public static native String nativeScaleGetCursorDateFormatPatternBottomAtIndex(int index);
    public static native int nativeScaleGetDateFormatPatternNumber();
    public static native int nativeScaleGetDateFormatPatternIndex();
    public static native float nativeScaleGetPositionGravity();
    /**
     * GraphStorageManagerImpl.getLastZoom rejects any stored zoom below this value and rewrites it
     * as 0.005.
     */
    public static native float nativeScaleGetMinimumZoom();
    public static native long nativeScaleGetTimestampAtCenter();
    public static native long nativeScaleGetTimestampAtPosition(float position);
    public static native void nativeScaleStartAtTimestamp(long timestamp);
    public static native void nativeScaleApplyTransforms();
    public static native boolean nativeScaleShouldUpdateTextures();
    public static native void nativeScaleTexturesUpdated();
    public static native void nativeSetTimezone(String tz);
    public static native void nativeScaleSetGlueModeEnabled(boolean glueEnabled);
    public static native void nativeScaleSetSurfaceVerticalPositions(float topPos, float bottomPos);
    public static native void nativeScaleSetScaleVerticalPositions(float topPos, float bottomPos);
    public static native void nativeScaleSetInterscaleVerticalPositions(float topPos, float bottomPos);
    public static native void nativeScaleSetOldestMeasureTimestamp(long measureTimeStamp);
    public static native long nativeScaleGetOldestMeasureTimestamp();

    //// Transform
    public static native void nativeTransformResetY();
    public static native void nativeTransformScaleWithPivot(float scaleX, float scaleY, float pivotX, float pivotY);
    public static native void nativeTransformTranslate(float translationX, float translationY);

    //// View
    public static native void nativeViewInit();
    public static native void nativeViewPrepare(int width, int height, int originX, int originY);
    public static native int nativeViewGetWidth();
    public static native int nativeViewGetHeight();
    public static native float nativeViewGetScaleX();
    public static native float nativeViewGetScaleY();
    public static native float nativeViewGetTranslationX();
    public static native float nativeViewGetTranslationY();
    public static native void nativeViewRender();
    public static native void nativeViewSetBackgroundTextureTile(int tileNum, int id, Bitmap tile);
    public static native void nativeViewSetProgressIndicatorTexture(int num, int index, int id, Bitmap texture);
    public static native void nativeViewSetNoNetworkIndicatorTexture(int index, int id, Bitmap texture);
    public static native void nativeViewSetNoDataIndicatorTexture(int index, int id, Bitmap texture);

    public static native void nativeViewSetHudCursorBarTexture(int index, int id, Bitmap texture);

    public static native void nativeViewSetHudCursorBackgroundTexture(int index, int id, Bitmap tile);

    public static native void nativeViewSetHorizontalSurfaceTexture(int index, int id, Bitmap texture);

    public static native void nativeViewSetBarTexture(int index, int id, Bitmap tile);

    public static native void nativeViewSetHudHorizontalAxisTextureFormat(int id, int format);

    public static native void nativeViewSetHudVerticalAxisTextureFormat(int id, int format);
    
    public static native void nativeViewSetHudCursorBarOffset(int index, int offset);

    public static native void nativeViewSetTopIconType1Texture(int index, int id, Bitmap texture);

    public static native void nativeViewSetTopIconType2Texture(int index, int id, Bitmap texture);

    public static native void nativeViewSetTopIconType3Texture(int index, int id, Bitmap texture);

    public static native void nativeViewSetHudFrameTexture(int index, int id, Bitmap texture);

    public static native float nativeViewGetBarTextureCoordinatesScaleX();

    public static native float nativeViewGetBarTextureCoordinatesScaleY();

    public static native int nativeViewPropertiesGetMaxLines();

    public static native int nativeViewPropertiesGetMaxPointsForBars();

    public static native int nativeViewPropertiesGetMaxPointsPerLine();

    public static native int nativeViewPropertiesGetMaxProgressIndicatorStates();

    public static native int nativeViewPropertiesGetMaxVerticalAxisInterscales();

    public static native int nativeViewPropertiesGetMaxVerticalAxisScales();

    public static native float nativeViewPropertiesGetAlphaForLine(int num);

    public static native float nativeViewPropertiesGetAlphaForBars();

    public static native float nativeViewPropertiesGetAlphaForSurfaces();

    public static native float nativeViewPropertiesGetAlphaForTopIcons();

    public static native void nativeViewPropertiesSetAlphaForLine(int num, float alpha);

    public static native void nativeViewPropertiesSetAlphaForBars(float alpha);

    public static native void nativeViewPropertiesSetAlphaForSurfaces(float alpha);

    public static native void nativeViewPropertiesSetAlphaForTopIcons(float alpha);

    public static native void nativeViewPropertiesSetMaxAlphaForTopIcons(float alpha);

    /**
     * Background colour and cursor-bar alpha take doubles, while the bar, line and plot colour
     * setters and the other alpha setters take floats. A float argument widens to double
     * implicitly, but a double passed to the float setters needs a cast.
     */
    public static native void nativeViewPropertiesSetBackgroundColor(double red, double green, double blue);

    public static native void nativeViewPropertiesSetBarColor(float red, float green, float blue);

    public static native void nativeViewPropertiesSetLineType(int num, int lineType);

    public static native void nativeViewPropertiesSetLineColor(int num, float red, float green, float blue);

    public static native void nativeViewPropertiesSetLineActive(int num, boolean active);

    public static native void nativeViewPropertiesSetEnableTopIcons(boolean enable);

    public static native void nativeViewPropertiesSetEnableBars(boolean enable);

    public static native void nativeViewPropertiesSetEnableLines(boolean enable);

    public static native void nativeViewPropertiesSetEnableCursorTextures(boolean enable);

    public static native void nativeViewPropertiesSetEnableHorizontalAxisTextures(boolean enable);

    public static native void nativeViewPropertiesSetEnableVerticalAxisTextures(boolean enable);

    public static native void nativeViewPropertiesSetEnableHorizontalBounds(boolean enable);

    public static native void nativeViewPropertiesSetCursorPositionX(float newPosition);

    public static native void nativeViewPropertiesSetAlphaForCursorBar(double alpha);

    public static native void nativeViewPropertiesUpdateHorizontalBoundsZoom();

    public static native void nativeViewPropertiesSetProgressIndicatorToNextState();

    //// Data
    public static native void nativeDataClearProgressIndicators();
    public static native void nativeDataClearNoNetworkIndicators();
    public static native void nativeDataClearNoDataIndicators();
    public static native void nativeDataClearTopIcons();
    public static native void nativeDataSetHudNoDataIndicatorTexture(int index, FloatBuffer texturePosition, int state);
    public static native void nativeDataSetHudNoNetworkIndicatorTexture(int index, FloatBuffer texturePosition, int state);
    public static native void nativeDataSetHudProgressIndicatorTexture(int index, FloatBuffer texturePosition, int state);
    /**
     * The three top-icon setters share one signature: positions in a FloatBuffer, measure indices
     * in an IntBuffer, and two int states.
     */
    public static native void nativeDataSetTopIconType1IndicatorTexture(FloatBuffer texturePosition, int state, IntBuffer textureMeasureIndices, int state2);
    public static native void nativeDataSetTopIconType2IndicatorTexture(FloatBuffer texturePosition, int state, IntBuffer textureMeasureIndices, int state2);
    public static native void nativeDataSetTopIconType3IndicatorTexture(FloatBuffer texturePosition, int state, IntBuffer textureMeasureIndices, int state2);

    // Measurements
    public static native void nativeDataUpdateLine(int num, FloatBuffer buffer, int num2, int shift);
    /**
     * Line data and its indices come in separate buffers, floats through nativeDataUpdateLine and
     * ints here, and both calls take an int line number first.
     */
    public static native void nativeDataUpdateLineIndices(int num, IntBuffer buffer, int num2);
    public static native void nativeDataUpdateBars(FloatBuffer buffer, FloatBuffer buffer2, int num, int window, int total);

    // Configuration
    public static native void nativeConfigureSetVerticalAxisScaleNumber(int num);
    public static native void nativeConfigureSetVerticalAxisInterScaleNumber(int num);
    public static native void nativeConfigureDrawLinesOnTopOfHorizontalAxis(boolean on);
    public static native void nativeSetColorPlotVerticalInterScale(float red, float green, float blue, float alpha, float lineThickness);
    public static native void nativeSetColorPlotVerticalScale(float red, float green, float blue, float alpha, float lineThickness);
    public static native void nativeSetColorPlotHorizontalScale(float red, float green, float blue, float alpha, float lineThickness);
    public static native void nativeSetColorPlotHorizontalInterScale(float red, float green, float blue, float alpha, float lineThickness);
    /**
     * Returns void, so the colour can only come back through the IntBuffer argument, as with the
     * bright variant below.
     */
    public static native void nativeGetDordatixColorTextDark(IntBuffer buffer);
    public static native void nativeGetDordatixColorTextBright(IntBuffer buffer);
    public static native void nativeDataUpdateHorizontalAxis(FloatBuffer buffer, int num, int index);
    /**
     * Takes two sets of buffer, count and offset, the first for scales and the second for
     * interscales.
     */
    public static native void nativeDataSetHudVerticalAxisScales(FloatBuffer scaleBuffer, int scaleNumber, int scaleOffset, FloatBuffer scaleInterBuffer, int scaleInterValueNumber, int scaleInterOffset);
    public static native void nativeDataUpdatePlotLimits(FloatBuffer buffer, int num, int index);
    public static native void nativeDataSetHudHorizontalAxisTexture(int index, float indice, int width, int height, Bitmap bitmap);
    public static native void nativeDataSetHudVerticalAxisTexture(int index, int width, int height, Bitmap bitmap);
    public static native void nativeDataSetHudVerticalAxisTexturePosition(int id, FloatBuffer position, int state);

    //// Bars by index and piled bars (the OpenGL renderer's calls, through OpenGLGraphBridge)
    /**
     * Read by OpenGLGraphBridge.loadLibrary only to force this class's static initialization.
     */
    public static final boolean loadMarker = Boolean.TRUE.booleanValue();
    /**
     * These three take a String key and return an int, the reverse signature of the
     * nativeScaleGetStringFor...ScaleIndex methods above.
     */
    public static native int nativeScaleGetLineScaleIndexForString(String key);
    public static native int nativeScaleGetBarsScaleIndexForString(String key);
    public static native int nativeScaleGetPiledBarsScaleIndexForString(String key);
    public static native int nativeScaleGetPiledBarTimeResolutionForScaleIndex(int index);
    /**
     * Piled bars take a bottom and a top Bitmap per texture, where nativeViewSetBarTexture takes
     * one.
     */
    public static native void nativeViewSetPiledBarTexture(int index, int id, Bitmap bottom, Bitmap top);
    public static native void nativeViewPropertiesSetEnablePiledBars(boolean enable);
    public static native float nativeViewPropertiesGetAlphaForPiledBars();
    public static native void nativeViewPropertiesSetAlphaForPiledBars(float alpha);
    public static native int nativeViewPropertiesGetMaxPointsForPiledBars();
    /**
     * The AtIndex variants add a leading int index to the single-set bar alpha, colour and data
     * calls.
     */
    public static native void nativeViewPropertiesSetAlphaForBarsAtIndex(int index, float alpha);
    public static native void nativeViewPropertiesSetBarColorAtIndex(int index, float red, float green, float blue);
    public static native void nativeDataUpdateBarsAtIndex(int index, FloatBuffer buffer, FloatBuffer buffer2, int num, int window, int total);
    /**
     * Piled-bar data splits into bottom and top, each with its own position and texture buffer,
     * then ends with the same num, window and total ints as the bar calls.
     */
    public static native void nativeDataUpdatePiledBars(FloatBuffer bottom, FloatBuffer bottomTexture, FloatBuffer top, FloatBuffer topTexture, int num, int window, int total);

}
