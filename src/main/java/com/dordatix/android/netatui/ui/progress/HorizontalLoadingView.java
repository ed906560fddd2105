/*
 * Draws an indeterminate loading line: a full-width background stroke and a moving segment whose
 * two ends travel at different speeds. A repeating ValueAnimator drives progress from 0 to 1 and
 * each update invalidates the view; onDraw maps progress through an accelerating curve for the
 * segment's start and a decelerating curve for its end, so the segment stretches out and then
 * shrinks toward the right. The animator runs while the view is attached and visible: attaching
 * starts it, detaching cancels it, and setVisibility restarts or cancels it. Colors and duration
 * come from styled attributes, with defaults set in code.
 */
package com.dordatix.android.netatui.ui.progress;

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

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.dordatix.android.netatui.R$styleable;
import com.dordatix.android.netatui.utils.AttrUtils;
import com.dordatix.zallevex.R;

/**
 * Horizontal single line indeterminate progress indicator that plays accelerating wave animation.
 *
 * Background line color defaults to transparent, wave color defaults to colorPrimary
 * and one animation interval defaults to 1000(ms).
 */
public class HorizontalLoadingView extends View {

    public Paint backgroundPaint, progressPaint;
    /**
     * Fraction from 0 to 1, written by the update listener and read by onDraw.
     */
    public float progress;
    /**
     * Cached in onMeasure, so onDraw sees padding changes only after the next measure.
     */
    public int paddingLeft, paddingRight;
    public Rect clipRect;
    public AccelerateInterpolator accelerateInterpolator;
    public DecelerateInterpolator decelerateInterpolator;
    public ValueAnimator animator;
    public ValueAnimator.AnimatorUpdateListener updateListener;

    public HorizontalLoadingView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalLoadingView(final Context context, final AttributeSet attrs,
                                 final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);

        clipRect = new Rect();
        // With factor 1.5 the start follows t cubed and the end follows 1 minus (1 minus t)
        // squared; at t 0.5 on a 200 px line the segment spans 25 px to 150 px.
        accelerateInterpolator = new AccelerateInterpolator(1.5f);
        decelerateInterpolator = new DecelerateInterpolator();

        animator = ValueAnimator.ofFloat(0, 1);
        // RESTART jumps back to 0 on each cycle, so every sweep runs left to right.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);

        updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                // Reads the field animator, which is the same object passed in as animation.
                progress = (Float) animator.getAnimatedValue();
                invalidate();
            }
        };

        int backgroundColor = ContextCompat.getColor(context, android.R.color.transparent);
        // The wave color is resolved from colorPrimary through AttrUtils, with nui_white_30 passed
        // as the fallback.
        int progressColor = AttrUtils.resolveColor(context, R.attr.colorPrimary, R.color.nui_white_30);
        int duration = 1000;

        // Only the XML attribute set is read, with no default style; indices are positions in
        // nuiAttrsE.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R$styleable.nuiAttrsE);
        try {
            backgroundColor = ta.getColor(1, backgroundColor);
            progressColor = ta.getColor(2, progressColor);
            duration = ta.getInteger(0, duration);
        } finally {
            ta.recycle();
        }

        backgroundPaint.setColor(backgroundColor);
        progressPaint.setColor(progressColor);
        // Milliseconds for one sweep from 0 to 1.
        animator.setDuration(duration);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Added here and removed on detach, so each attach registers the listener once.
        animator.addUpdateListener(updateListener);
        // Resetting the values makes each attach start the sweep from 0.
        animator.setFloatValues(0, 1);
        animator.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        animator.removeUpdateListener(updateListener);
        animator.cancel();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Geometry comes from the canvas clip bounds rather than the view's own size.
        canvas.getClipBounds(clipRect);
        // w is the usable length between the cached paddings.
        final int w = clipRect.width() - paddingLeft - paddingRight;
        final float y = clipRect.height() / 2f;

        // draw background line
        canvas.drawLine(paddingLeft, y, paddingLeft + w, y, backgroundPaint);

        // draw progress line with interpolations for "wave" effect
        final float progressStart = paddingLeft
                + accelerateInterpolator.getInterpolation(progress) * w;
        // The decelerating curve stays ahead of the accelerating one for t between 0 and 1, so the
        // stop is at or right of the start.
        final float progressStop = paddingLeft + decelerateInterpolator.getInterpolation(progress)
                * w;
        canvas.drawLine(progressStart, y, progressStop, y, progressPaint);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Both paints share this stroke width, so drawing relies on onMeasure having run.
        final float stroke = getMeasuredWidth() / 2f;
        backgroundPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
    }

    public void setAnimationDuration(final int value) {
        // Takes effect from the next start, while a running animator keeps the duration it started
        // with.
        animator.setDuration(value);
    }

    public void setBackgroundShapeColor(final int value) {
        // Neither color setter invalidates, so the new color shows on the next redraw.
        backgroundPaint.setColor(value);
    }

    public void setProgressShapeColor(final int value) {
        progressPaint.setColor(value);
    }

    @Override
    public void setVisibility(final int visibility) {
        super.setVisibility(visibility);

        // A view that is not attached is left for onAttachedToWindow to start; INVISIBLE and GONE
        // cancel the animator so hidden bars do no animation work.
        if (visibility == View.VISIBLE && ViewCompat.isAttachedToWindow(this)) {
            // restart the animation whenever the view becomes visible
            animator.setFloatValues(0, 1);
            animator.start();
        } else {
            animator.cancel();
        }
    }

}
