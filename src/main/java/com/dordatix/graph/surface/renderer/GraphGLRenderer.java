/*
 * Draws an interactive, scrollable time-series graph for a GLSurfaceView. Layout, scales and the
 * actual drawing happen through the static native calls on GraphLibraryBridge; the Java side
 * builds bitmaps (axis labels, icons, backgrounds, cursor parts) and passes them over as textures.
 * onSurfaceCreated configures grid colours and initializes the native view, and resizeSurface
 * uploads the fixed textures, sizes the axis text and ends with updateDateFormats. Each
 * onDrawFrame advances any running animations, handles at most one pending job from an if/else
 * priority chain, renders, and then reacts to a moved time centre and to edge gravity. Most
 * methods cast this to GraphRenderer and read and write its fields directly, so the concrete
 * instance must be a GraphRenderer.
 */
package com.dordatix.graph.surface.renderer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.Pair;

import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.graph.GraphActivity;
import com.dordatix.graph.models.GraphCursor;
import com.dordatix.graph.models.GraphMeasureWithTimestamp;
import com.dordatix.graph.models.GraphSettings;
import com.dordatix.graph.models.MeasureType;
import com.dordatix.graph.surface.GraphLibraryBridge;
import com.dordatix.graph.surface.GraphTouchHandler;
import com.dordatix.graph.surface.VerticalScaleManager;
import com.dordatix.graph.surface.animation.FadeBarsAnimation;
import com.dordatix.graph.surface.animation.FadeLineAnimation;
import com.dordatix.graph.surface.animation.FadeSurfaceAnimation;
import com.dordatix.graph.surface.animation.FadeTopIconsAnimation;
import com.dordatix.graph.surface.animation.InertiaAnimation;
import com.dordatix.graph.surface.animation.ScaleAnimation;
import com.dordatix.graph.surface.animation.TranslateAnimation;
import com.dordatix.graph.surface.models.GraphGraphics;
import com.dordatix.graph.utils.GraphCommonUtils;
import com.dordatix.graph.utils.MeasureUnit;
import com.dordatix.logger.Logger;
import com.dordatix.storage.StorageManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Every field is public and is read or written both here and through the GraphRenderer casts. The
 * flags below (barsDirty, verticalAxisDirty, scalePending, showPinchToast) act as a queue of
 * deferred work: onDrawFrame handles only the first one that is set on each frame, so a job
 * further down the chain waits until every job above it has been cleared.
 */
public abstract class GraphGLRenderer implements GLSurfaceView.Renderer
{
    /**
     * Fallback end scale for the vertical rescale animation, used when a stored end scale is zero
     * or negative before the animation is set up.
     */
    private static final float DEFAULT_SCALE_FACTOR = 0.1f;

    /**
     * Moves the view by dx, dy on each frame. These are fractions of the view size, multiplied by
     * the current native width and height, and the animation stops once frameCount reaches zero.
     */
    public com.dordatix.graph.surface.animation.TranslateAnimation translateAnimation;

    /**
     * Fling or gravity movement. The velocities are fractions of the view size, divided by 1.02 on
     * each frame, and the animation stops once a frame moves the view by less than one unit on
     * both axes.
     */
    public com.dordatix.graph.surface.animation.InertiaAnimation inertiaAnimation;

    /**
     * Multiplies the native scale by startScaleX and startScaleY on each frame around a pivot
     * given as fractions of the view size. On its last frame the factor is recomputed from
     * endScaleX and endScaleY, so the scale lands exactly on the target.
     */
    public com.dordatix.graph.surface.animation.ScaleAnimation scaleAnimation;

    /**
     * Fades the newly uploaded line slots toward alpha 1. Its handleAlpha is called once per frame
     * while it runs.
     */
    public com.dordatix.graph.surface.animation.FadeLineAnimation fadeInLineAnimation;

    /**
     * Fades the line slots that were active before toward alpha 0, stepped once per frame like the
     * fade-in.
     */
    public com.dordatix.graph.surface.animation.FadeLineAnimation fadeOutLineAnimation;

    /**
     * Adds step to the native bar alpha on each frame; on the final frame the alpha is set to
     * exactly alpha instead of taking one more step.
     */
    public com.dordatix.graph.surface.animation.FadeBarsAnimation fadeBarsAnimation;

    /**
     * Fades the surfaces layer in the same way as the bars, started when the native surfaces index
     * changes.
     */
    public com.dordatix.graph.surface.animation.FadeSurfaceAnimation fadeSurfaceAnimation;

    /**
     * Fades the top icons in the same way, started when the measure scale index differs from the
     * last uploaded one.
     */
    public com.dordatix.graph.surface.animation.FadeTopIconsAnimation fadeTopIconsAnimation;

    public boolean hasPendingUpdate;

    /**
     * Starts at 6424. resizeSurface sets it to 6426; the next two rendered frames move it to 6427
     * and then 6428, and the move to 6428 sends message 3785 to uiHandler. Other values are left
     * untouched by onDrawFrame.
     */
    public int frameState = 6424;

    /**
     * Source of resources, the 24-hour setting and the hosting activity. For the pinch-toast
     * check, the ContextWrapper chain is walked until an Activity is found.
     */
    public Context context;

    /**
     * Holds the displayed vertical range (startPosition, endPosition) and the target range
     * (bottomValue, topValue), plus the pixel geometry originY and baseY set in resizeSurface. The
     * scalePending branch animates from the displayed range to the target range.
     */
    public VerticalScaleManager verticalScaleManager;

    /**
     * Null unless a second value column is shown. When present, vertical axis textures get a
     * right-aligned second value and graphics.visible is set to false.
     */
    public VerticalScaleManager secondaryVerticalScaleManager;

    /**
     * May be null. Each message send checks for null first, and pinchToastShown is set even when
     * no message could be sent.
     */
    public Handler uiHandler;

    /**
     * Cycles 0 to 3, so the native progress indicator moves to its next state on every fourth
     * frame.
     */
    public int frameCounter = 0;

    /**
     * Reference time for indicator x positions and the timestamp the native scale starts at in
     * resizeSurface; -1 until it is set.
     */
    public long baseTimestamp = -1L;

    /**
     * Last native surfaces index seen. A different value triggers the surfaces fade-in.
     */
    public int lastSurfacesIndex;
    /**
     * Set to request the bar, line and top-icon upload branch of onDrawFrame, which clears it.
     */
    public boolean barsDirty = false;
    /**
     * Set to request a rebuild of every vertical axis label texture on the next free frame.
     */
    public boolean verticalAxisDirty = false;
    /**
     * A new vertical target range waits to be animated. It is deferred while a pinch or pivot is
     * active on touchHandler and cleared once it is handled.
     */
    public boolean scalePending = false;
    /**
     * While set, every frame compares the centre blob and scale index with the last ones and
     * requests measures when either has changed.
     */
    public boolean timeCenterChanged = false;
    /**
     * Decided in the bars branch and consumed by a later frame that has no higher-priority job.
     */
    public boolean showPinchToast;
    /**
     * Once true, the bars branch stops re-evaluating the stored pinch-toast count.
     */
    public boolean pinchToastShown;
    /**
     * Its pinchEnabled and pivotSet flags hold back vertical rescaling, set the top-icon alpha
     * ramp and block gravity inertia; it is read on every frame.
     */
    public GraphTouchHandler touchHandler;
    /**
     * Selects two-line horizontal axis captions built from the top and bottom date formats instead
     * of one-line captions.
     */
    public boolean tabletLayout;
    /**
     * Layout metrics in density-independent units; each is multiplied by density before being used
     * as pixels.
     */
    public GraphGraphics graphics;
    /**
     * Initial horizontal scale applied around the view centre at the end of resizeSurface.
     */
    public float scaleFactor;
    /**
     * Multiplier from density-independent units to pixels.
     */
    public float density;
    /**
     * Density the resource bitmaps are treated as drawn for. For example, a 48 px icon with
     * baseDensity 3 and density 2 is scaled to 32 px.
     */
    public float baseDensity;

    // Textures & text handling.
    public HashMap<String, Bitmap> textureCache;

    /**
     * Pairs of indices into measures describing drawn segments; updateNoDataIndicators reads it
     * two entries at a time.
     */
    public IntBuffer primaryIndexBuffer;

    /**
     * Used by updateNoDataIndicators only when primaryIndexBuffer is null; every assignment in
     * this class sets it to null.
     */
    public IntBuffer secondaryIndexBuffer;

    /**
     * Height in pixels passed to createAxisTexture and to the native call for the horizontal axis
     * labels.
     */
    public int textureHeight;

    /**
     * Width passed with each horizontal label; half of it also lifts the labels' vertical
     * position.
     */
    public int axisTextureWidth;

    /**
     * Typeface used for the horizontal axis captions.
     */
    public Typeface axisTypeface;

    /**
     * One Date reused for formatting every timestamp, set from seconds multiplied by 1000.
     */
    public Date tempDate;

    public SimpleDateFormat dateFormat;

    /**
     * Measure array that primaryIndexBuffer or secondaryIndexBuffer index into, switched together
     * with them.
     */
    public GraphMeasureWithTimestamp[] measures;

    /**
     * Passed to createAxisTexture; resizeSurface sets it from graphics.padding.
     */
    public int scaleLabelSpacing;

    /**
     * Caption colour, built in resizeSurface from the four ints the native bright text colour call
     * writes.
     */
    public int textColor;

    /**
     * View size in pixels, stored by resizeSurface.
     */
    public int viewWidth;

    public int viewHeight;

    /**
     * Horizontal pixel position of the cursor: one third of the width, rounded up to an even
     * number. For example, width 1083 gives 361, which becomes 362.
     */
    public int cursorOffset;

    /**
     * One formatter per native date pattern index, so the index from
     * nativeScaleGetDateFormatPatternIndex selects an entry directly. updateDateFormats rebuilds
     * this list and the five lists after it in step.
     */
    public ArrayList<SimpleDateFormat> axisDateFormats;

    /**
     * Measure scale index of the last uploaded bars, lines or icons; -1 until the first upload. A
     * different value means a scale change, which fades in from zero.
     */
    public int lastScaleIndex = -1;

    /**
     * Cursor formatters, at the same indices as axisDateFormats.
     */
    public ArrayList<SimpleDateFormat> cursorDateFormats;

    /**
     * Bottom-line captions used on tablet layouts, at the same indices.
     */
    public ArrayList<SimpleDateFormat> axisBottomDateFormats;

    /**
     * Bottom-line cursor formatters, at the same indices.
     */
    public ArrayList<SimpleDateFormat> cursorBottomDateFormats;

    /**
     * Top-line captions used on tablet layouts; a caption is built only when its index is valid
     * here and in the bottom list.
     */
    public ArrayList<SimpleDateFormat> axisTopDateFormats;

