/*
 * Draws an endless indeterminate progress line. A ValueAnimator repeats from 0 to 1, and each
 * frame stores the value in progress and redraws. onDraw then maps it through two interpolators to
 * place the line's two ends. The animation runs only while the view is attached and visible.
 * onMeasure caches the paddings that onDraw uses, so a draw depends on a prior measure.
 */
package com.dordatix.sign;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.dordatix.zallevex.R;

/**
 * A horizontal loading view is the regular progress bar seen at
 * the top of the Android applications.
 *
 */
public class HorizontalLoadingView extends View {

    public Paint backgroundPaint;
    public Paint progressPaint;
    public Rect clipBounds;
    public ValueAnimator animator;

    public AccelerateInterpolator accelerateInterpolator;
    public DecelerateInterpolator decelerateInterpolator;

    public ValueAnimator.AnimatorUpdateListener updateListener;
    /**
     * Current animation fraction, from 0 to 1, written by updateListener and read by onDraw.
     */
    public float progress;

    public int paddingLeft;
    public int paddingRight;

    public HorizontalLoadingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The update listener is added only while attached, so a detached view stops invalidating
        // itself.
        animator.addUpdateListener(updateListener);
        // Values are reset to 0..1 before each start, so the line always begins again from the
        // left.
        animator.setFloatValues(0.0f, 1.0f);
        animator.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.removeUpdateListener(updateListener);
        animator.cancel();
    }

    public HorizontalLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Initialize paints.
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);

        // Initialize various drawing objects.
        clipBounds = new Rect();
        // With factor 1.5 the curve is t^3, so the left end lags behind the right end, which uses
        // the default decelerate curve 1-(1-t)^2.
        accelerateInterpolator = new AccelerateInterpolator(1.5f);
        decelerateInterpolator = new DecelerateInterpolator();

        // Configure the animator.
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // RESTART with INFINITE repeats jumps back to 0 after each cycle instead of running in
        // reverse.
        animator.setRepeatMode(ValueAnimator.RESTART);
        updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Reads the value from the animator field rather than the animation argument; both
                // refer to the same animator here.
                progress = (Float) animator.getAnimatedValue();
                invalidate();
            }
        };

        int defaultBackgroundShapeColor = ContextCompat.getColor(context, android.R.color.transparent);
        int defaultProgressShapeColor = ContextCompat.getColor(context, R.color.white_transparent_50);
        int defaultAnimationDuration = 1000;

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalLoadingView);
        int backgroundShapeColor;
        int progressShapeColor;
        int animationDuration;
        try {
            // Styleable indices 1, 2 and 0 are read as background color, progress color and
            // duration, each falling back to the defaults above when the attribute is absent.
            backgroundShapeColor = typedArray.getColor(1, defaultBackgroundShapeColor);
            progressShapeColor = typedArray.getColor(2, defaultProgressShapeColor);
            animationDuration = typedArray.getInteger(0, defaultAnimationDuration);
        } finally {
            // The TypedArray is recycled in finally, so it is returned even if a read throws.
            typedArray.recycle();
        }

        backgroundPaint.setColor(backgroundShapeColor);
        progressPaint.setColor(progressShapeColor);
        animator.setDuration(animationDuration);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPaint(backgroundPaint);

        canvas.getClipBounds(clipBounds);
        // The usable width excludes the cached paddings, so these values are zero until onMeasure
        // has run.
        int width = clipBounds.width() - paddingLeft - paddingRight;
        float top = clipBounds.height() / 2.0f;
        float left = + paddingLeft + accelerateInterpolator.getInterpolation(progress)*width;
        // Example: width 200, paddingLeft 10, progress 0.5 gives left 10 + 0.125*200 = 35 and
        // right 10 + 0.75*200 = 160. At progress 1 both ends reach 210.
        float right = + paddingLeft + decelerateInterpolator.getInterpolation(progress)*width;
        canvas.drawLine(left, top, right, top, progressPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The stroke width is set from half the measured width, and the paddings are refreshed on
        // every measure pass.
        progressPaint.setStrokeWidth(getMeasuredWidth() / 2.0f);
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
    }

    /**
     * Sets the length of the animation in milliseconds.
     * The default value is 1000.
     *
     * @param durationMillis The length of the animation in milliseconds.
     */
    public void setAnimationDuration(int durationMillis) {
        animator.setDuration(durationMillis);
    }

    /**
     * Sets the background shape color.
     *
     * @param color The color of the background shape.
     */
    public void setBackgroundShapeColor(@ColorInt int color) {
        backgroundPaint.setColor(color);
    }

    /**
     * Sets the progress shape color.
     *
     * @param color The color of the progress shape.
     */
    public void setProgressShapeColor(@ColorInt int color) {
        progressPaint.setColor(color);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility == View.VISIBLE) {
            // Becoming visible restarts the animation from 0, and any other visibility cancels it.
            animator.setFloatValues(0.0f, 1.0f);
            animator.start();
        } else {
            animator.cancel();
        }
    }
}
