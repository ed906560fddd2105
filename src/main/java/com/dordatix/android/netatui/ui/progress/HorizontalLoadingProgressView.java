package com.dordatix.android.netatui.ui.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dordatix.android.netatui.utils.AttrUtils;
import com.dordatix.zallevex.R;

/**
 * A progress bar that relies on View.onDraw() to provide a rectangular line
 */
public class HorizontalLoadingProgressView extends View {

    /**
     * Drives progress; its start and end values are replaced by each animateProgress() call.
     */
    public final ValueAnimator animator;
    public final Paint backgroundPaint;
    public final Paint progressPaint;
    public final ValueAnimator.AnimatorUpdateListener updateListener;

    public int paddingLeft;
    public int paddingRight;

    /**
     * Fraction of the padded width drawn as progress, changed only through the animator.
     */
    public float progress = 0f;

    public final Rect clipBounds;

    public HorizontalLoadingProgressView(@NonNull Context context,
                                         @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalLoadingProgressView(@NonNull Context context,
                                         @Nullable AttributeSet attrs,
                                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.STROKE);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);

        clipBounds = new Rect();

        animator = ValueAnimator.ofFloat(0f, 1f);

        updateListener = animation -> {
            // Each animation frame stores the value and redraws.
            progress = (float) animator.getAnimatedValue();
            invalidate();
        };

        int defaultBackgroundShapeColor = ContextCompat.getColor(context, android.R.color.transparent);
        int defaultProgressShapeColor = AttrUtils.getThemeColor(context, R.attr.colorPrimary, R.color.nui_white_30);

        int progressShapeColor;
        int backgroundShapeColor;
        int animationDuration;
        TypedArray a = getContext().obtainStyledAttributes(attrs, com.dordatix.android.netatui.R$styleable.nuiAttrsE);
        try {
            // indices: 0 animation duration, 1 background shape color, 2 progress shape color
            backgroundShapeColor = a.getColor(1, defaultBackgroundShapeColor);
            progressShapeColor = a.getColor(2, defaultProgressShapeColor);
            // Defaults to 1000 ms when the attribute is absent.
            animationDuration = a.getInteger(0, 1_000);
        } finally {
            a.recycle();
        }

        backgroundPaint.setColor(backgroundShapeColor);
        progressPaint.setColor(progressShapeColor);
        animator.setDuration(animationDuration);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is only attached while in a window, so an animation started before
        // attachment does not update progress.
        animator.addUpdateListener(updateListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.removeUpdateListener(updateListener);
        // Cancel stops the animation; progress keeps its last value.
        animator.cancel();
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        canvas.getClipBounds(clipBounds);
        // Width inside the horizontal padding, e.g. a clip 200 px wide with 10 px padding on each
        // side gives 180.
        int width = clipBounds.width() - paddingLeft - paddingRight;
        // Half the height: the y coordinate of the line, at the vertical center.
        float height = clipBounds.height() / 2f;

        // draw background shape first...
        canvas.drawLine(paddingLeft, height, paddingLeft + width, height, backgroundPaint);
        // ...then draw progress
        canvas.drawLine(paddingLeft, height, paddingLeft + width * progress, height, progressPaint);
    }

    /**
     * Called to determine the size requirements for this view and all of its children.
     *
     * @param widthMeasureSpec  Horizontal space requirements as imposed by the parent.
     *                          The requirements are encoded with  View.MeasureSpec.
     * @param heightMeasureSpec Vertical space requirements as imposed by the parent.
     *                          The requirements are encoded with {@link MeasureSpec}.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Stroke thickness is half the measured width, e.g. 200 px wide gives a 100 px stroke.
        backgroundPaint.setStrokeWidth(getMeasuredWidth() / 2f);
        progressPaint.setStrokeWidth(getMeasuredWidth() / 2f);

        // Padding is cached at measure time; later padding changes apply only after the next
        // measure.
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
    }

    /**
     * @param value the {@link ValueAnimator#setDuration(long)} for the progress animation.
     */
    public void setAnimationDuration(int value) {
        // The new duration takes effect on the next start.
        animator.setDuration(value);
    }

    /**
     * @param value Sets the background shape color
     */
    public void setBackgroundShapeColor(int value) {
        backgroundPaint.setColor(value);
    }

    /**
     * @param value Sets the progress shape color
     */
    public void setProgressShapeColor(int value) {
        progressPaint.setColor(value);
    }

    /**
     * Animates the progress percent value from its current value to the new passed in value.
     *
     * @param target The target percent value.
     */
    public final void animateProgress(float target) {
        // Cancelling first lets the new run start from the current progress, e.g. from 0.3 to 0.8.
        animator.cancel();
        animator.setFloatValues(progress, target);
        animator.start();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Hiding stops the animation; showing again does not restart it.
        if (visibility != View.VISIBLE) {
            animator.cancel();
        }
    }

}