    /**
     * Top-line cursor formatters, at the same indices.
     */
    public ArrayList<SimpleDateFormat> cursorTopDateFormats;

    /**
     * Resource ids of the bitmaps that resizeSurface decodes, scales and uploads as native
     * textures.
     */
    public int progressResId;

    public int noDataResId;

    public int noNetworkResId;

    public int barResId;

    public int topIcon1ResId;

    public int topIcon2ResId;

    public int topIcon3ResId;

    /**
     * Time span of the most recently uploaded bar or line measures; updateProgressIndicators uses
     * it to skip slots that are already covered.
     */
    public long firstMeasureTimestamp = -1L;

    public long lastMeasureTimestamp = -1L;

    /**
     * Index of the time blob at the view centre, that is centre timestamp / current blob
     * resolution; -1 before the first computation.
     */
    public int centerBlobIndex = -1;

    /**
     * When true, progress indicators are left out for slots inside the received measure span at
     * the same scale index.
     */
    public boolean skipCursorBlobs;

    /**
     * Run first in updateDateFormats, before the formatters are rebuilt.
     */
    public abstract void prepareLayout();
    /**
     * Polled on frames with no other pending job; when it returns true, the cursor values are sent
     * to the listener.
     */
    public abstract boolean isCursorActive();

    /**
     * Runs once per GL frame. Animation steps come first so that the jobs below see the updated
     * transform. Exactly one branch of the priority chain runs, then transforms are applied and
     * the view is rendered. Centre-change handling, top-icon alpha and gravity run last, every
     * frame.
     */
    @Override
    public final void onDrawFrame(final GL10 gl)
    {
        // Advance the progress indicators every 4 frames.
        ++frameCounter;
        // Resetting at 4 makes the indicator advance every fourth frame. With 8 progress states,
        // one full turn takes 32 frames.
        if (frameCounter == 4) {
            frameCounter = 0;
            GraphLibraryBridge.nativeViewPropertiesSetProgressIndicatorToNextState();
        }

        // Handle animations.
        if (inertiaAnimation != null && inertiaAnimation.running) {
            // The velocity is stored as a fraction of the view size. For example, velocityX 0.01
            // on a 1000 px wide view moves 10 px this frame.
            final float deltaX = inertiaAnimation.velocityX * GraphLibraryBridge.nativeViewGetWidth();
            final float deltaY = inertiaAnimation.velocityY * GraphLibraryBridge.nativeViewGetHeight();
            // Dividing by 1.02 on each frame halves the velocity in about 35 frames (1.02^35 ≈ 2).
            inertiaAnimation.velocityX /= 1.02f;
            inertiaAnimation.velocityY /= 1.02f;
            // The stop test uses the translation the native side actually applied (the value after
            // minus the value before), not the requested delta.
            final float xTranslation = GraphLibraryBridge.nativeViewGetTranslationX();
            final float yTranslation = GraphLibraryBridge.nativeViewGetTranslationY();
            GraphLibraryBridge.nativeTransformTranslate(deltaX, deltaY);
            final float xDeltaTranslation = GraphLibraryBridge.nativeViewGetTranslationX() - xTranslation;
            final float yDeltaTranslation = GraphLibraryBridge.nativeViewGetTranslationY() - yTranslation;
            if (xDeltaTranslation < 1 && xDeltaTranslation > -1 && yDeltaTranslation < 1 && yDeltaTranslation > -1) {
                inertiaAnimation.stop();
            }
        }
        if (scaleAnimation != null && scaleAnimation.running) {
            --scaleAnimation.frameCount;
            if (scaleAnimation.frameCount == 0) {
                // Only on the last frame: the factor becomes target / current. For example,
                // endScaleX 2.0 with the current scale at 1.98 gives 1.0101, which removes the
                // float error built up by repeated multiplication.
                scaleAnimation.startScaleX = scaleAnimation.endScaleX / GraphLibraryBridge.nativeViewGetScaleX();
                scaleAnimation.startScaleY = scaleAnimation.endScaleY / GraphLibraryBridge.nativeViewGetScaleY();
            }
            // The pivot is kept as fractions, so it follows the view size in effect at each frame.
            GraphLibraryBridge.nativeTransformScaleWithPivot(scaleAnimation.startScaleX, scaleAnimation.startScaleY, scaleAnimation.pivotXFactor * GraphLibraryBridge.nativeViewGetWidth(),
                    scaleAnimation.pivotYFactor * GraphLibraryBridge.nativeViewGetHeight());
            if (scaleAnimation.frameCount == 0) {
                scaleAnimation.stop();
            }
        }
        if (translateAnimation != null && translateAnimation.running) {
            // dx and dy were already divided by the frame count, so 24 frames together add up to
            // the whole shift.
            final float xFactor = translateAnimation.dx * GraphLibraryBridge.nativeViewGetWidth();
            final float yFactor = translateAnimation.dy * GraphLibraryBridge.nativeViewGetHeight();
            --translateAnimation.frameCount;
            GraphLibraryBridge.nativeTransformTranslate(xFactor, yFactor);
            if (translateAnimation.frameCount == 0) {
                translateAnimation.stop();
            }
        }
        if (fadeInLineAnimation != null && fadeInLineAnimation.running) {
            fadeInLineAnimation.handleAlpha();
        }
        if (fadeOutLineAnimation != null && fadeOutLineAnimation.running) {
            fadeOutLineAnimation.handleAlpha();

        }
        if (fadeSurfaceAnimation != null && fadeSurfaceAnimation.running) {
            // Each frame adds step to the native alpha read back from the native side. The last
            // frame sets the target alpha directly, and a target under 1e-3 is forced to exactly
            // zero.
            final float step = fadeSurfaceAnimation.step;
            --fadeSurfaceAnimation.frameCount;
            // The animation is reaching its end, finish it properly.
            if (fadeSurfaceAnimation.frameCount == 0) {
                GraphLibraryBridge.nativeViewPropertiesSetAlphaForSurfaces(fadeSurfaceAnimation.alpha);
            }
            else {
                final float currentAlpha = GraphLibraryBridge.nativeViewPropertiesGetAlphaForSurfaces();
                GraphLibraryBridge.nativeViewPropertiesSetAlphaForSurfaces(currentAlpha + step);
            }
            if (fadeSurfaceAnimation.frameCount == 0) {
                // Forces an exact zero so a nearly transparent target does not leave a faint layer
                // behind.
                if (fadeSurfaceAnimation.alpha < 1e-3f) {
                    GraphLibraryBridge.nativeViewPropertiesSetAlphaForSurfaces(0.0f);
                }
                fadeSurfaceAnimation.stop();
            }
        }
        if (fadeBarsAnimation != null && fadeBarsAnimation.running) {
            // Same stepping as the surfaces fade, applied to the bar alpha.
            final float step = fadeBarsAnimation.step;
            --fadeBarsAnimation.frameCount;

            // The animation is reaching its end, finish it properly.
            if (fadeBarsAnimation.frameCount == 0) {
                GraphLibraryBridge.nativeViewPropertiesSetAlphaForBars(fadeBarsAnimation.alpha);
            }
            else {
                final float currentAlpha = GraphLibraryBridge.nativeViewPropertiesGetAlphaForBars();
                GraphLibraryBridge.nativeViewPropertiesSetAlphaForBars(currentAlpha + step);
            }
            if (fadeBarsAnimation.frameCount == 0) {
                if (fadeBarsAnimation.alpha < 1e-3f) {
                    GraphLibraryBridge.nativeViewPropertiesSetAlphaForBars(0.0f);
                }
                fadeBarsAnimation.stop();
            }
        }
        if (fadeTopIconsAnimation != null && fadeTopIconsAnimation.running) {
            // Same stepping, applied to the top-icon alpha.
            final float step = fadeTopIconsAnimation.step;
            --fadeTopIconsAnimation.frameCount;

            // The animation is reaching its end, finish it properly.
            if (fadeTopIconsAnimation.frameCount == 0) {
                GraphLibraryBridge.nativeViewPropertiesSetAlphaForTopIcons(fadeTopIconsAnimation.alpha);
            }
            else {
                final float currentAlpha = GraphLibraryBridge.nativeViewPropertiesGetAlphaForTopIcons();
                GraphLibraryBridge.nativeViewPropertiesSetAlphaForTopIcons(currentAlpha + step);
            }
            if (fadeTopIconsAnimation.frameCount == 0) {
                if (fadeTopIconsAnimation.alpha < 1e-3f) {
                    GraphLibraryBridge.nativeViewPropertiesSetAlphaForTopIcons(0.0f);
                }
                fadeTopIconsAnimation.stop();
            }
        }

        // Final display.
        if (GraphLibraryBridge.nativeScaleShouldUpdateTextures()) {
            // When the native scale asks for new horizontal labels, its timestamps (in seconds)
            // are copied into a direct, native-order long buffer. For example, 7 timestamps need 7
            // × 64 / 8 = 56 bytes.
            final int timestampNumber = GraphLibraryBridge.nativeScaleGetTimestampNumber();
            final ByteBuffer timestampByteBuffer = ByteBuffer.allocateDirect(timestampNumber * Long.SIZE / Byte.SIZE);
            timestampByteBuffer.order(ByteOrder.nativeOrder());
            final LongBuffer timestampBuffer = timestampByteBuffer.asLongBuffer();
            GraphLibraryBridge.nativeScaleRetrieveTimestamps(timestampBuffer);

            if(!tabletLayout) {

                // Phone layout: one-line captions. The loop stops at the first index outside the
                // list or a null formatter, so later positions keep their old textures, but the
                // update is still marked as done.
                timestampBuffer.position(0);
                while (timestampBuffer.hasRemaining()) {
                    tempDate.setTime(timestampBuffer.get() * 1000L);
                    // The pattern index is read again for every timestamp rather than once before
                    // the loop.
                    final int dateFormatPatternIndex = GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex();
                    if (dateFormatPatternIndex >= axisDateFormats.size()) {
                        break;
                    }
                    final SimpleDateFormat axisDateFormat = axisDateFormats.get(dateFormatPatternIndex);
                    if (axisDateFormat == null) {
                        break;
                    }
                    final String caption = axisDateFormat.format(tempDate);
                    // Caption bitmaps are cached by their text, so repeated labels reuse one
                    // bitmap. onDrawFrame clears the cache on a free frame once it holds more than
                    // 20 entries.
                    if (!textureCache.containsKey(caption)) {
                        textureCache.put(caption, GraphCommonUtils.createAxisTexture(caption, null, axisTypeface, scaleLabelSpacing, textColor, textureHeight, axisTextureWidth, graphics));
                    }
                    // get() has already advanced past the timestamp, so its slot is position - 1.
                    final int pos = timestampBuffer.position() - 1;
                    // Vertical placement in -1..1 view units. For example, viewHeight 1000, gap 10
                    // dp, density 2 and axisTextureWidth 40 give (-500 + 20 + 20) / 500 = -0.92.
                    GraphLibraryBridge.nativeDataSetHudHorizontalAxisTexture(pos, (-viewHeight / 2f + (graphics.gap * density) + axisTextureWidth / 2f) / (viewHeight / 2f),
                        textureHeight, axisTextureWidth,
                        textureCache.get(caption));
                }

                GraphLibraryBridge.nativeScaleTexturesUpdated();
                GraphLibraryBridge.nativeViewPropertiesSetEnableHorizontalAxisTextures(true);
            }
            else {
                try{
                    // Tablet layout: two-line captions cached under top + bottom text. Indices
                    // outside either list are skipped rather than ending the loop. If anything
                    // throws, it is logged, and nativeScaleTexturesUpdated and the enable call are
                    // not reached on this frame.
                    timestampBuffer.position(0);
                    while (timestampBuffer.hasRemaining()) {
                        tempDate.setTime(timestampBuffer.get() * 1000L);

                        final int dateFormatPatternIndex = GraphLibraryBridge.nativeScaleGetDateFormatPatternIndex();

                        if (dateFormatPatternIndex < axisBottomDateFormats.size() && dateFormatPatternIndex < axisTopDateFormats.size()) {
                            final String captionBottom = axisBottomDateFormats.get(dateFormatPatternIndex).format(tempDate);
                            final String captionTop = axisTopDateFormats.get(dateFormatPatternIndex).format(tempDate);

                            if (!textureCache.containsKey(captionTop + captionBottom)) {
                                textureCache.put(captionTop + captionBottom, GraphCommonUtils.createAxisTexture(captionBottom, captionTop, axisTypeface, scaleLabelSpacing, textColor, textureHeight, axisTextureWidth, graphics));
                            }

                            final int pos = timestampBuffer.position() - 1;
                            GraphLibraryBridge.nativeDataSetHudHorizontalAxisTexture(pos, (-viewHeight / 2f + (graphics.gap * density) + axisTextureWidth / 2f) / (viewHeight / 2f),
                                textureHeight, axisTextureWidth,
                                textureCache.get(captionTop + captionBottom));
                        }
                    }

                    GraphLibraryBridge.nativeScaleTexturesUpdated();
                    GraphLibraryBridge.nativeViewPropertiesSetEnableHorizontalAxisTextures(true);

                }
                catch (Exception e){
                    Logger.error("Error when updating horizontal scale texture on tablet -> " + e.getMessage());
                }

            }


            // A new native surfaces index sets the surfaces alpha to zero and fades it back in
            // over 48 frames. From 0 the step is 1 / 48 ≈ 0.0208; the fade is stopped at once if
            // the read-back alpha is already within 1e-3 of 1.
            final int surfaceIndex = GraphLibraryBridge.nativeScaleGetCurrentSurfacesIndex();
            if (lastSurfacesIndex != surfaceIndex) {
                GraphLibraryBridge.nativeViewPropertiesSetAlphaForSurfaces(0.0f);
                fadeSurfaceAnimation.start();
                if ((1.0f - GraphLibraryBridge.nativeViewPropertiesGetAlphaForSurfaces()) < 1e-3f && (1.0f - GraphLibraryBridge.nativeViewPropertiesGetAlphaForSurfaces()) > -1e-3f) {
                    fadeSurfaceAnimation.stop();
                }
                else {
                    fadeSurfaceAnimation.alpha = 1.0f;
                    fadeSurfaceAnimation.frameCount = 48;
                    fadeSurfaceAnimation.step = (1.0f - GraphLibraryBridge.nativeViewPropertiesGetAlphaForSurfaces()) / fadeSurfaceAnimation.frameCount;
                }
                // Remember the index so that the fade starts only once per change.
                lastSurfacesIndex = GraphLibraryBridge.nativeScaleGetCurrentSurfacesIndex();
            }
        }
        else if (scalePending && (touchHandler == null || (!touchHandler.pinchEnabled && !touchHandler.pivotSet))) {
            // diff is displayed range / target range. For example, displayed 0..20 and target
            // 0..10 give diff 2, which means the plot must be stretched by a factor of two.
            final float previousY = verticalScaleManager.endPosition - verticalScaleManager.startPosition;
            final float newY = verticalScaleManager.topValue - verticalScaleManager.bottomValue;
            final float diff = previousY / newY;
            final float diffFromReference = diff - 1;
            boolean updatePositions = true;

            // Range size is unchanged -> translation only.
            if (diffFromReference < 1e-6f && diffFromReference > -1e-6f) {
                // Same range size, so only a shift is needed. The value shift is turned into
                // pixels over baseY: a shift of 5 on a range of 20 with baseY 800 gives 200 px,
                // spread over 24 frames of translateAnimation.
                final float yTranslation = verticalScaleManager.topValue - verticalScaleManager.endPosition;
                final float yTranslationInPixels = (yTranslation * verticalScaleManager.baseY) / previousY;
                // A shift of less than one whole pixel starts no animation and leaves the
                // displayed positions as they are; scalePending is still cleared below.
                if ((int) yTranslationInPixels == 0) {
                    // Nothing to move: keep the current positions.
                    updatePositions = false;
                }
                else {
                    translateAnimation.start();
                    final float xTranslation = 0;
                    final float xTranslationInCoords = xTranslation / GraphLibraryBridge.nativeViewGetWidth();
                    final float yTranslationInCoords = yTranslationInPixels / GraphLibraryBridge.nativeViewGetHeight();
                    translateAnimation.frameCount = 24;
                    translateAnimation.dx = xTranslationInCoords / translateAnimation.frameCount;
                    translateAnimation.dy = yTranslationInCoords / translateAnimation.frameCount;
                }
            }
            else if (previousY > 1e-6f || previousY < -1e-6f) {
                // The pivot value p = (diff·top − end) / (diff − 1) is the value that keeps its
                // screen position during the rescale. Displayed 0..20 to 0..10 (diff 2) gives p =
                // 0; displayed 10..30 to 10..20 gives p = 10.
                final float oldVerticalZero = (diff / diffFromReference * verticalScaleManager.topValue) - (1.0f / diffFromReference * verticalScaleManager.endPosition);
                // Pixel distance from the current top value to the pivot. With p = 0, end 20,
                // baseY 800 this is −800, and with originY 100 the viewport pivot lands at 900 px.
                final float oldVerticalZeroInPixel = ((oldVerticalZero - verticalScaleManager.endPosition) * verticalScaleManager.baseY) / previousY;
                final float oldVerticalZeroInPixelInViewport = verticalScaleManager.originY + -oldVerticalZeroInPixel;

                // The factors start at 1 so that a diff of exactly 1 leaves the scale unchanged
                // over the 24 frames.
                scaleAnimation.start();
                scaleAnimation.startScaleX = 1.0f;
                scaleAnimation.startScaleY = 1.0f;
                final float xTranslation = 0;
                final float xPivot = xTranslation / GraphLibraryBridge.nativeViewGetWidth();
                final float yPivot = oldVerticalZeroInPixelInViewport / GraphLibraryBridge.nativeViewGetHeight();
                scaleAnimation.pivotXFactor = xPivot;
                scaleAnimation.pivotYFactor = yPivot;
                if (scaleAnimation.endScaleX <= 0) {
                    scaleAnimation.endScaleX = DEFAULT_SCALE_FACTOR;
                }
                if (scaleAnimation.endScaleY <= 0) {
                    scaleAnimation.endScaleY = DEFAULT_SCALE_FACTOR;
                }
                scaleAnimation.frameCount = 24;
                // Only the Y is set by this scale: no X factor.
                if (diff != 1.0f) {
                    // X stays unchanged (1 to any power is 1). Y grows by diff^(1/24) on each
                    // frame, so 24 frames compound to diff. For example, diff 2 gives about 1.0293
                    // per frame.
                    scaleAnimation.startScaleX = (float) Math.pow(1.0f, 1.0 / scaleAnimation.frameCount);
                }
                if (diff != 1.0f) {
                    scaleAnimation.startScaleY = (float) Math.pow(diff, 1.0 / scaleAnimation.frameCount);
                }
                // Targets are the current native scale times the change; the last animation frame
                // divides by them to land exactly.
                scaleAnimation.endScaleX = GraphLibraryBridge.nativeViewGetScaleX() * 1.0f;
                scaleAnimation.endScaleY = GraphLibraryBridge.nativeViewGetScaleY() * diff;
            }

            // The displayed range becomes the target range, and the old one is kept in the
            // previous fields.
            if (updatePositions) {
                final float previousStart = verticalScaleManager.startPosition;
                final float previousEnd = verticalScaleManager.endPosition;
                final float newStart = verticalScaleManager.bottomValue;
                final float newEnd = verticalScaleManager.topValue;
                verticalScaleManager.previousStartPosition = previousStart;
                verticalScaleManager.previousEndPosition = previousEnd;
                verticalScaleManager.startPosition = newStart;
                verticalScaleManager.endPosition = newEnd;
            }

            // Cleared in every case, including when no movement was needed.
            scalePending = false;
        }
        else if (verticalAxisDirty) {
            // Rebuild the vertical axis textures.
            final GraphRenderer renderer = (GraphRenderer) this;
            // Single column when there is no secondary manager, and the column width then comes
            // from cellWidth instead of cellHeight.
            graphics.visible = (secondaryVerticalScaleManager == null);
            renderer.updateAxisBuffers();
            // Tick count comes from the native side. chunk splits the displayed range evenly:
            // 0..20 with 5 ticks gives a step of 5, so the values are 0, 5, 10, 15, 20.
            final int graphicsDensity = GraphLibraryBridge.nativeViewPropertiesGetMaxVerticalAxisScales();
            final float cellSize = (graphics.visible ? graphics.cellWidth : graphics.cellHeight);
            final int textureWidth = (int) (cellSize * density);
            final int textureHeight = (int) (graphics.labelSize * density);
            final float chunk = (verticalScaleManager.endPosition - verticalScaleManager.startPosition) / (graphicsDensity - 1);
            final float secondaryChunk;
            if (secondaryVerticalScaleManager != null) {
                secondaryChunk = (secondaryVerticalScaleManager.endPosition - secondaryVerticalScaleManager.startPosition) / (graphicsDensity - 1);
            }
            else {
                secondaryChunk = 0.0f;
            }
            final int unit;
            // Pressure uses the pressure unit (MBar if unset), wind-type measures use the wind
            // unit from settings, and all others use the general unit (Metric if unset). The
            // resulting code then picks the number of decimals.
            if (renderer.measureType == MeasureType.Pressure) {
                final PressureUnit pressureUnit = renderer.settings.pressureUnit;
                unit = (pressureUnit == null ? PressureUnit.MBar : pressureUnit).code;
            }
            else if (renderer.measureType != MeasureType.Wind && renderer.measureType != MeasureType.WindStrength && renderer.measureType != MeasureType.GustStrength) {
                final Unit unitMetric = renderer.settings.unit;
                unit = (unitMetric == null ? Unit.Metric : unitMetric).code;
            }
            else {
                unit = renderer.settings.getWindUnit().code;
            }
            for (int i = 0; i < graphicsDensity; ++i) {
                // Compute the positions and values.
                final Float scaleValue = i * chunk + verticalScaleManager.startPosition;
                // Each tick gets its own bitmap, drawn once and sent to the native side under
                // index i.
                final Float secondaryScaleValue;
                if (secondaryVerticalScaleManager != null) {
                    secondaryScaleValue = i * secondaryChunk + secondaryVerticalScaleManager.startPosition;
                }
                else {
                    secondaryScaleValue = null;
                }
                final String primaryLabel = verticalScaleManager.label;
                final String secondaryLabel = secondaryVerticalScaleManager != null ? secondaryVerticalScaleManager.label : "";
                final int fractionDigits = MeasureUnit.unitCode(renderer.measureType, unit);
                final int primaryColor = verticalScaleManager.color;
                final int secondaryColor = secondaryVerticalScaleManager != null ? secondaryVerticalScaleManager.color : 0;

                // Draw the texture.
                final Bitmap texture = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(texture);
                final Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(Color.TRANSPARENT);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawPaint(paint);
                // The value shows a fixed number of decimals in the default locale. With 2 digits,
                // 12.5 is formatted as "12.50" in an English locale.
                final NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
                numberFormat.setMaximumFractionDigits(fractionDigits);
                numberFormat.setMinimumFractionDigits(fractionDigits);
                final String value = numberFormat.format(scaleValue);
                final Rect valueBounds = new Rect();
                final Rect labelBounds = new Rect();
                // The value font is measured with pendingRenderCount and the unit label with
                // sampleCount, the two sizes chosen in resizeSurface.
                paint.setTextSize(renderer.pendingRenderCount);
                paint.setTypeface(renderer.axisTypeface2);
                paint.getTextBounds(value, 0, value.length(), valueBounds);
                paint.setTextSize(renderer.sampleCount);
                paint.setTypeface(renderer.unitTypeface);
                paint.getTextBounds(primaryLabel, 0, primaryLabel.length(), labelBounds);
                final int valueSpacing = (int) (1.5f * density);
                final int labelOffset = (int) (3.0f * density);
                // Baseline that centres the value vertically. For example, value height 20 in a 40
                // px texture gives a baseline of 30.
                final int valueY = (valueBounds.height() + textureHeight) / 2;
                final int valueX;
                final int labelX;
                final int labelY;
                int secondaryValueX = 0;
                int secondaryLabelX = 0;
                int secondaryValueY = 0;
                int secondaryLabelY = 0;
                String secondaryValue = "";
                if (secondaryScaleValue != null) {
                    // The secondary value is always shown with no decimals.
                    numberFormat.setMaximumFractionDigits(0);
                    numberFormat.setMinimumFractionDigits(0);
                    secondaryValue = numberFormat.format(secondaryScaleValue);
                    final Rect secondaryValueBounds = new Rect();
                    final Rect secondaryLabelBounds = new Rect();
                    paint.setTextSize(renderer.pendingRenderCount);
                    paint.setTypeface(renderer.axisTypeface2);
                    paint.getTextBounds(secondaryValue, 0, secondaryValue.length(), secondaryValueBounds);
                    paint.setTextSize(renderer.sampleCount);
                    paint.setTypeface(renderer.unitTypeface);
                    paint.getTextBounds(secondaryLabel, 0, secondaryLabel.length(), secondaryLabelBounds);
                    // Two-column layout: the primary value starts 5 dp from the left with its unit
                    // 1.5 dp after it, and the secondary unit ends 4 dp from the right edge with
                    // its value just before it.
                    valueX = (int) (5.0f * density);
                    labelX = valueBounds.width() + valueX + valueSpacing;
                    labelY = valueY - labelOffset;
                    secondaryLabelX = textureWidth - secondaryLabelBounds.width() - (int) (density * 4.0f);
                    secondaryValueX = secondaryLabelX - secondaryValueBounds.width() - valueSpacing;
                    secondaryValueY = valueY;
                    secondaryLabelY = labelY;
                }
                else {
                    // Center the value and its unit.
                    valueX = (int) ((textureWidth - (density * 1.0f + (valueBounds.width() + labelBounds.width()))) / 2.0f);
                    // Unit labels sit 3 dp above the value baseline, to the right of the value.
                    labelX = valueBounds.width() + valueX + valueSpacing;
                    labelY = valueY - labelOffset;
                }
                // Labels are drawn first while the paint still has the unit size and typeface from
                // measuring; the paint is then switched back to the value font.
                paint.setColor(primaryColor);
                canvas.drawText(primaryLabel, labelX, labelY, paint);
                if (secondaryScaleValue != null) {
                    paint.setColor(secondaryColor);
                    canvas.drawText(secondaryLabel, secondaryLabelX, secondaryLabelY, paint);
                }
                paint.setTextSize(renderer.pendingRenderCount);
                paint.setTypeface(renderer.axisTypeface2);
                paint.setColor(primaryColor);
                canvas.drawText(value, valueX, valueY, paint);
                if (secondaryScaleValue != null) {
                    paint.setColor(secondaryColor);
                    canvas.drawText(secondaryValue, secondaryValueX, secondaryValueY, paint);
                }
                // Uploaded under the tick index, so tick i replaces the texture of the same tick.
                GraphLibraryBridge.nativeDataSetHudVerticalAxisTexture(i, textureWidth, textureHeight, texture);
            }
            GraphLibraryBridge.nativeViewPropertiesSetEnableVerticalAxisTextures(true);
            verticalAxisDirty = false;
        }
        else if (textureCache.size() > 20) {
            // Clear out the cache on a regular basis.
            textureCache.clear();
        }
        else if (barsDirty) {
            // Bars, lines and top icons are uploaded in that order within one frame, and each
            // stage consumes its own buffers so they are not uploaded twice.
            GraphLibraryBridge.nativeDataClearProgressIndicators();
            final GraphRenderer renderer = (GraphRenderer) this;

            GraphLibraryBridge.nativeDataClearProgressIndicators();

            GraphLibraryBridge.nativeViewPropertiesSetEnableBars(true);

            // The bar buffers are rewound because the native upload and the no-data scan read them
            // from the start.
            if (renderer.barVertexBuffer != null && renderer.barMeasures != null) {
                renderer.barVertexBuffer.position(0);
                renderer.barColorBuffer.position(0);
                renderer.barIndexBuffer.position(0);
                primaryIndexBuffer = renderer.barIndexBuffer;
                secondaryIndexBuffer = null;
                measures = renderer.barMeasures;
                // With no lines, the no-data gaps are computed from the bar index buffer instead.
                if (renderer.lineCount == 0) {
                    updateNoDataIndicators();
                }
                final GraphMeasureWithTimestamp[] barMeasures = renderer.barMeasures;
                // barMeasures must be non-empty here; its first and last entries set the span used
                // by the progress indicators.
                firstMeasureTimestamp = barMeasures[0].timestamp;
                lastMeasureTimestamp = barMeasures[barMeasures.length - 1].timestamp;
                renderer.barVertexBuffer.position(0);
                renderer.barColorBuffer.position(0);
                final FloatBuffer barVertexBuffer = renderer.barVertexBuffer;
                GraphLibraryBridge.nativeDataUpdateBars(barVertexBuffer, renderer.barColorBuffer, barVertexBuffer.remaining(), renderer.barColorBuffer.remaining(), 0);
                // A new scale index sets the bar alpha to zero so the fade starts from nothing. At
                // the same scale, a bar alpha already within 1e-3 of 1 stops the fade at once.
                if (lastScaleIndex != renderer.measureScaleIndex) {
                    GraphLibraryBridge.nativeViewPropertiesSetAlphaForBars(0.0f);
                }
                lastScaleIndex = renderer.measureScaleIndex;
                fadeBarsAnimation.start();
                if ((1.0f - GraphLibraryBridge.nativeViewPropertiesGetAlphaForBars()) < 1e-3f && (1.0f - GraphLibraryBridge.nativeViewPropertiesGetAlphaForBars()) > -1e-3f) {
                    fadeBarsAnimation.stop();
                }
                else {
                    fadeBarsAnimation.alpha = 1.0f;
                    // 24 frames; from alpha 0 each step is 1 / 24 ≈ 0.042.
                    fadeBarsAnimation.frameCount = 24;
                    fadeBarsAnimation.step = (1.0f - GraphLibraryBridge.nativeViewPropertiesGetAlphaForBars()) / fadeBarsAnimation.frameCount;
                }
            }
            barsDirty = false;

            GraphLibraryBridge.nativeDataClearProgressIndicators();

            GraphLibraryBridge.nativeViewPropertiesSetEnableLines(true);
            // A non-null primaryLineBuffer means new line data is waiting; it is cleared below
            // once it has been uploaded.
            if(renderer.primaryLineBuffer != null) {
                renderer.updateColors();
                if (renderer.primaryVectorBuffer == null) {
                    final FloatBuffer lineBuffer = renderer.primaryLineBuffer;
                    final IntBuffer lineIndexBuffer = renderer.primaryLineIndexBuffer;
                    final GraphMeasureWithTimestamp[] lineMeasures = renderer.lineMeasures;
                    // Without vector data, lines are double-buffered. If slot 0 is active, the new
                    // line goes into slot 1, which starts at alpha 0 and fades in while slot 0
                    // fades out.
                    if (lineMeasures != null) {
                        // Draw the new line on the slot that is not currently shown.
                        final int lineIndex = renderer.activeLines[0] ? 1 : 0;
                        // Both buffers are rewound so remaining() gives the full float and index
                        // counts.
                        lineBuffer.position(0);
                        lineIndexBuffer.position(0);
                        GraphLibraryBridge.nativeDataUpdateLine(lineIndex, lineBuffer, lineBuffer.remaining(), 0);
                        GraphLibraryBridge.nativeDataUpdateLineIndices(lineIndex, lineIndexBuffer, lineIndexBuffer.remaining());
                        primaryIndexBuffer = lineIndexBuffer;
                        secondaryIndexBuffer = null;
                        measures = lineMeasures;
                        // Runs after primaryIndexBuffer and measures point at the new line, so
                        // gaps are measured against it.
                        updateNoDataIndicators();
                        firstMeasureTimestamp = lineMeasures[0].timestamp;
                        lastMeasureTimestamp = lineMeasures[lineMeasures.length - 1].timestamp;
                        final ArrayList<Integer> fadeOutLines = new ArrayList<>();
                        final ArrayList<Integer> fadeInLines = new ArrayList<>();
                        // Every slot other than the new one is marked inactive, and only the slots
                        // that were active are faded out.
                        for (int line = 0; line < GraphLibraryBridge.nativeViewPropertiesGetMaxLines(); ++line) {
                            if (line == lineIndex) {
                                renderer.activeLines[line] = true;
                                fadeInLines.add(line);
                                GraphLibraryBridge.nativeViewPropertiesSetAlphaForLine(line, 0.0f);
                            }
                            else {
                                if (renderer.activeLines[line]) {
                                    fadeOutLines.add(line);
                                }
                                renderer.activeLines[line] = false;
                            }
                        }
                        fadeInLineAnimation.startFade(fadeInLines, 1.0f);
                        fadeOutLineAnimation.startFade(fadeOutLines, 0.0f);
                    }
                }
                else {
                    // With vector data, the upload goes through updateLines and the vector buffers
                    // are consumed.
                    renderer.updateLines(renderer.primaryLineBuffer, renderer.primaryLineIndexBuffer, renderer.primaryVectorBuffer, renderer.primaryVectorIndexBuffer, renderer.primaryMeasures);
                    renderer.primaryVectorBuffer = null;
                    renderer.primaryVectorIndexBuffer = null;
                }
                renderer.primaryLineBuffer = null;
                renderer.primaryLineIndexBuffer = null;
                lastScaleIndex = renderer.measureScaleIndex;
                barsDirty = false;
            }

            GraphLibraryBridge.nativeDataClearProgressIndicators();

            GraphLibraryBridge.nativeViewPropertiesSetEnableLines(true);


            GraphLibraryBridge.nativeViewPropertiesSetEnableTopIcons(true);
            // Top icons need both line and vector buffers; all four are cleared after the upload.
            if (renderer.topIcon1LineBuffer != null && renderer.topIcon1VectorBuffer != null) {
                renderer.updateLines(renderer.topIcon1LineBuffer, renderer.topIcon1LineIndexBuffer, renderer.topIcon1VectorBuffer, renderer.topIcon1IndexBuffer, renderer.topIcon1Measures);
                renderer.topIcon1LineBuffer = null;
                renderer.topIcon1LineIndexBuffer = null;
                renderer.topIcon1VectorBuffer = null;
                renderer.topIcon1IndexBuffer = null;


                GraphLibraryBridge.nativeDataClearTopIcons();
                // Only scale indices 0 to 2 get the three indicator sets; at higher indices the
                // top icons are cleared and nothing new is set.
                if (renderer.measureScaleIndex < 3) {
                    renderer.windArrowBuffer.position(0);
                    renderer.windArrowIndexBuffer.position(0);
                    GraphLibraryBridge.nativeDataSetTopIconType1IndicatorTexture(renderer.windArrowBuffer, renderer.windArrowBuffer.remaining(), renderer.windArrowIndexBuffer, renderer.windArrowIndexBuffer.remaining());

                    renderer.windGustArrowBuffer.position(0);
                    renderer.windGustIndexBuffer.position(0);
                    GraphLibraryBridge.nativeDataSetTopIconType2IndicatorTexture(renderer.windGustArrowBuffer, renderer.windGustArrowBuffer.remaining(), renderer.windGustIndexBuffer, renderer.windGustIndexBuffer.remaining());

                    renderer.windGustBuffer.position(0);
                    renderer.windGustArrowIndexBuffer.position(0);
                    GraphLibraryBridge.nativeDataSetTopIconType3IndicatorTexture(renderer.windGustBuffer, renderer.windGustBuffer.remaining(), renderer.windGustArrowIndexBuffer, renderer.windGustArrowIndexBuffer.remaining());
                }


                // A scale change fades the icons in from zero over 24 frames; at the same scale
                // they are shown at full alpha right away.
                if (lastScaleIndex != renderer.measureScaleIndex) {
                    GraphLibraryBridge.nativeViewPropertiesSetAlphaForTopIcons(0.0f);
                    fadeTopIconsAnimation.start();
                    if ((1.0f - GraphLibraryBridge.nativeViewPropertiesGetAlphaForTopIcons()) < 1e-3f && (1.0f - GraphLibraryBridge.nativeViewPropertiesGetAlphaForTopIcons()) > -1e-3f) {
                        fadeTopIconsAnimation.stop();
                    }
                    else {
                        fadeTopIconsAnimation.alpha = 1.0f;
                        fadeTopIconsAnimation.frameCount = 24;
                        fadeTopIconsAnimation.step = (1.0f - GraphLibraryBridge.nativeViewPropertiesGetAlphaForTopIcons()) / fadeTopIconsAnimation.frameCount;
                    }
                }
                else {
                    GraphLibraryBridge.nativeViewPropertiesSetAlphaForTopIcons(1.0f);
                }


                lastScaleIndex = renderer.measureScaleIndex;
                barsDirty = false;
            }

            // Once the toast has been shown, the stored count is no longer read or updated.
            if (pinchToastShown) {
                showPinchToast = false;

            }
            else {
                // Walks the wrapper chain until it reaches an Activity; that Activity is cast to
                // GraphActivity, so the view must be hosted by one.
                GraphActivity activity = null;
                Context baseContext = context;
                while (baseContext instanceof ContextWrapper) {
                    if (baseContext instanceof Activity) {
                        activity = (GraphActivity) baseContext;
                        break;
                    }
                    baseContext = ((ContextWrapper) baseContext).getBaseContext();
                }
                if (activity == null) {
                    Logger.warn("Could not get the activity in GraphGLRenderer");
                    showPinchToast = false;
                }
                else {
                    final StorageManager storageManager = activity.storageManager;
                    if (storageManager == null) {
                        Logger.warn("Could not get the storage manager in GraphGLRenderer");
                        showPinchToast = false;
                    }
                    else {
                        // Offered only when the data history spans more than one blob at scale
                        // index 0. The stored count lets the toast be offered three times in
                        // total: counts 0, 1 and 2 are incremented and shown, and count 3 is not.
                        if (GraphLibraryBridge.nativeScaleGetNowTimestamp() - GraphLibraryBridge.nativeScaleGetOldestMeasureTimestamp() > GraphLibraryBridge.nativeScaleGetBlobResolutionForScaleIndex(0)) {
                            final String occurencesString = storageManager.getPreferences().getString("GRAPH_PINCH_TOAST_OCCURENCES_KEY");
                            final int occurences = Integer.parseInt(occurencesString == null ? "0" : occurencesString);
                            if (occurences < 3) {
                                storageManager.getPreferences().putString("GRAPH_PINCH_TOAST_OCCURENCES_KEY", String.valueOf(occurences + 1));
                                showPinchToast = true;
                            }
                            else {
                                showPinchToast = false;
                            }
                        }
                        else {
                            showPinchToast = false;
                        }
                    }
                }
            }
        }
        else if (showPinchToast) {
            // Message 3786 is sent from the GL thread; pinchToastShown is set even when no handler
            // exists.
            if (uiHandler != null) {
                // Ask the UI to show the pinch toast.
                uiHandler.sendEmptyMessage(3786);
            }
            pinchToastShown = true;
            showPinchToast = false;
        }
        else if (isCursorActive()) {
            // Reached only when no other job ran this frame; a new GraphCursor is built on every
            // such frame.
            final GraphRenderer renderer = (GraphRenderer) this;
            renderer.listener.onCursorChanged(new GraphCursor(renderer.cursorValue, renderer.cursorValueA, renderer.cursorValueB, renderer.cursorTimestamp, renderer.cursorTimestampA, renderer.cursorTimestampB, renderer.cursorSpeed, renderer.cursorAngle, renderer.cursorGustSpeed,
                    renderer.cursorGustAngle));
        }

        // Runs every frame, after all jobs, so that changes made above appear in this render.
        GraphLibraryBridge.nativeScaleApplyTransforms();
        GraphLibraryBridge.nativeViewRender();

        // Notify the UI once the second frame after the surface change has been rendered.
        if (frameState == 6426) {
            // First frame after resizeSurface; the message waits until the second rendered frame.
            frameState = 6427;
        }
        else if (frameState == 6427) {
            frameState = 6428;
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(3785);
            }
        }

