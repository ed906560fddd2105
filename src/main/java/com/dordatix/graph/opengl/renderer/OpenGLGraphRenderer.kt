/*
 * Drives an OpenGL graph view: it sets up the native graph bridge when the surface is created and,
 * on every frame, steps animations, uploads pending buffers and renders. Each frame advances the
 * progress indicator, the inertia, scale, translate and fade animations, then takes one branch:
 * rebuild horizontal-axis label textures, settle a touch release, reset, upload new lines, bars,
 * piled bars, wind and icons, pause after a toast, or send cursor values to the action bar. It
 * then applies transforms, renders, may request new data on a worker thread, and nudges inertia
 * from the native position gravity. Flags such as isRendering, hasTouchRelease, selectedIndex and
 * pendingIndex live in the base class.
 */
package com.dordatix.graph.opengl.renderer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.opengl.GLSurfaceView
import androidx.core.content.res.ResourcesCompat
import app.bridge.SwitchRunnable
import com.dordatix.graph.NativeGraphBridge
import com.dordatix.graph.models.GraphCursor
import com.dordatix.graph.models.GraphSettings
import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.graph.renderer.GraphRenderer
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
import com.dordatix.graph.renderer.subrenderer.WindRenderer
import com.dordatix.graph.storage.GraphStorageManager
import com.dordatix.graph.utils.EnergyUtils
import com.dordatix.graph.utils.GraphCommonUtils
import com.dordatix.graph.utils.GraphUtils
import com.dordatix.logger.Logger
import com.google.common.collect.ImmutableList
import com.dordatix.storage.StorageManager
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.ArrayList
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import tasks.RenderTask

/**
 * Subclass of the graph renderer implementing GLSurfaceView.Renderer methods.
 */
