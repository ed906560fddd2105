/*
 * Draws one segment of a vertical stepper: a bar in the line colour, a filled circle marker near
 * its bottom, a ring around the marker of a selected first step, and, for selected steps, a fill
 * down to the marker. Setting step chooses the paint colours, sets isInitial and, for a selected
 * first step, a fixed height. onSizeChanged turns isInitial into the corner radii that updatePath
 * uses. stepHeight drives every y coordinate and the minimum height, and an animator grows it from
 * 16 px after attach.
 */
package com.dordatix.android.netatui.ui.stepper

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.dordatix.android.netatui.ui.stepper.StepType.*
import com.dordatix.zallevex.R
import com.dordatix.logger.Logger

internal class StepDraw @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = UNSET_FLAG
): View(context, attrs, defStyleAttr) {

    /**
     * Eight values, one x/y radius pair per corner in top-left, top-right, bottom-right,
     * bottom-left order, as Path.addRoundRect expects.
     */
    private var cornerRadii = floatArrayOf()
    private var path = Path()
    /**
     * Height in px of the drawn segment. The setter also updates minimumHeight, so layout follows
     * the animation.
     */
    private var stepHeight =
        context.resources.getDimensionPixelSize(R.dimen.nui_settings_row_min_height)
        set(value) {
            minimumHeight = value
            field = value
        }

    private val linePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private val fillPaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.nui_stepper_background_fill_color)
        style = Paint.Style.FILL
    }

    private val circlePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private val strokePaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.nui_stepper_background_fill_color)
        style = Paint.Style.STROKE
        strokeWidth = 8F
    }

    /**
     * The property initializer bypasses the setter, so the starting minimum height is applied
     * here.
     */
    init {
        minimumHeight = stepHeight
    }

    private var isInitial = false
    private var pathTop = 0F
    private var lineBottom = 0F
    private val animator: ValueAnimator = ValueAnimator.ofFloat()
    private val animatorListener = ValueAnimator.AnimatorUpdateListener { valueAnimator ->
        stepHeight = (valueAnimator.animatedValue as Float).toInt()
        invalidate()
    }

    /**
     * Read again on every access, so each draw and path update reloads the dimension.
     */
    private val stepBottomMargin get() =
        context.resources.getDimensionPixelSize(R.dimen.nui_stepper_draw_bottom_margin)

    var step: StepperViewModel? = null
        set(value) {
            // A null assignment is ignored and the previous step stays in place.
            if (value != null) {
                field = value
                val stepType = value.stepType
                isInitial = stepType == INITIAL_DONE || stepType == INITIAL_SELECTED
                if (stepType == INITIAL_SELECTED) {
                    // Example: a 40 px draw width and a 10 px margin give stepHeight 50, which
                    // puts the circle centre at y 40.
                    val height = context.resources.getDimensionPixelSize(R.dimen.nui_stepper_draw_width)
                    stepHeight = height + stepBottomMargin
                }
                setCircleStyle(stepType)
                setLineStyle(stepType)
                invalidate()
            }
        }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        step?.stepType?.let { stepType ->
            linePaint.let { linePaint ->
                when (stepType) {
                    MIDDLE_DONE, MIDDLE_NEXT_STEP, MIDDLE_SELECTED, FINAL_SELECTED -> {
                        // Radii equal to the view width are larger than half the rectangle, and
                        // Canvas scales them down, so a selected last step gets fully rounded ends
                        // while the middle types stay square.
                        canvas.drawRoundRect(
                            0F,
                            0F,
                            measuredWidth.toFloat(),
                            stepHeight.toFloat(),
                            if (stepType == FINAL_SELECTED) width.toFloat() else 0F,
                            if (stepType == FINAL_SELECTED) width.toFloat() else 0F,
                            linePaint
                        )
                        // The fill path stops at the circle centre, so the part of the bar below
                        // the marker keeps the line colour.
                        if (stepType == MIDDLE_SELECTED || stepType == FINAL_SELECTED) {
                            updatePath(stepType)
                            canvas.drawPath(path, fillPaint)
                        }
                        // Circles come last so they sit on top of the bar and the fill.
                        drawCircles(canvas, stepType)
                    }

                    INITIAL_DONE, INITIAL_SELECTED, FINAL_DONE, FINAL_NEXT_STEP -> {
                        canvas.drawPath(path, linePaint)
                        drawCircles(canvas, stepType)
                        updatePath(stepType)
                    }
                }
            }
        } ?: Logger.h("The step object is null, check that it has been initialised.")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A listener is added on each attach and removed on detach, so it does not stack. The end
        // value is the stepHeight current at attach time.
        animator.apply {
            addUpdateListener(animatorListener)
            duration = 750L
            setFloatValues(16F, stepHeight.toFloat())
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // end() applies the final value through the listener, so stepHeight is left at full size
        // before the listener is removed.
        if (animator.isStarted) animator.end()
        animator.removeUpdateListener(animatorListener)
        animator.cancel()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example with w = 48: [0,0,0,0,48,48,48,48] rounds the two bottom corners. Reversed for
        // an initial step it becomes [48,48,48,48,0,0,0,0], which rounds the top. isInitial must
        // already be set by the step setter when the size changes.
        var defaultCornerRadii = floatArrayOf(
            0F, 0F, 0F, 0F, w.toFloat(), w.toFloat(), w.toFloat(), w.toFloat()
        )
        // Initial steps round the top corners instead of the bottom ones
        if (isInitial) {
            val tempRadii = FloatArray(8)
            defaultCornerRadii.forEachIndexed { index, value ->
                tempRadii[7 - index] = value
            }
            defaultCornerRadii = tempRadii
        }
        cornerRadii = defaultCornerRadii
    }

    /**
     * Centre x and radius use integer division before conversion. Example: width 60 gives centre x
     * 30 and radius 20, and width / 2.5 gives a ring of radius 24.
     */
    private fun drawCircles(canvas: Canvas?, stepType: StepType) {
        canvas?.drawCircle(
            (width / 2).toFloat(),
            stepHeight.toFloat() - stepBottomMargin,
            (width / 3).toFloat(),
            circlePaint
        )
        if (stepType == INITIAL_SELECTED) {
            canvas?.drawCircle(
                (width / 2).toFloat(),
                stepHeight.toFloat() - stepBottomMargin,
                width / 2.5F,
                strokePaint
            )
        }
    }

    private fun updatePath(stepType: StepType) {
        // Initial steps start the path at the top of the marker. Example: stepHeight 100, width 40
        // and margin 10 give pathTop 100 - (20 + 10) = 70.
        pathTop = if (isInitial) {
            stepHeight.toFloat() - (width / 2 + stepBottomMargin)
        } else {
            0F
        }
        lineBottom = stepHeight.toFloat() - stepBottomMargin
        // Selected middle and last steps end at the circle centre (lineBottom). All other types
        // run to stepHeight.
        val bottom = when (stepType) {
            MIDDLE_SELECTED, FINAL_SELECTED -> lineBottom
            else -> stepHeight.toFloat()
        }

        path = Path().apply {
            addRoundRect(0F, pathTop, measuredWidth.toFloat(), bottom, cornerRadii, Path.Direction.CW)
        }
    }

    private fun setCircleStyle(stepType: StepType) {
        circlePaint.color = when (stepType) {
            INITIAL_DONE, MIDDLE_DONE, FINAL_DONE -> ContextCompat.getColor(
                context,
                R.color.nui_stepper_circle_done_color
            )

            MIDDLE_NEXT_STEP, FINAL_NEXT_STEP -> ContextCompat.getColor(
                context,
                R.color.nui_stepper_circle_unselect_color
            )

            INITIAL_SELECTED, MIDDLE_SELECTED, FINAL_SELECTED -> ContextCompat.getColor(
                context,
                R.color.nui_stepper_circle_select_color
            )
        }
    }

    private fun setLineStyle(stepType: StepType) {
        // Done steps draw the bar in the fill colour. Every other type uses the background colour.
        linePaint.color = when (stepType) {
            INITIAL_DONE, MIDDLE_DONE, FINAL_DONE -> ContextCompat.getColor(
                context,
                R.color.nui_stepper_background_fill_color
            )

            MIDDLE_NEXT_STEP, MIDDLE_SELECTED, INITIAL_SELECTED,
            FINAL_NEXT_STEP, FINAL_SELECTED -> ContextCompat.getColor(
                context,
                R.color.nui_stepper_background_color
            )
        }
    }

    companion object {
        private const val UNSET_FLAG = 0
    }
}