        // Blob index = centre timestamp / blob resolution. For example, 7200 s at 3600 s gives 2.
        // A change in the blob index or the scale index requests the measures for that blob's time
        // range.
        if (timeCenterChanged) {
            final GraphRenderer renderer = (GraphRenderer) this;
            final int newCenterBlobIndex = (int) (GraphLibraryBridge.nativeScaleGetTimestampAtCenter() / GraphLibraryBridge.nativeScaleGetCurrentBlobResolution());
            final int newScaleIndex = GraphLibraryBridge.nativeScaleGetCurrentScaleIndex();
            if (newCenterBlobIndex != centerBlobIndex || newScaleIndex != renderer.lastScaleIndex2) {
                centerBlobIndex = newCenterBlobIndex;
                renderer.lastScaleIndex2 = newScaleIndex;
                // Get the new first and last timestamps and request the appropriate measures.
                final Pair<Long, Long> range = GraphCommonUtils.getTimeRange(newCenterBlobIndex);
                renderer.requestMeasures(renderer.measureType, range.first, range.second);
            }
        }

        // Fade the top icons out when zoomed out below the blob resolution.
        final float _resultingScale = GraphLibraryBridge.nativeScaleGetPixelsFromTime(GraphLibraryBridge.nativeScaleGetBlobResolutionForScaleIndex(lastScaleIndex)) / GraphLibraryBridge.nativeViewGetWidth();
        // pixels-per-blob / width below 1 means a blob is narrower than the view. During a pinch
        // or pivot, 0.8..1 maps linearly to alpha 0..1 (0.9 gives 0.5); otherwise the icons are
        // hidden.
        final boolean finish = touchHandler.pinchEnabled || touchHandler.pivotSet;
        if (_resultingScale < 1.0f) {
            if (finish) {
                GraphLibraryBridge.nativeViewPropertiesSetMaxAlphaForTopIcons((_resultingScale - 0.8f) / (1 - 0.8f));
            }
            else {
                GraphLibraryBridge.nativeViewPropertiesSetMaxAlphaForTopIcons(0.0f);
            }
        }
        else {
            GraphLibraryBridge.nativeViewPropertiesSetMaxAlphaForTopIcons(1.0f);
        }
        // Positive gravity reverses an inertia that is moving the other way (negative velocity),
        // and starts a new inertia when the user is not touching. For example, velocity −0.002 on
        // a 1000 px view restarts with 0.002 × 250 × 150 = 75.
        if (GraphLibraryBridge.nativeScaleGetPositionGravity() > 1e-6f) {
            if (inertiaAnimation != null && inertiaAnimation.running) {
                final float velocityX = inertiaAnimation.velocityX;
                if (velocityX < 0) {
                    inertiaAnimation.stop();
                    inertiaAnimation.startInertia(-velocityX * viewWidth / 4f * 150f);
                }
            }
            else if (!touchHandler.pinchEnabled && !touchHandler.pivotSet) {
                inertiaAnimation.startInertia(GraphLibraryBridge.nativeScaleGetPositionGravity() * 12.0f * 150f);
            }
        }
        else if (GraphLibraryBridge.nativeScaleGetPositionGravity() < -1e-6f) {
            // Mirror of the positive case: a positive velocity is reversed, or the negative
            // gravity starts inertia.
            if (inertiaAnimation != null && inertiaAnimation.running) {
                final float velocityX = inertiaAnimation.velocityX;
                if (velocityX > 0) {
                    inertiaAnimation.stop();
                    inertiaAnimation.startInertia(-velocityX * viewWidth / 4f * 150f);
                }
            }
            else if (!touchHandler.pinchEnabled && !touchHandler.pivotSet) {
                inertiaAnimation.startInertia(GraphLibraryBridge.nativeScaleGetPositionGravity() * 12.0f * 150f);
            }
        }
    }

    /**
     * Sets tick counts, grid colours with 1 dp line widths, then initializes the native view and
     * applies the cursor-style alpha and background.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        final GraphRenderer renderer = (GraphRenderer) this;
        GraphLibraryBridge.nativeConfigureSetVerticalAxisScaleNumber(renderer.verticalTickCount);
        GraphLibraryBridge.nativeConfigureSetVerticalAxisInterScaleNumber(12);
        GraphLibraryBridge.nativeConfigureDrawLinesOnTopOfHorizontalAxis(true);
        final float oneDp = 1.0f * density;
        GraphLibraryBridge.nativeSetColorPlotVerticalScale(89 / 255f, 51 / 255f, 51 / 255f, 51 / 255f, oneDp);
        GraphLibraryBridge.nativeSetColorPlotVerticalInterScale(64 / 255f, 51 / 255f, 51 / 255f, 51 / 255f, oneDp);
        GraphLibraryBridge.nativeSetColorPlotHorizontalScale(89 / 255f, 51 / 255f, 51 / 255f, 51 / 255f, oneDp);
        GraphLibraryBridge.nativeSetColorPlotHorizontalInterScale(64 / 255f, 51 / 255f, 51 / 255f, 51 / 255f, oneDp);
        // Initialize the view.
        GraphLibraryBridge.nativeViewInit();
        final GraphSettings settings = renderer.settings;
        final int cursorColor = context.getResources().getColor(settings.cursorStyle.getColorResId());
        GraphLibraryBridge.nativeViewPropertiesSetAlphaForCursorBar(renderer.settings.cursorStyle.getCursorBarAlpha());
        // Only the RGB channels of the cursor colour are used, as 0..1 fractions. For example,
        // 0xFF3366CC gives 0.2, 0.4, 0.8.
        GraphLibraryBridge.nativeViewPropertiesSetBackgroundColor((cursorColor >> 16 & 255) / 255f, (cursorColor >> 8 & 255) / 255f, (cursorColor & 255) / 255f);
    }

    /**
     * Binary search over measures, which must be sorted by timestamp. It returns the nearest
     * index, or -1 when nothing is close enough; threshold is one tenth of timeSlot.
     */
    public static int findNearestMeasureIndex(final GraphMeasureWithTimestamp[] measures, final long targetTimestamp, final int timeSlot)
    {
        // Null or empty input returns -1 before any index is read.
        if (measures == null || measures.length == 0) {
            return -1;
        }
        int low = 0;
        int high = measures.length - 1;
        final long threshold = timeSlot / 10;
        // Targets more than threshold outside the first or last timestamp return -1 at once.
        if (measures[0].timestamp - threshold <= targetTimestamp && measures[high].timestamp + threshold >= targetTimestamp) {
            // Stops when low and high are adjacent (or equal for a single element), bracketing the
            // target.
            while (high - low >= 2) {
                final int mid = (low + high) / 2;
                if (measures[mid].timestamp > targetTimestamp) {
                    high = mid;
                }
                else {
                    low = mid;
                }
            }
            final long highDifference = measures[high].timestamp - targetTimestamp;
            final long lowDifference = targetTimestamp - measures[low].timestamp;

            // When the two neighbours are at most timeSlot apart, the nearer one wins, and a tie
            // goes to high.
            if (measures[high].timestamp - measures[low].timestamp <= timeSlot) {
                if (lowDifference < highDifference) {
                    return low;
                }
                return high;
            }
            else {
                // When the neighbours are further apart, a match must lie within threshold. For
                // example, timestamps 0, 100, 200, 600 with target 450 and timeSlot 300: the
                // bracket is 200..600, the differences 250 and 150 both exceed 30, so the result
                // is -1.
                if (lowDifference < highDifference && lowDifference < threshold) {
                    return low;
                }
                if (highDifference < threshold) {
                    return high;
                }
            }
        }
        return -1;
    }

    /**
     * Marks, among 9 evenly spaced time slots of the centre blob's range, every slot not covered
     * by a drawn segment. Segments come two indices at a time from the current index buffer.
     */
    public final void updateNoDataIndicators()
    {
        // All three indicator kinds are cleared, so only the no-data marks set below remain.
        GraphLibraryBridge.nativeDataClearNoDataIndicators();
        GraphLibraryBridge.nativeDataClearNoNetworkIndicators();
        GraphLibraryBridge.nativeDataClearProgressIndicators();
        final Pair<Long, Long> range = GraphCommonUtils.getTimeRange(centerBlobIndex);
        final long firstRangeTimestamp = range.first;
        // Slot i sits at first + i·timeSlot for i = 1..9. For example, range 0..900 gives slots at
        // 100, 200, …, 900.
        final long timeSlot = (range.second - firstRangeTimestamp) / 9L;
        IntBuffer buffer = primaryIndexBuffer;
        GraphMeasureWithTimestamp[] indexedMeasures = null;
        if (buffer != null) {
            buffer.position(0);
            indexedMeasures = measures;
        }
        else {
            buffer = secondaryIndexBuffer;
            if (buffer != null) {
                buffer.position(0);
                indexedMeasures = measures;
            }
        }
        // At least one index pair is needed. An out-of-range second index returns early, leaving
        // all indicators cleared.
        if (indexedMeasures != null && buffer.remaining() >= 2) {
            final int firstIndex = buffer.get();
            final int secondIndex = buffer.get();
            if (secondIndex >= indexedMeasures.length) {
                return;
            }
            long previousMeasureTimestamp = indexedMeasures[firstIndex].timestamp;
            long nextMeasureTimestamp = indexedMeasures[secondIndex].timestamp;
            final long timeSlotThreshold = timeSlot / 10L;
            int indicatorIndex = 0;
            int i = 0;
            while (i < 9) {
                // Move to the segment that reaches the current slot.
                while (buffer.remaining() > 1 && (i + 1) * timeSlot + firstRangeTimestamp > nextMeasureTimestamp) {
                    previousMeasureTimestamp = indexedMeasures[buffer.get()].timestamp;
                    nextMeasureTimestamp = indexedMeasures[buffer.get()].timestamp;
                }
                ++i;
                final long timestamp = i * timeSlot + firstRangeTimestamp;
                // A slot within threshold of the segment ends still counts as covered.
                if (timestamp < previousMeasureTimestamp - timeSlotThreshold || timestamp > nextMeasureTimestamp + timeSlotThreshold) {
                    setNoDataIndicatorPosition(indicatorIndex++, timestamp);
                }
            }
        }
        else {
            // No measure: no data for the entire range.
            for (int i = 0; i < 9; ++i) {
                // With no index data, all 9 slots are marked.
                setNoDataIndicatorPosition(i, (i + 1) * timeSlot + firstRangeTimestamp);
            }
        }
    }

    /**
     * Places spinners on the same 9 slots as the no-data marks, packed from indicator index 0
     * upward.
     */
    public final void updateProgressIndicators(final int scaleIndex)
    {
        GraphLibraryBridge.nativeDataClearNoDataIndicators();
        GraphLibraryBridge.nativeDataClearNoNetworkIndicators();
        GraphLibraryBridge.nativeDataClearProgressIndicators();
        final Pair<Long, Long> range = GraphCommonUtils.getTimeRange(centerBlobIndex);
        final long firstRangeTimestamp = range.first;
        final long lastRangeTimestamp = range.second;
        int index = 0;
        // A slot is skipped only when skipping is on, the scale index matches the last upload, and
        // the slot falls within the received measure span.
        for (int i = 0; i < 9; ++i) {
            // Skip the positions already covered by the received measures of this scale.
            if (!skipCursorBlobs || scaleIndex != lastScaleIndex || firstRangeTimestamp + (i + 1) * ((lastRangeTimestamp - firstRangeTimestamp) / 9) > lastMeasureTimestamp
                || firstRangeTimestamp + (i + 1) * ((lastRangeTimestamp - firstRangeTimestamp) / 9) < firstMeasureTimestamp) {
                setProgressIndicatorPosition(index++, firstRangeTimestamp + (i + 1) * ((lastRangeTimestamp - firstRangeTimestamp) / 9));
            }
        }
    }

    /**
     * Rebuilds the six parallel formatter lists, one entry per native pattern index, using the
     * device's 24-hour setting and the renderer's time zone. It then refreshes the native time
     * zone, centre blob, progress indicators, oldest timestamp and colours, and notifies the
     * listener.
     */
    public final void updateDateFormats()
    {
        // prepareLayout runs before any formatter is built.
        prepareLayout();
        final GraphRenderer renderer = (GraphRenderer) this;
        final String timezone = renderer.timeZone.getID();
        axisDateFormats.clear();
        cursorDateFormats.clear();

        axisBottomDateFormats.clear();
        cursorBottomDateFormats.clear();

        axisTopDateFormats.clear();
        cursorTopDateFormats.clear();

        // All six lists gain one entry per pattern index, so an index valid for one list is valid
        // for all of them.
        for (int type = 0; type < GraphLibraryBridge.nativeScaleGetDateFormatPatternNumber(); ++type) {
            final SimpleDateFormat dateFormat = new SimpleDateFormat(GraphCommonUtils.localizePattern(GraphLibraryBridge.nativeScaleGetAxisDateFormatPatternAtIndex(type), android.text.format.DateFormat.is24HourFormat(context)), Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone(timezone));
            axisDateFormats.add(dateFormat);
            final SimpleDateFormat cursorDateFormat = new SimpleDateFormat(GraphCommonUtils.localizePattern(GraphLibraryBridge.nativeScaleGetCursorDateFormatPatternAtIndex(type), android.text.format.DateFormat.is24HourFormat(context)), Locale.getDefault());
            cursorDateFormat.setTimeZone(TimeZone.getTimeZone(timezone));
            cursorDateFormats.add(cursorDateFormat);
            final SimpleDateFormat dateFormatBottom = new SimpleDateFormat(GraphCommonUtils.localizePattern(GraphLibraryBridge.nativeScaleGetAxisDateFormatPatternBottomAtIndex(type), android.text.format.DateFormat.is24HourFormat(context)), Locale.getDefault());
            dateFormatBottom.setTimeZone(TimeZone.getTimeZone(timezone));
            axisBottomDateFormats.add(dateFormatBottom);
            final SimpleDateFormat cursorDateFormatBottom = new SimpleDateFormat(GraphCommonUtils.localizePattern(GraphLibraryBridge.nativeScaleGetCursorDateFormatPatternBottomAtIndex(type), android.text.format.DateFormat.is24HourFormat(context)), Locale.getDefault());
            cursorDateFormatBottom.setTimeZone(TimeZone.getTimeZone(timezone));
            cursorBottomDateFormats.add(cursorDateFormatBottom);
            final SimpleDateFormat dateFormatTop = new SimpleDateFormat(GraphCommonUtils.localizePattern(GraphLibraryBridge.nativeScaleGetAxisDateFormatPatternTopAtIndex(type), android.text.format.DateFormat.is24HourFormat(context)), Locale.getDefault());
            dateFormatTop.setTimeZone(TimeZone.getTimeZone(timezone));
            axisTopDateFormats.add(dateFormatTop);
            final SimpleDateFormat cursorDateFormatTop = new SimpleDateFormat(GraphCommonUtils.localizePattern(GraphLibraryBridge.nativeScaleGetCursorDateFormatPatternTopAtIndex(type), android.text.format.DateFormat.is24HourFormat(context)), Locale.getDefault());
            cursorDateFormatTop.setTimeZone(TimeZone.getTimeZone(timezone));
            cursorTopDateFormats.add(cursorDateFormatTop);
        }

        // The native time zone is set after the Java formatters, so both use the same ID.
        GraphLibraryBridge.nativeSetTimezone(timezone);
        // The centre blob is recomputed before updateProgressIndicators reads it.
        centerBlobIndex = (int) (GraphLibraryBridge.nativeScaleGetTimestampAtCenter() / GraphLibraryBridge.nativeScaleGetCurrentBlobResolution());
        updateProgressIndicators(GraphLibraryBridge.nativeScaleGetCurrentScaleIndex());
        // -viewWidth / 2 is the left edge in view coordinates centred on zero, so the oldest
        // timestamp becomes the time shown at the left edge.
        GraphLibraryBridge.nativeScaleSetOldestMeasureTimestamp(GraphLibraryBridge.nativeScaleGetTimestampAtPosition(-viewWidth / 2));
        renderer.setSecondaryColor(renderer.settings.colorFor(context, renderer.primaryMeasureType));
        renderer.setTertiaryColor(renderer.settings.colorFor(context, renderer.secondaryMeasureType));
        renderer.layoutDone = false;
        renderer.listener.onRangeChanged();
    }

    /**
     * x is the time since baseTimestamp in half base-resolution units: with a base of 3600 s, 5400
     * s after the base gives 3.
     */
    public final void setNoDataIndicatorPosition(final int index, final long timestamp)
    {
        final float horizontalCursorPosition = (timestamp - baseTimestamp) / (GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / 2.0f);

        // The steps simplify to −bottomMargin·density / viewHeight. For example, margin 40 dp at
        // density 2 on a 1000 px view gives −0.08.
        final float viewRatio = viewHeight / 2f;
        final float translation = viewRatio - graphics.bottomMargin * density;
        final float vertPos = -viewHeight / 2f + translation;
        final float vertPosInCorrectSizeReference = vertPos / 2.0f;
        final float verticalPosition = vertPosInCorrectSizeReference / viewRatio;

        // A two-float direct buffer in native order, rewound so the native call reads x then y.
        final ByteBuffer verticesBB = ByteBuffer.allocateDirect(2 * Float.SIZE / Byte.SIZE);
        verticesBB.order(ByteOrder.nativeOrder());
        final FloatBuffer positionBuffer = verticesBB.asFloatBuffer();
        positionBuffer.put(horizontalCursorPosition);
        positionBuffer.put(verticalPosition);
        positionBuffer.position(0);
        GraphLibraryBridge.nativeDataSetHudNoDataIndicatorTexture(index, positionBuffer, positionBuffer.position());
    }

    /**
     * Same placement as the no-data marks, sent to the no-network indicator slot instead.
     */
    public final void setNoNetworkIndicatorPosition(final int index, final long timestamp)
    {
        final float horizontalCursorPosition = (timestamp - baseTimestamp) / (GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / 2.0f);

        final float viewRatio = viewHeight / 2f;
        final float translation = viewRatio - graphics.bottomMargin * density;
        final float vertPos = -viewHeight / 2f + translation;
        final float vertPosInCorrectSizeReference = vertPos / 2.0f;
        final float verticalPosition = vertPosInCorrectSizeReference / viewRatio;

        final ByteBuffer verticesBB = ByteBuffer.allocateDirect(2 * Float.SIZE / Byte.SIZE);
        verticesBB.order(ByteOrder.nativeOrder());
        final FloatBuffer positionBuffer = verticesBB.asFloatBuffer();
        positionBuffer.put(horizontalCursorPosition);
        positionBuffer.put(verticalPosition);
        positionBuffer.position(0);
        GraphLibraryBridge.nativeDataSetHudNoNetworkIndicatorTexture(index, positionBuffer, positionBuffer.position());
    }

    /**
     * Same placement again, sent to the progress indicator slot.
     */
    public final void setProgressIndicatorPosition(final int index, final long timestamp)
    {
        final float horizontalCursorPosition = (timestamp - baseTimestamp) / (GraphLibraryBridge.nativeScaleGetBaseTimeResolution() / 2.0f);
        final float viewRatio = viewHeight / 2f;
        final float translation = viewRatio - graphics.bottomMargin * density;
        final float vertPos = -viewHeight / 2f + translation;
        final float vertPosInCorrectSizeReference = vertPos / 2.0f;
        final float verticalPosition = vertPosInCorrectSizeReference / viewRatio;
        final ByteBuffer verticesBB = ByteBuffer.allocateDirect(2 * Float.SIZE / Byte.SIZE);
        verticesBB.order(ByteOrder.nativeOrder());
        final FloatBuffer positionBuffer = verticesBB.asFloatBuffer();
        positionBuffer.put(horizontalCursorPosition);
        positionBuffer.put(verticalPosition);
        positionBuffer.position(0);
        GraphLibraryBridge.nativeDataSetHudProgressIndicatorTexture(index, positionBuffer, positionBuffer.position());
    }


    /**
     * Handles a new surface size: starts the native scale at baseTimestamp, stores the geometry,
     * uploads every fixed texture, resets the cursor and line state, chooses axis text sizes,
     * applies the initial scale and finally rebuilds the date formats.
     */
    public final void resizeSurface(int width, int height)
    {
        Logger.debug("onSurfaceChanged(" + width + ", " + height + ")");

        GraphLibraryBridge.nativeScaleStartAtTimestamp(baseTimestamp);

        // Prepare the view and create the textures.
        final GraphRenderer renderer = (GraphRenderer) this;
        viewWidth = width;
        viewHeight = height;
        // One third of the width, made even. For example, width 1083 gives 361, which becomes 362.
        cursorOffset = width / 3;
        cursorOffset += cursorOffset % 2;
        final float previousBottomY = graphics.bottomMargin;
        GraphLibraryBridge.nativeViewPrepare(0, 0, width, height);

        // The bottom margin is turned into pixels: 40 dp at density 2 on a 1000 px view gives
        // originY 80 and baseY 920.
        verticalScaleManager.originY = previousBottomY * density;
        verticalScaleManager.baseY = height - (int) (previousBottomY * density);

        //  Background texture
        Bitmap texture = Bitmap.createBitmap(1, viewHeight, Bitmap.Config.ARGB_8888);
        // The background is a 1 px wide vertical gradient from light grey at the top to white at
        // the bottom. Each bitmap here is recycled as soon as its upload call returns, so the
        // upload must be finished by then.
        final Canvas canvas = new Canvas(texture);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Shader cisoriumShader = new LinearGradient(0, 0, 0, viewHeight, Color.argb(255, 247, 247, 247), Color.WHITE, Shader.TileMode.CLAMP);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(cisoriumShader);
        canvas.drawPaint(paint);

        GraphLibraryBridge.nativeViewSetBackgroundTextureTile(texture.getWidth(), texture.getHeight(), texture);
        texture.recycle();

        //  Hud texture
        texture = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        final Canvas canvasHUD = new Canvas(texture);
        final Paint paintHUD = new Paint();
        paintHUD.setAntiAlias(true);
        // Default transparent color.
        int frameColor = 0x00000000;
        // The HUD frame is a single transparent pixel.
        paintHUD.setColor(frameColor);
        paintHUD.setStyle(Paint.Style.FILL);
        canvasHUD.drawPaint(paintHUD);

        GraphLibraryBridge.nativeViewSetHudFrameTexture(texture.getWidth(), texture.getHeight(), texture);
        texture.recycle();
        // The surface is ready: the next rendered frames notify the UI.
        frameState = 6426;

        // Cursor
        final int screenHeight = viewHeight;
        // The cursor bar is 95% of the view height minus 2 dp. For example, 1000 px at density 2
        // gives 946 px.
        final int cursorBarHeight = Math.round(screenHeight * 0.95f - (density * 2.0f));
        final int cursorBarWidth = graphics.cursorBarWidth;
        texture = Bitmap.createBitmap(cursorBarWidth, cursorBarHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvasCursorBar = new Canvas(texture);
        final Paint tmpPaintCursorBar = new Paint();
        tmpPaintCursorBar.setAntiAlias(true);
        final int lineColor = Color.argb(51, 51, 51, 51);
        tmpPaintCursorBar.setColor(lineColor);
        tmpPaintCursorBar.setStyle(Paint.Style.FILL);
        canvasCursorBar.drawPaint(tmpPaintCursorBar);
        GraphLibraryBridge.nativeViewSetHudCursorBarTexture(texture.getWidth(), texture.getHeight(), texture);
        texture.recycle();
        // The bar offset is the cursor position minus the style's offset in pixels.
        GraphLibraryBridge.nativeViewSetHudCursorBarOffset(cursorOffset - (int) (graphics.cursorBarOffset * density), 0);

        // A full-width white strip 50 dp high behind the cursor values.
        texture = Bitmap.createBitmap(viewWidth, Math.round(density * 50), Bitmap.Config.ARGB_8888);
        final Canvas canvasCursorBackground = new Canvas(texture);
        final Paint tmpPaintCursorBackground = new Paint();
        tmpPaintCursorBackground.setAntiAlias(true);
        final int backgroundColor = Color.WHITE;
        tmpPaintCursorBackground.setColor(backgroundColor);
        tmpPaintCursorBackground.setStyle(Paint.Style.FILL);
        canvasCursorBackground.drawPaint(tmpPaintCursorBackground);
        GraphLibraryBridge.nativeViewSetHudCursorBackgroundTexture(texture.getWidth(), texture.getHeight(), texture);
        texture.recycle();

        //Horizontal surface

        texture = Bitmap.createBitmap(1, viewHeight, Bitmap.Config.ARGB_8888);
        // A 1 px wide flat light-grey tile for the horizontal surface.
        final Canvas canvasHorizontalSurface = new Canvas(texture);
        final Paint tmpPaintHorizontalSurface = new Paint();
        tmpPaintHorizontalSurface.setAntiAlias(true);
        final int horizontalSurfaceColor = Color.argb(255, 245, 245, 245);
        tmpPaintHorizontalSurface.setColor(horizontalSurfaceColor);
        tmpPaintHorizontalSurface.setStyle(Paint.Style.FILL);
        canvasHorizontalSurface.drawPaint(tmpPaintHorizontalSurface);
        GraphLibraryBridge.nativeViewSetHorizontalSurfaceTexture(texture.getWidth(), texture.getHeight(), texture);
        texture.recycle();

        // Bar
        final int barHeight = viewHeight;
        // The bar image is stretched to the view height at its own width, cropped to the middle if
        // it ends up taller, then rotated 180°.
        Bitmap barBitmap = BitmapFactory.decodeResource(context.getResources(), barResId);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(barBitmap, barBitmap.getWidth(), barHeight, true);
        if (barHeight < scaledBitmap.getHeight()) {
            Bitmap croppedBitmap = Bitmap.createBitmap(scaledBitmap, 0, (scaledBitmap.getHeight() - barHeight) / 2, scaledBitmap.getWidth(), barHeight);
            scaledBitmap.recycle();
            scaledBitmap = croppedBitmap;
        }
        final Bitmap bitmap = GraphCommonUtils.rotateBitmap(scaledBitmap, 180.0f);
        scaledBitmap.recycle();
        barBitmap.recycle();
        GraphLibraryBridge.nativeViewSetBarTexture(bitmap.getWidth(), bitmap.getHeight(), bitmap);
        bitmap.recycle();

        // No Data indicators
        Bitmap noDataIconBitmap = BitmapFactory.decodeResource(context.getResources(), noDataResId);
        // Each icon is rescaled from baseDensity to density before upload; the three top icons
        // below follow the same pattern.
        Bitmap noDataIconTexture = Bitmap.createScaledBitmap(noDataIconBitmap, (int) (noDataIconBitmap.getWidth() / baseDensity * density), (int) (noDataIconBitmap.getHeight() / baseDensity * density),
                true);
        GraphLibraryBridge.nativeViewSetNoDataIndicatorTexture(noDataIconTexture.getWidth(), noDataIconTexture.getHeight(), noDataIconTexture);
        noDataIconTexture.recycle();
        noDataIconBitmap.recycle();

        // No Network indicators
        Bitmap noNetworkIconBitmap = BitmapFactory.decodeResource(context.getResources(), noNetworkResId);
        Bitmap noNetworkIconTexture = Bitmap.createScaledBitmap(noNetworkIconBitmap, (int) (noNetworkIconBitmap.getWidth() / baseDensity * density), (int) (noNetworkIconBitmap.getHeight() / baseDensity * density),
                true);
        GraphLibraryBridge.nativeViewSetNoNetworkIndicatorTexture(noNetworkIconTexture.getWidth(), noNetworkIconTexture.getHeight(), noNetworkIconTexture);
        noNetworkIconTexture.recycle();
        noNetworkIconBitmap.recycle();

        // Progress indicators
        final Bitmap progressIconBitmap = BitmapFactory.decodeResource(context.getResources(), progressResId);
        final Bitmap progressIconTexture = Bitmap.createScaledBitmap(progressIconBitmap, (int) (progressIconBitmap.getWidth() / baseDensity * density), (int) (progressIconBitmap.getHeight() / baseDensity * density), true);

        // One rotated copy per native state. With 8 states each step is 45°, matching the
        // one-state advance every fourth frame.
        final int maxProgressIndicatorStates = GraphLibraryBridge.nativeViewPropertiesGetMaxProgressIndicatorStates();
        for (int state = 0; state < maxProgressIndicatorStates; ++state) {
            final Bitmap progressIconTextureForState = GraphCommonUtils.rotateBitmap(progressIconTexture, 360.0f / maxProgressIndicatorStates * state);
            GraphLibraryBridge.nativeViewSetProgressIndicatorTexture(state, progressIconTextureForState.getWidth(), progressIconTextureForState.getHeight(), progressIconTextureForState);
            progressIconTextureForState.recycle();
        }
        progressIconTexture.recycle();
        progressIconBitmap.recycle();


        // Top icon type 1

        Bitmap topIcon1IconBitmap = BitmapFactory.decodeResource(context.getResources(), topIcon1ResId);
        Bitmap topIcon1IconTexture = Bitmap.createScaledBitmap(topIcon1IconBitmap, (int) (topIcon1IconBitmap.getWidth() / baseDensity * density), (int) (topIcon1IconBitmap.getHeight() / baseDensity * density),
                true);
        GraphLibraryBridge.nativeViewSetTopIconType1Texture(topIcon1IconTexture.getWidth(), topIcon1IconTexture.getHeight(), topIcon1IconTexture);
        topIcon1IconTexture.recycle();
        topIcon1IconBitmap.recycle();


        // Top icon type 2

        Bitmap topIcon2IconBitmap = BitmapFactory.decodeResource(context.getResources(), topIcon2ResId);
        Bitmap topIcon2IconTexture = Bitmap.createScaledBitmap(topIcon2IconBitmap, (int) (topIcon2IconBitmap.getWidth() / baseDensity * density), (int) (topIcon2IconBitmap.getHeight() / baseDensity * density),
                true);
        GraphLibraryBridge.nativeViewSetTopIconType2Texture(topIcon2IconTexture.getWidth(), topIcon2IconTexture.getHeight(), topIcon2IconTexture);
        topIcon2IconTexture.recycle();
        topIcon2IconBitmap.recycle();


        // Top icon type 3

        Bitmap topIcon3IconBitmap = BitmapFactory.decodeResource(context.getResources(), topIcon3ResId);
        Bitmap topIcon3IconTexture = Bitmap.createScaledBitmap(topIcon3IconBitmap, (int) (topIcon3IconBitmap.getWidth() / baseDensity * density), (int) (topIcon3IconBitmap.getHeight() / baseDensity * density),
                true);
        GraphLibraryBridge.nativeViewSetTopIconType3Texture(topIcon3IconTexture.getWidth(), topIcon3IconTexture.getHeight(), topIcon3IconTexture);
        topIcon3IconTexture.recycle();
        topIcon3IconBitmap.recycle();


        // Axis buffers are rebuilt for the new size, and each last-cursor value is reset to
        // −9999.9.
        renderer.updateAxisBuffers();
        renderer.lastCursorValue=-9999.9f;

        renderer.lastCursorValueA=-9999.9f;

        renderer.lastCursorValueB=-9999.9f;

        renderer.lastCursorAngle=-9999.9f;
        renderer.lastCursorSpeed=-9999.9f;
        renderer.lastCursorGustAngle=-9999.9f;
        renderer.lastCursorGustSpeed=-9999.9f;



        // One 4-int native buffer is used for both colour calls. The bright colour overwrites the
        // dark one, and the values are read as r, g, b, a.
        final ByteBuffer bb = ByteBuffer.allocateDirect(4 * Integer.SIZE / Byte.SIZE);
        bb.order(ByteOrder.nativeOrder());
        final IntBuffer buffer = bb.asIntBuffer();
        buffer.position(0);
        GraphLibraryBridge.nativeGetDordatixColorTextDark(buffer);
        buffer.position(0);
        GraphLibraryBridge.nativeGetDordatixColorTextBright(buffer);
        buffer.position(0);
        if (buffer.remaining() == 4) {
            int r = buffer.get();
            int g = buffer.get();
            int b = buffer.get();
            int a = buffer.get();
            textColor = Color.argb(a, r, g, b);
        }
        else {
            textColor = Color.TRANSPARENT;
        }
        renderer.updateColors();
        // Cursor x in centre-zero coordinates. For example, width 1080 gives 360 − 540 = −180.
        GraphLibraryBridge.nativeViewPropertiesSetCursorPositionX(cursorOffset - viewWidth / 2);
        // Lines handling
        GraphLibraryBridge.nativeViewPropertiesSetEnableHorizontalBounds(true);
        // Every line slot starts transparent, active and of type 1, and is faded in only when data
        // is uploaded.
        for (int count = 0; count < GraphLibraryBridge.nativeViewPropertiesGetMaxLines(); ++count) {
            GraphLibraryBridge.nativeViewPropertiesSetAlphaForLine(count, 0.0f);
            GraphLibraryBridge.nativeViewPropertiesSetLineActive(count, true);
            GraphLibraryBridge.nativeViewPropertiesSetLineType(count, 1);
        }
        renderer.applyYTransform();
        // Find the largest text size that fits a value in the vertical axis cell.
        final int maxWidth = (int) ((graphics.visible ? graphics.cellWidth : graphics.cellHeight) * density);
        // The size grows by one while "33.331" is narrower than the cell and the size is at most
        // 15 dp. The result is therefore the first size that no longer fits, or one past the cap.
        int textSize = 0;
        final Paint p = new Paint();
        p.setColor(Color.TRANSPARENT);
        p.setStyle(Paint.Style.FILL);
        p.setTypeface(renderer.axisTypeface2);
        p.setTextSize(textSize);
        final int maxTextSize = Math.round(density * 15);
        while (p.measureText("33.331") < maxWidth && textSize <= maxTextSize) {
            ++textSize;
            p.setTextSize(textSize);
        }
        renderer.pendingRenderCount = textSize;
        // Unit labels use two thirds of the value size, rounded down: 21 gives 14.
        renderer.sampleCount = textSize * 2 / 3;
        scaleLabelSpacing = graphics.padding;
        // Applies the initial horizontal scale around the view centre, with Y unchanged.
        GraphLibraryBridge.nativeTransformScaleWithPivot(scaleFactor, 1.0f, viewWidth / 2.0f, viewHeight / 2.0f);
        // Run last, because it needs viewWidth, the native scale and the textures set up above.
        updateDateFormats();

    }


}