class OpenGLGraphRenderer(
    context: Context,
    settings: GraphSettings,
    graphStorageManager: GraphStorageManager,
    storageManager: StorageManager,
    linesRenderer: LinesRenderer,
    windRenderer: WindRenderer,
    barRenderer: BarRenderer,
    piledBarRenderer: PiledBarRenderer,
    cursorManager: CursorManager,
    iconRenderer: IconRenderer,
    energyUtils: EnergyUtils,
    animationManager: AnimationManager,
    graphicsManager: GraphicsManager,
    horizontalAxisManager: HorizontalAxisManager,
    indicatorsManager: IndicatorsManager,
    measuresManager: MeasuresManager,
    screenManager: ScreenManager,
    verticalAxisManager: VerticalAxisManager,
    graphCommonUtils: GraphCommonUtils,
    graphUtils: GraphUtils,
    nativeGraphBridge: NativeGraphBridge
) : GraphRenderer(
    context,
    settings,
    graphStorageManager,
    storageManager,
    linesRenderer,
    windRenderer,
    barRenderer,
    piledBarRenderer,
    cursorManager,
    iconRenderer,
    energyUtils,
    animationManager,
    graphicsManager,
    horizontalAxisManager,
    indicatorsManager,
    measuresManager,
    screenManager,
    verticalAxisManager,
    graphCommonUtils,
    graphUtils,
    nativeGraphBridge
), GLSurfaceView.Renderer {

    /**
     * Forwards to the base class's two-argument onSurfaceChanged only while needsLayout is false;
     * otherwise the size change is ignored here.
     */
    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        if (!needsLayout) {
            onSurfaceChanged(width, height)
        }
    }

    /**
     * Runs on the GL thread once the context exists. Axis configuration and the colour plot scales
     * are set before viewInit, and the theme colours and wind icons are applied after it.
     */
    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        verticalAxisManager.nativeGraphBridge.apply {
            configureVerticalAxisScaleNumber()
            configureVerticalAxisInterScaleNumber()
        }
        horizontalAxisManager.nativeGraphBridge.apply {
            configureDrawLinesOnTopOfHorizontalAxis()
        }
        // All four colour plot scales use the screen scale, so on a screen with scale 2 each one
        // is set to 2.
        val adjustedScale = 1 * screenManager.scale

        nativeGraphBridge.apply {
            setColorPlotVerticalScale(adjustedScale)
            setColorPlotVerticalInterScale(adjustedScale)
            setColorPlotHorizontalScale(adjustedScale)
            setColorPlotHorizontalInterScale(adjustedScale)
            viewInit()
        }

        val resources = context.resources
        val themeConfig = settings.uiThemeConfig
        // The theme colour comes from a resource id; the later per-channel division by 255 turns
        // each 0 to 255 channel into a 0 to 1 float, e.g. a red of 51 becomes 0.2.
        val themeColor = ResourcesCompat.getColor(resources, themeConfig.color, null)

        nativeGraphBridge.let {

            it.viewPropertiesSetAlphaForCursorBar(themeConfig.alpha)

            it.viewPropertiesSetBackgroundColor(
                Color.red(themeColor)   / 255f,
                Color.green(themeColor) / 255f,
                Color.blue(themeColor)  / 255f
            )
        }

        // needsRedraw is raised last, so the first frame after creation draws with the new setup.
        updateWindArrowIcons()
        needsRedraw = true
    }

    /**
     * Runs once per frame on the GL thread. Pending commands run first, so state they change is
     * seen by the animation steps and the branch chain below in the same frame.
     */
    override fun onDrawFrame(gl: GL10) {
        runPendingCommands()

        val indicatorsManager = indicatorsManager
        // The counter goes 1, 2, 3, 4 and then wraps to 0, so the progress indicator moves to its
        // next state once every four frames.
        indicatorsManager.indicatorCount = indicatorsManager.indicatorCount + 1

        if (indicatorsManager.indicatorCount == 4) {
            indicatorsManager.indicatorCount = 0
            indicatorsManager.nativeGraphBridge.run {
                viewPropertiesSetProgressIndicatorToNextState()
            }
        }

        val animationManager = animationManager
        ///////////////////
        // Inertia animation
        ///////////////////

        animationManager.inertiaAnimation?.takeIf { it.running }?.let { inertiaAnimation ->

            val velX = inertiaAnimation.velocityX * inertiaAnimation.bridge.viewGetWidth()
            // Velocities are stored as fractions of the view size and turned into pixels here,
            // e.g. 0.01 of a 1000-pixel-wide view gives 10 pixels this frame.
            val velY = inertiaAnimation.velocityY * inertiaAnimation.bridge.viewGetHeight()

            // Reduce velocity on each frame
            inertiaAnimation.apply {
                // Damping is applied after velX and velY were read, so this frame moves at the
                // undamped speed. Dividing by 1.02 per frame roughly halves the speed every 35
                // frames.
                velocityX /= 1.02f
                velocityY /= 1.02f
            }

            // Translation is read before and after the move so the real displacement is measured,
            // which can differ from the requested one if the bridge limits it.
            val bx = inertiaAnimation.bridge.viewGetTranslationX()
            val cx = inertiaAnimation.bridge.viewGetTranslationY()

            // Pass new position to the renderer
            inertiaAnimation.bridge.transformTranslate(velX, velY)

            val dx = inertiaAnimation.bridge.viewGetTranslationX() - bx
            val dy = inertiaAnimation.bridge.viewGetTranslationY() - cx

            // Stop once the movement is below one unit in both directions
            if (dx < 1 && dx > -1 && dy < 1 && dy > -1) {
                // Inertia ends when the measured move is under one unit on both axes, e.g. dx 0.6
                // and dy -0.3 stop it.
                inertiaAnimation.finish()
            }
        }

        ///////////////////
        // Scale animation
        ///////////////////

        animationManager.scaleAnimation
            .takeIf { it.running }
            ?.let { scaleAnimation ->

            scaleAnimation.steps = scaleAnimation.steps - 1

            // On the last step the factor becomes fromX or fromY divided by the view's current
            // scale, e.g. fromY 2 and current 1.98 give about 1.0101. This factor replaces the
            // per-step root used on earlier steps.
            if (scaleAnimation.steps == 0) {
                scaleAnimation.apply {
                    scaleX =
                        fromX / scaleAnimation.bridge.viewGetScaleX()
                    scaleY =
                        fromY / scaleAnimation.bridge.viewGetScaleY()
                }
            }

            // The pivot is the view size times the stored ratios, so ratioY set as a fraction of
            // the height comes back as pixels here.
            scaleAnimation.bridge.transformScaleWithPivot(
                scaleAnimation.scaleX, scaleAnimation.scaleY,
                scaleAnimation.bridge.viewGetWidth() * scaleAnimation.ratioX,
                scaleAnimation.bridge.viewGetHeight() * scaleAnimation.ratioY
            )

            // finish is called after the transform, so the corrected last factor is still applied.
            if (scaleAnimation.steps == 0) {
                scaleAnimation.finish()
            }
        }

        ///////////////////
        // Translate animation
        ///////////////////

        animationManager.translateAnimation
            .takeIf { it.running }
            ?.let { translateAnimation ->

            val dx = translateAnimation.dx * translateAnimation.bridge.viewGetWidth()
            // dx and dy are stored as per-step fractions of the view size and scaled back to
            // pixels each frame, so 24 steps cover the whole requested move.
            val dy = translateAnimation.dy * translateAnimation.bridge.viewGetHeight()

            translateAnimation.steps = translateAnimation.steps - 1
            // steps counts down before the move, and the animation finishes right after the step
            // that brings it to 0.
            translateAnimation.bridge.transformTranslate(dx, dy)

            if (translateAnimation.steps == 0) {
                translateAnimation.finish()
            }
        }

        ///////////////////
        // Fade surface animation
        ///////////////////

        animationManager.fadeSurfaceAnimation
            .takeIf { it.running }?.let { fadeSurfaceAnimation ->

                val stepSize = fadeSurfaceAnimation.stepSize
                // Each fade adds stepSize per frame but writes the exact target on the last step,
                // so rounding from repeated addition cannot leave the alpha off target. For a fade
                // from 0 to 1 over 24 steps, stepSize is about 0.0417.
                fadeSurfaceAnimation.steps = fadeSurfaceAnimation.steps - 1
                if (fadeSurfaceAnimation.steps == 0) {
                    fadeSurfaceAnimation.bridge.viewPropertiesSetAlphaForSurfaces(fadeSurfaceAnimation.target)
                } else {
                    fadeSurfaceAnimation.bridge.viewPropertiesSetAlphaForSurfaces(
                        fadeSurfaceAnimation.bridge.viewPropertiesGetAlphaForSurfaces() + stepSize
                    )
                }

                // Targets under 0.001 are written as exactly 0, so a fade-out ends fully
                // transparent.
                if (fadeSurfaceAnimation.steps == 0) {
                    if (fadeSurfaceAnimation.target < 0.001f) {
                        fadeSurfaceAnimation.bridge.viewPropertiesSetAlphaForSurfaces(0F)
                    }
                    fadeSurfaceAnimation.finish()
                }
            }

        ///////////////////
        // Fade bars animation
        ///////////////////

        animationManager.fadeBarsAnimation
            .takeIf { it.running }?.let { fadeBarsAnimation ->
                val stepSize = fadeBarsAnimation.stepSize
                // Same stepping as the surface fade, but applied to the bar alpha.
                fadeBarsAnimation.steps = fadeBarsAnimation.steps - 1
                if (fadeBarsAnimation.steps == 0) {
                    fadeBarsAnimation.bridge.viewPropertiesSetAlphaForBars(fadeBarsAnimation.target)
                } else {
                    fadeBarsAnimation.bridge.viewPropertiesSetAlphaForBars(
                        fadeBarsAnimation.bridge.viewPropertiesGetAlphaForBars() + stepSize
                    )
                }

                if (fadeBarsAnimation.steps == 0) {
                    if (fadeBarsAnimation.target < 0.001f) {
                        fadeBarsAnimation.bridge.viewPropertiesSetAlphaForBars(0F)
                    }
                    fadeBarsAnimation.finish()
                }
            }

        ///////////////////
        // Fade piled bars animation
        ///////////////////

        animationManager.fadePiledBarsAnimation
            .takeIf { it.running }?.let { fadePiledBarsAnimation ->

                val stepSize1 = fadePiledBarsAnimation.stepSize
                // Same stepping as the surface fade, but applied to the piled bar alpha.
                fadePiledBarsAnimation.steps = fadePiledBarsAnimation.steps - 1
                if (fadePiledBarsAnimation.steps == 0) {
                    fadePiledBarsAnimation.bridge.viewPropertiesSetAlphaForPiledBars(fadePiledBarsAnimation.target)
                } else {
                    fadePiledBarsAnimation.bridge.viewPropertiesSetAlphaForPiledBars(
                        fadePiledBarsAnimation.bridge.viewPropertiesGetAlphaForPiledBars() + stepSize1
                    )
                }

                if (fadePiledBarsAnimation.steps == 0) {
                    if (fadePiledBarsAnimation.target < 0.001f) {
                        fadePiledBarsAnimation.bridge.viewPropertiesSetAlphaForPiledBars(0F)
                    }
                    fadePiledBarsAnimation.finish()
                }
            }

        ///////////////////
        // Fade top icons animation
        ///////////////////

        iconRenderer.fadeAnimation
            .takeIf { it.running }
            ?.let { fadeTopIconsAnimation ->

                val stepSize = fadeTopIconsAnimation.stepSize
                // Same stepping, applied to the top icons; this animation belongs to iconRenderer
                // rather than animationManager.
                fadeTopIconsAnimation.steps = fadeTopIconsAnimation.steps - 1

                if (fadeTopIconsAnimation.steps == 0) {
                    fadeTopIconsAnimation.bridge.viewPropertiesSetAlphaForTopIcons(fadeTopIconsAnimation.target)
                } else {
                    fadeTopIconsAnimation.bridge.viewPropertiesSetAlphaForTopIcons(
                        fadeTopIconsAnimation.bridge.viewPropertiesGetAlphaForTopIcons() + stepSize
                    )
                }

                if (fadeTopIconsAnimation.steps == 0) {
                    if (fadeTopIconsAnimation.target < 0.001f) {
                        fadeTopIconsAnimation.bridge.viewPropertiesSetAlphaForTopIcons(0F)
                    }

                    fadeTopIconsAnimation.finish()
                }
            }


        // The line and fill fades step themselves through advance, only while running.
        linesRenderer.let { linesRenderer ->

            linesRenderer.lineFadeAnimation.takeIf {
                it.running
            }?.apply {
                advance()
            }

            linesRenderer.fillFadeAnimation.takeIf {
                it.running
            }?.apply {
                advance()
            }
        }

        // Only one branch of this chain runs per frame; rebuilding axis label textures takes
        // priority over touch release, reset, data upload and the cursor.
        if (nativeGraphBridge.scaleShouldUpdateTextures()) {

            val isTablet = isTablet
            val axisBridge = horizontalAxisManager.nativeGraphBridge
            // Each timestamp takes 8 bytes
            val buffer = ByteBuffer.allocateDirect(axisBridge.scaleGetTimestampNumber() * 8)
            // The buffer is direct and in native byte order, and each timestamp takes 8 bytes, so
            // the bridge can write longs straight into it through the LongBuffer view.
            buffer.order(ByteOrder.nativeOrder())
            val timestamps = buffer.asLongBuffer()
            axisBridge.scaleRetrieveTimestamps(timestamps)

            val required = horizontalAxisManager.date
            val scaleManager = horizontalAxisManager.screenManager
            // Tablets build two-line labels from an hour format and a day format; other devices
            // use the hour format alone.
            if (isTablet) {
                // rewind the buffer to read again
                timestamps.position(0)

                // The format lists are copied, so the loop works on a stable snapshot of the
                // manager's lists.
                val hourFormats = ArrayList(horizontalAxisManager.hourFormats)
                val dayFormats = ArrayList(horizontalAxisManager.dayFormats)

                while (timestamps.hasRemaining()) {

                    // Timestamps are multiplied by 1000 before going into the Date, e.g. 1700
                    // becomes 1700000.
                    required.time = 1000 * timestamps.get()

                    // The format index is asked from the bridge for each timestamp, after the
                    // timestamp has been read.
                    val dayOffset = axisBridge.scaleGetDateFormatPatternIndex()

                    // A label is only built when the index is valid for both lists; otherwise that
                    // timestamp gets no texture and the loop moves on.
                    if (dayOffset >= 0 && dayOffset < hourFormats.size && dayOffset < dayFormats.size) {
                        // Create text bitmap
                        val bitmap: Bitmap = GraphCommonUtils.createTextBitmap(
                            (hourFormats[dayOffset] as SimpleDateFormat).format(required),
                            (dayFormats[dayOffset] as SimpleDateFormat).format(required),
                            horizontalAxisManager.typeface,
                            horizontalAxisManager.firstLabelX,
                            horizontalAxisManager.labelSpacing,
                            horizontalAxisManager.labelWidth,
                            horizontalAxisManager.labelHeight,
                            scaleManager.graphGraphics
                        )

                        // get() has already advanced the position, so subtracting 1 gives the slot
                        // of the timestamp just read.
                        val index = timestamps.position() - 1
                        // The offset is centred on the view and normalised by half the width. With
                        // width 1000, bottomMargin 20, scale 2 and labelHeight 30: left is -500,
                        // start is -460, and (15 - 460) / 500 gives -0.89.
                        val left = -scaleManager.width.toFloat() / 2f
                        val start = scaleManager.graphGraphics.bottomMargin * scaleManager.scale + left
                        val labelHeight = horizontalAxisManager.labelHeight

                        // Draw on the surface
                        axisBridge.dataSetHudHorizontalAxisTexture(
                            index,
                            (labelHeight / 2f + start) / (scaleManager.width / 2f),
                            horizontalAxisManager.labelWidth,
                            labelHeight,
                            bitmap
                        )

                        // The bitmap is not used again after the upload, so it is recycled at once
                        // to free its pixels.
                        bitmap.recycle()
                    }
                }

                // Textures are marked updated and enabled only after every timestamp is processed,
                // in both branches.
                axisBridge.scaleTexturesUpdated()
                axisBridge.viewPropertiesEnableHorizontalAxisTextures()
            } else {
                // rewind the buffer to read again
                timestamps.position(0)
                // Single-line labels need only the hour formats; a pattern index outside this list
                // skips the timestamp via continue.
                val labelFormats = ArrayList(
                    horizontalAxisManager.hourFormats
                )
                while (timestamps.hasRemaining()) {
                    required.time = timestamps.get() * 1000
                    val index = axisBridge.scaleGetDateFormatPatternIndex()
                    if (index < 0 || index >= labelFormats.size) {
                        continue
                    }
                    // Create the text bitmap
                    val bitmap: Bitmap = GraphCommonUtils.createTextBitmap(
                        (labelFormats[index] as SimpleDateFormat).format(required),
                        null,
                        horizontalAxisManager.typeface,
                        horizontalAxisManager.firstLabelX,
                        horizontalAxisManager.labelSpacing,
                        horizontalAxisManager.labelWidth,
                        horizontalAxisManager.labelHeight,
                        scaleManager.graphGraphics
                    )

                    // Slot and offset are computed as in the tablet branch.
                    val position = timestamps.position() - 1
                    val left = -scaleManager.width.toFloat() / 2f
                    val start = scaleManager.graphGraphics.bottomMargin * scaleManager.scale + left
                    val labelHeight = horizontalAxisManager.labelHeight

                    axisBridge.dataSetHudHorizontalAxisTexture(
                        position,
                        (labelHeight / 2f + start) / (scaleManager.width / 2f),
                        horizontalAxisManager.labelWidth,
                        labelHeight,
                        bitmap
                    )

                    bitmap.recycle()
                }
                axisBridge.scaleTexturesUpdated()
                axisBridge.viewPropertiesEnableHorizontalAxisTextures()
            }

            // Check if the index of the cursor changed
            if (lastCursorIndex != nativeGraphBridge.scaleGetCurrentSurfacesIndex()) {

                // When the surfaces index changes, surfaces are hidden and faded back in. With the
                // alpha just set to 0 the delta is normally 1, giving 48 steps of about 0.0208.
                nativeGraphBridge.viewPropertiesSetAlphaForSurfaces(0f)

                val fadeSurfaceAnimation = animationManager.fadeSurfaceAnimation
                fadeSurfaceAnimation.start()

                val delta = 1f - fadeSurfaceAnimation.bridge.viewPropertiesGetAlphaForSurfaces()
                if (delta < 0.001f && delta > -0.001f) {
                    fadeSurfaceAnimation.finish()
                } else {
                    fadeSurfaceAnimation.apply {
                        target = 1f
                        steps = 48
                        stepSize = delta / steps
                    }
                }

                // The index is stored so the fade runs once per change and not on every texture
                // rebuild.
                lastCursorIndex = nativeGraphBridge.scaleGetCurrentSurfacesIndex()
            }
        } else if (hasTouchRelease && touchHandler?.run {
            // A released touch is settled only when the handler is neither panning nor zooming; a
            // null handler counts as not touching.
            isPanning || isZooming
        } != true) {

            // Compute the scale and translation bringing the current range onto the target range
            run release@{
                // The current visible range is mapped onto the target range by a translate alone
                // when the scales match, or by a scale with a pivot otherwise.
                val scaleManager = linesRenderer.scaleManager
                val currentMax = scaleManager.currentMax
                val currentMin = scaleManager.currentMin
                val range = currentMax - currentMin
                val targetMax = scaleManager.targetMax
                // scaleRatio compares the current span with the target span, e.g. current 0 to 10
                // and target 0 to 5 give 2.
                val scaleRatio = range / (targetMax - scaleManager.targetMin)
                val scaleDelta = scaleRatio - 1f

                // A ratio within 1e-6 of 1 is treated as equal spans, so only a vertical shift is
                // needed.
                if (scaleDelta < 1e-6f && scaleDelta > -1e-6f) {
                    // Same scale: translate only
                    val translation = (targetMax - currentMax) * scaleManager.height / range
                    // Shift in pixels, e.g. currentMax 10, targetMax 12, range 10 and height 200
                    // give 40. A shift under one pixel truncates to 0, which ends the release with
                    // no animation and leaves scaleManager unchanged.
                    if (translation.toInt() == 0) {
                        hasTouchRelease = false
                        return@release
                    }

                    val translateAnimation = animationManager.translateAnimation
                    translateAnimation.start()
                    Logger.h("startTranslate: (0.0, $translation) duration: 0.4")
                    val bridge = translateAnimation.bridge
                    // The shift is stored as a fraction of the view height split over 24 steps, so
                    // 40 pixels move about 1.67 pixels per frame.
                    val dx = 0f / bridge.viewGetWidth()
                    val dy = translation / bridge.viewGetHeight()
                    translateAnimation.steps = 24
                    val steps = translateAnimation.steps.toFloat()
                    translateAnimation.dx = dx / steps
                    translateAnimation.dy = dy / steps
                } else if (range > 1e-6f || range < -1e-6f) {
                    // Scale with animation
                    val one = 1f
                    val ratioDelta = scaleRatio - one
                    // Pivot for the scale. With current 0 to 10, target 0 to 5, scaleRatio 2 and
                    // height 100, the bracket is 2*5 - 10 - 10 = -10, giving a translation of 100
                    // plus the offset.
                    val translation = -(scaleRatio / ratioDelta * targetMax - one / ratioDelta * currentMax - currentMax) *
                        scaleManager.height / (currentMax - currentMin) + scaleManager.offset

                    val scaleAnimation = animationManager.scaleAnimation
                    scaleAnimation.start()
                    scaleAnimation.apply {

                        scaleX = 1f
                        scaleY = 1f

                        val bridge = scaleAnimation.bridge
                        // ratioX is 0 and ratioY is the pivot as a fraction of the height; the
                        // scale step multiplies these back by the view size.
                        ratioX = 0f / bridge.viewGetWidth()
                        ratioY = translation / bridge.viewGetHeight()

                        if (fromX <= 0f) {
                            fromX = 0.1f
                        }

                        if (fromY <= 0f) {
                            fromY = 0.1f
                        }

                        steps = 24

                        if (scaleRatio != 1f) {
                            // With base 1.0 the root is 1, so the horizontal scale stays unchanged
                            // whenever the ratio differs from 1.
                            scaleX = Math.pow(1.0, 1.0 / steps).toFloat()
                        }

                        if (scaleRatio != 1f) {
                            // The vertical factor is the 24th root of scaleRatio, so 24
                            // multiplicative steps give the full ratio, e.g. 2 yields about 1.0293
                            // per step.
                            scaleY = Math.pow(scaleRatio.toDouble(), 1.0 / steps).toFloat()
                        }

                        fromX = bridge.viewGetScaleX() * 1f
                        // fromX and fromY end up as the final scales; the scale animation's last
                        // step uses them to land exactly.
                        fromY = bridge.viewGetScaleY() * scaleRatio
                    }
                }

                // Update scaleManager
                val dataMin = scaleManager.dataMin
                val dataMax = scaleManager.dataMax
                val newMin = scaleManager.targetMin
                val newMax = scaleManager.targetMax
                // The data bounds are written back unchanged. Setting the current range to the
                // target lets a later release start from the range just animated to.
                scaleManager.dataMin = dataMin
                scaleManager.dataMax = dataMax
                scaleManager.currentMin = newMin
                scaleManager.currentMax = newMax

                // The flag is cleared here and also in the early exit above, so the release is
                // handled once.
                hasTouchRelease = false
            }
        } else if (verticalAxisManager.isVisible) {

            // While the vertical axis is visible the frame only resets state and skips the data
            // upload.
            resetState()
        } else if (isRendering) {

            indicatorsManager.nativeGraphBridge.dataClearProgressIndicators()

            // Update icons
            val sameType = selectedIndex == pendingIndex

            // sameType is taken before selectedIndex is updated below, so it reflects whether the
            // measure type changed.
            val positions = iconRenderer.positionBuffer
            val fade = iconRenderer.fadeAnimation
            val iconBridge = iconRenderer.bridge
            // With none of the three icon buffers present the icons are hidden; otherwise they
            // show at full alpha for the same type or fade in from 0 for a new type.
            if (positions == null
                && iconRenderer.texCoordBuffer == null && iconRenderer.colorBuffer == null
            ) {
                iconBridge.viewPropertiesSetAlphaForTopIcons(0f)
            } else {
                if (sameType) {
                    iconBridge.viewPropertiesSetAlphaForTopIcons(1f)
                } else {
                    iconBridge.viewPropertiesSetAlphaForTopIcons(0f)
                    fade.animateIn()
                }
            }

            // Update bars
            barRenderer.let {

                // The data types are copied so the colour loop works on a snapshot.
                val dataTypes = it.dataTypes.toList()
                val scaleManager = it.scaleManager
                val barSettings = it.settings
                val barContext = it.context

                // Without a scale manager the listener is asked to invalidate; otherwise the scale
                // colour follows the first data type, or an Unknown type when the list is empty.
                if (scaleManager == null) {
                    it.listener?.invalidate()
                } else {
                    scaleManager.color = barSettings.getColor(
                        barContext,
                        if (dataTypes.isEmpty()) {
                            GraphDataType.Unknown()
                        } else {
                            dataTypes.first()
                        }
                    )
                }

                val bridge = it.bridge

                var index = 0

                // Bar slot i gets data type i's colour at full alpha. cursorManager.barColor is
                // overwritten on each pass, so it ends as the last type's colour.
                dataTypes.forEach { dataType ->

                    val color = barSettings.getColor(barContext, dataType)

                    it.cursorManager.barColor = color

                    // Update bar data
                    bridge.run {
                        // Channels are passed as 0 to 1 floats with the slot index last.
                        viewPropertiesSetAlphaForBarsAtIndex(index, 1f)
                        viewPropertiesSetBarColorAtIndex(
                            Color.red(color) / 255f,
                            Color.green(color) / 255f,
                            Color.blue(color) / 255f,
                            index
                        )
                    }

                    index++
                }

                val vertexBuffers = it.vertexBuffers
                val indexBuffers = it.indexBuffers

                index = 0
                // Vertex buffer i is paired with indexBuffers[i] and the shared buffer, so there
                // must be at least as many index buffers as vertex buffers and buffer must be
                // non-null. Positions are rewound so remaining() counts each whole buffer.
                vertexBuffers.toList().forEach { vertexBuffer ->
                    vertexBuffer.position(0)
                    it.buffer?.position(0)
                    indexBuffers[index].position(0)
                    // Add float count and buffers. Indices count are not
                    // needed.
                    bridge.dataUpdateBarsAtIndex(
                        index,
                        vertexBuffer,
                        it.buffer!!,
                        vertexBuffer.remaining(),
                        it.buffer!!.remaining()
                    )

                    index++
                }
            }

            val measures = barRenderer.measureArrays
            // Bars are enabled whenever measure arrays exist, even if the inner checks below skip
            // the range update.
            if (measures.isNotEmpty()) {

                // The measures are copied into an immutable list, so this frame reads a fixed
                // copy.
                val measureArrays = ImmutableList.copyOf(measures)
                nativeGraphBridge.viewPropertiesSetEnableBars(true)

                if (barRenderer.vertexBuffers.isNotEmpty()) {
                    // The range uses the first measure array, which must be non-empty because its
                    // first and last timestamps become rangeStart and rangeEnd.
                    if (measureArrays.first().isNotEmpty()) {
                        // Set bar indexes
                        linesRenderer.outlineIndices = barRenderer.indexBuffers.last()
                        linesRenderer.secondaryIndices = null

                        // Update indicators measures
                        indicatorsManager.measures = measureArrays.first()

                        rangeStart =
                            measureArrays.first()[0].timestamp
                        rangeEnd =
                            measureArrays.first()[measureArrays.first().size - 1].timestamp

                        // A type change hides the bars first, so the fade below starts from 0.
                        if (selectedIndex != pendingIndex) {
                            nativeGraphBridge.viewPropertiesSetAlphaForBars(0f)
                        }

                        // Once updated here, the later selectedIndex comparisons in this frame see
                        // no change.
                        selectedIndex = pendingIndex

                        // Fade
                        val fadeBarsAnimation = animationManager.fadeBarsAnimation
                        fadeBarsAnimation.start()
                        val bridge = fadeBarsAnimation.bridge
                        // If the bar alpha is already within 0.001 of 1 the fade ends at once;
                        // otherwise it covers the gap over 24 steps.
                        if (1f - bridge.viewPropertiesGetAlphaForBars() < 0.001f && 1f - bridge.viewPropertiesGetAlphaForBars() > -0.001f) {
                            fadeBarsAnimation.finish()
                        } else {
                            fadeBarsAnimation.apply {
                                target = 1f
                                steps = 24
                                stepSize = (1f - bridge.viewPropertiesGetAlphaForBars()) / steps
                            }
                        }
                    }
                }
                // isRendering is cleared whenever measure arrays exist, even if nothing was
                // uploaded.
                isRendering = false
            }

            // Check if there are piled bar buffers
            if (piledBarRenderer.vertexBuffer != null
                && piledBarRenderer.normalBuffer != null
                && piledBarRenderer.colorBuffer != null
                && piledBarRenderer.indexBuffer != null
            ) {

                // Piled bars upload only when all four buffers exist; each one is rewound so
                // remaining() counts it whole.
                piledBarRenderer.let {

                    // A type change hides the piled bars before the upload.
                    if (selectedIndex != pendingIndex) {
                        nativeGraphBridge.viewPropertiesSetAlphaForPiledBars(0f)
                    }

                    it.listener?.invalidate()

                    Logger.h("updatePiledBars")

                    val piledContext = it.context
                    val piledSettings = it.settings
                    val color1 = piledSettings.getColor(piledContext, it.primaryType)

                    Color.red(color1)
                    Color.green(color1)
                    Color.blue(color1)

                    val color2 = piledSettings.getColor(piledContext, it.secondaryType)

                    Color.red(color2)
                    Color.green(color2)
                    Color.blue(color2)

                    it.vertexBuffer?.position(0)
                    it.normalBuffer?.position(0)
                    it.colorBuffer?.position(0)
                    it.indexBuffer?.position(0)

                    val colorBuffer = it.colorBuffer!!
                    val indexBuffer = it.indexBuffer!!
                    val vertexBuffer = it.vertexBuffer!!
                    val normalBuffer = it.normalBuffer!!
                    // The vertex count is taken from the colour buffer's remaining floats and the
                    // index count from the index buffer.
                    val nVertex = requireNotNull(it.colorBuffer).remaining()
                    val nIndices = requireNotNull(it.indexBuffer).remaining()

                    it.bridge.dataUpdatePiledBars(
                        colorBuffer,
                        indexBuffer,
                        vertexBuffer,
                        normalBuffer,
                        nVertex,
                        nIndices
                    )

                    nativeGraphBridge.viewPropertiesSetEnablePiledBars(true)
                }
                // After any upload the piled bars are set to 0 and faded to 1, so they fade in
                // every time new buffers arrive.
                nativeGraphBridge.viewPropertiesSetAlphaForPiledBars(0f)
                animationManager.fadePiledBarsAnimation.animateTo(1f)
                isRendering = false
            } else {
                // Without piled bar buffers the piled bars fade out toward 0.
                animationManager.fadePiledBarsAnimation.animateTo(0f)
            }

            // Collect final vertices
            val vertices = linesRenderer.lineVertices

            // Lines and horizontal bounds are enabled before the colour update and the line
            // uploads.
            nativeGraphBridge.viewPropertiesEnableLines()
            nativeGraphBridge.viewPropertiesEnableHorizontalBounds()

            // Update colors
            val dataType = currentMeasureType
            // Line colours follow the current measure type from the base class.
            linesRenderer.updateColors(dataType)

            val fillVertices = linesRenderer.fillVertices
            // A null fill buffer means only line data is present. Lines then swap between slots 0
            // and 1 so the new series can fade in while the old one fades out.
            if (fillVertices == null) {
                val newMeasures = linesRenderer.currentMeasures
                if (newMeasures != null && newMeasures.isNotEmpty()) {
                    val enabledSeries = linesRenderer.enabledSeries
                    // If slot 0 is enabled the new data goes to slot 1, otherwise to slot 0.
                    val index = if (enabledSeries[0]) 1 else 0
                    val lineVertices = linesRenderer.lineVertices
                    if (lineVertices != null) {
                        val lineIndices = linesRenderer.lineIndices
                        val linesBridge = linesRenderer.bridge
                        if (lineIndices != null) {
                            lineVertices.position(0)
                            lineIndices.position(0)
                            linesBridge.dataUpdateLine(index, lineVertices, lineVertices.remaining())
                            linesBridge.dataUpdateLineIndices(index, lineIndices, lineIndices.remaining())

                            // Assign outline indices just in case there's no bars
                            linesRenderer.outlineIndices = linesRenderer.lineIndices
                            linesRenderer.secondaryIndices = null
                        }

                        val fadeOut: ArrayList<Int> = ArrayList()
                        val fadeTo: ArrayList<Int> = ArrayList()
                        val seriesCount = linesBridge.viewPropertiesGetMaxLines()
                        // enabledSeries must hold at least viewPropertiesGetMaxLines entries. The
                        // chosen slot is enabled, set to alpha 0 and listed for fade-in; each
                        // other enabled slot is listed for fade-out and disabled.
                        for (i in 0 until seriesCount) {
                            if (i == index) {
                                enabledSeries[i] = true
                                fadeTo.add(i)
                                linesBridge.viewPropertiesSetAlphaForLine(i, 0f)
                            } else {
                                if (enabledSeries[i]) {
                                    fadeOut.add(i)
                                }
                                enabledSeries[i] = false
                            }
                        }

                        // The new slot fades to 1 through lineFadeAnimation, and the old slots go
                        // to fillFadeAnimation toward 0.
                        linesRenderer.lineFadeAnimation.animateTo(fadeTo, 1f)
                        linesRenderer.fillFadeAnimation.animateTo(fadeOut, 0f)
                    }

                    // The indicator measures and range bounds follow the new measures, using the
                    // first and last timestamps.
                    indicatorsManager.measures = newMeasures
                    rangeStart = newMeasures[0].timestamp
                    rangeEnd = newMeasures[newMeasures.size - 1].timestamp
                }

                // A RenderTask is queued to run later on this renderer.
                performCommandLater(RenderTask(this, 1))
            } else {
                // Reapply data
                updateLines(
                    linesRenderer.currentMeasures,
                    vertices,
                    linesRenderer.lineIndices,
                    fillVertices,
                    linesRenderer.pointIndices
                )

                // Release buffer
                linesRenderer.fillVertices = null
                linesRenderer.pointIndices = null
            }

            // Release buffer
            linesRenderer.lineVertices = null
            // The line buffers are dropped after upload, so the next frame does not send them
            // again. selectedIndex and isRendering then mark the upload done before resetState.
            linesRenderer.lineIndices = null
            selectedIndex = pendingIndex
            isRendering = false

            // resetState runs after the line upload and before lines and bounds are enabled again.
            resetState()

            nativeGraphBridge.viewPropertiesEnableLines()
            nativeGraphBridge.viewPropertiesEnableHorizontalBounds()

            // Update wind buffers
            val gustBuffer = windRenderer.gustBuffer
            val speedBuffer = windRenderer.speedBuffer

            // Wind uploads only when both gust and speed buffers exist. Speed data takes the line
            // vertex slot and gust data the fill slot of updateLines, with gustIndices and
            // speedIndices in the second and fifth positions.
            if (gustBuffer != null && speedBuffer != null) {
                updateLines(
                    windRenderer.speedMeasures,
                    speedBuffer,
                    windRenderer.gustIndices,
                    gustBuffer,
                    windRenderer.speedIndices
                )

                // Release buffer
                windRenderer.gustBuffer = null
                windRenderer.gustIndices = null
                windRenderer.speedBuffer = null
                windRenderer.speedIndices = null

                // Update icons
                if (pendingIndex < 3) {
                    // Icon textures upload only when pendingIndex is below 3, and all six icon
                    // buffers must be non-null. Each buffer is rewound so remaining() gives its
                    // full length.
                    iconRenderer.positionBuffer?.position(0)
                    iconRenderer.indexBuffer?.position(0)
                    iconBridge.dataSetTopIconType1IndicatorTexture(
                        iconRenderer.positionBuffer!!,
                        iconRenderer.positionBuffer!!.remaining(),
                        iconRenderer.indexBuffer!!,
                        iconRenderer.indexBuffer!!.remaining()
                    )

                    iconRenderer.texCoordBuffer?.position(0)
                    iconRenderer.secondIndexBuffer?.position(0)
                    iconBridge.dataSetTopIconType2IndicatorTexture(
                        iconRenderer.texCoordBuffer!!,
                        iconRenderer.texCoordBuffer!!.remaining(),
                        iconRenderer.secondIndexBuffer!!,
                        iconRenderer.secondIndexBuffer!!.remaining()
                    )

                    iconRenderer.colorBuffer?.position(0)
                    iconRenderer.thirdIndexBuffer?.position(0)
                    iconBridge.dataSetTopIconType3IndicatorTexture(
                        iconRenderer.colorBuffer!!,
                        iconRenderer.colorBuffer!!.remaining(),
                        iconRenderer.thirdIndexBuffer!!,
                        iconRenderer.thirdIndexBuffer!!.remaining()
                    )
                }

                // Check if the icon are still activated
                if (!sameType) {
                    // A type change fades the icons in from 0; the same type keeps them at full
                    // alpha.
                    nativeGraphBridge.viewPropertiesSetAlphaForTopIcons(0f)
                    iconRenderer.fadeAnimation.animateIn()
                } else {
                    nativeGraphBridge.viewPropertiesSetAlphaForTopIcons(1f)
                }
                selectedIndex = pendingIndex
                isRendering = false
            }

            // Decide whether the pinch toast should be shown
            var showPinchToast = false
            // The toast check is skipped while paused. It needs the measured history to span more
            // than the blob resolution of scale index 0.
            if (!isPaused) {
                val elapsedTime =
                    nativeGraphBridge.scaleGetNowTimestamp() - nativeGraphBridge.scaleGetOldestMeasureTimestamp()
                if (elapsedTime > nativeGraphBridge.scaleGetBlobResolutionForScaleIndex(0)) {
                    val storageManager = storageManager
                    val occurences: String? =
                        storageManager.getSharedStorage().getValue(
                            "GRAPH_PINCH_TOAST_OCCURENCES_KEY",
                            "dordatix_telephone_storage_key"
                        )
                    // A missing stored count reads as "0"; a stored value that is not a number
                    // makes toInt throw.
                    val count = (occurences ?: "0").toInt()
                    // Stored counts of 0, 1 and 2 allow the toast and raise the count, so after
                    // three showings it stays at 3 and no longer triggers.
                    if (count < 3) {
                        // Advance internal counter
                        storageManager.getSharedStorage().putValue(
                            "GRAPH_PINCH_TOAST_OCCURENCES_KEY", (count + 1).toString(), "dordatix_telephone_storage_key"
                        )
                        showPinchToast = true
                    }
                }
            }

            // isAnimating is set only when the toast is due, so a later frame that reaches the
            // isAnimating branch sends the message and pauses.
            isAnimating = showPinchToast
        } else if (isAnimating) {
            // Sending the message pauses the renderer, which stops further toast checks, and
            // clears the flag so this runs once.
            rendererHandler?.sendEmptyMessage(3786)
            isPaused = true
            isAnimating = false
        } else if (hasCursorData) {
            // Cursor values are copied into an immutable list and handed off only when a listener
            // is attached.
            val listener = graphViewListener
            if (listener != null) {
                // Send the cursor to the action bar
                val cursor = cursorManager.let { cursorManager ->

                    ImmutableList.copyOf(
                        cursorManager.cursorValues
                    ).let { list ->

                        GraphCursor(
                            cursorManager.secondaryLabel,
                            cursorManager.primaryLabel,
                            list
                        )
                    }
                }
                val graphActionBarView = listener.view.graphActionBarView
                // The cursor is posted through the action bar view's handler, so the view is
                // updated on that handler's thread and not on the GL thread.
                graphActionBarView.handler.post(SwitchRunnable(14, graphActionBarView, cursor))
            }
        }

        // Transforms are applied and the frame rendered after every change above, so this frame
        // shows the animation steps and uploads.
        nativeGraphBridge.run {
            scaleApplyTransforms()
            viewRender()
        }

        val graphicsManager = graphicsManager
        val frameDelay = graphicsManager.frameDelay
        // frameDelay moves from 6426 to 6427 on one frame and from 6427 to 6428 on the next,
        // sending the message then; any other value is left alone.
        if (frameDelay != 6426) {
            if (frameDelay == 6427) {
                graphicsManager.frameDelay = 6428
                rendererHandler?.sendEmptyMessage(3785)
            }
        } else {
            graphicsManager.frameDelay = 6427
        }

        // Request new data when the visible interval or index changed
        if (isDataUpdateEnabled) {

            // The centre timestamp is bucketed by the current blob resolution, e.g. centre 7200
            // and resolution 3600 give 2. New data is requested only when the bucket or the scale
            // index changes.
            val interval = (nativeGraphBridge.scaleGetTimestampAtCenter() / nativeGraphBridge.scaleGetCurrentBlobResolution()).toInt()
            val index = nativeGraphBridge.scaleGetCurrentScaleIndex()

            if (interval != tickInterval || index != previousIndex) {
                tickInterval = interval
                previousIndex = index

                // The time range is computed from the current resolution and the stored bucket.
                val pair = GraphCommonUtils.computeTimeRange(nativeGraphBridge.scaleGetCurrentBlobResolution(), tickInterval)

                Logger.h("Data update needed")
                val runnable = SwitchRunnable(16, this@OpenGLGraphRenderer, pair)
                // The data request runs on a new thread, so loading does not block the GL thread.
                Thread(runnable).start()
            }
        }

        // cameraX is the pixel width of one blob at the selected scale index as a fraction of the
        // view width.
        val cameraX = nativeGraphBridge.scaleGetPixelsFromTime(nativeGraphBridge.scaleGetBlobResolutionForScaleIndex(selectedIndex).toLong()) /
            nativeGraphBridge.viewGetWidth()

        val isTouched = touchHandler?.let {
            it.isPanning || it.isZooming
        } == true

        // While touched and below 1, the icon alpha cap rises linearly from 0 at 0.8 to 1 at 1.0,
        // e.g. 0.9 gives 0.5. Without touch the cap is 0; at 1 or above it is 1.
        if (cameraX < 1f) {
            if (isTouched) {
                nativeGraphBridge.viewPropertiesSetMaxAlphaForTopIcons((cameraX - 0.8f) / 0.19999999f)
            } else {
                nativeGraphBridge.viewPropertiesSetMaxAlphaForTopIcons(0f)
            }

        } else {
            nativeGraphBridge.viewPropertiesSetMaxAlphaForTopIcons(1f)
        }

        // Apply pending fling velocity to the inertia animation
        val touchHandler = touchHandler
        // These locals shadow the renderer's own fields, so from here nativeGraphBridge means the
        // animation manager's bridge.
        val nativeGraphBridge = animationManager.nativeGraphBridge
        val screenManager = animationManager.screenManager
        // Gravity within 1e-6 of zero leaves inertia alone. Positive and negative gravity are
        // handled the same way, with the direction checks mirrored.
        if (nativeGraphBridge.scaleGetPositionGravity() > 1e-6f) {

            animationManager.inertiaAnimation?.let { inertiaAnimation ->
                when {
                    // A running inertia moving against positive gravity is stopped and restarted
                    // with its speed reversed, e.g. velocityX -0.01 at scale 2 gives 0.01 * 2 / 4
                    // * 150 = 0.75.
                    inertiaAnimation.running -> {

                        // Reverse a running inertia going the other way
                        val velocityX = inertiaAnimation.velocityX
                        if (velocityX < 0) {
                            inertiaAnimation.finish()
                            inertiaAnimation.setVelocity(-velocityX * screenManager.scale / 4f * 150f)
                        }
                    }
                    // When idle and not touched, inertia starts at gravity times 1800, e.g. 0.001
                    // gives 1.8; while touched nothing changes.
                    touchHandler?.isPanning != true && touchHandler?.isZooming != true ->
                        inertiaAnimation.setVelocity(nativeGraphBridge.scaleGetPositionGravity() * 12f * 150f)
                    else -> Unit
                }
            }
        } else if (nativeGraphBridge.scaleGetPositionGravity() < -1e-6f) {

            // Mirror of the positive case for negative gravity.
            animationManager.inertiaAnimation?.let { inertiaAnimation ->
                when {
                    inertiaAnimation.running -> {

                        // Reverse a running inertia going the other way
                        val velocityX = inertiaAnimation.velocityX
                        // Only a running inertia with positive velocity, moving against the
                        // negative gravity, is stopped and reversed.
                        if (velocityX > 0) {
                            inertiaAnimation.finish()
                            inertiaAnimation.setVelocity(-velocityX * screenManager.scale / 4f * 150f)
                        }
                    }
                    touchHandler?.isPanning != true && touchHandler?.isZooming != true ->
                        inertiaAnimation.setVelocity(nativeGraphBridge.scaleGetPositionGravity() * 12f * 150f)
                    else -> Unit
                }
            }
        }
    }
}
