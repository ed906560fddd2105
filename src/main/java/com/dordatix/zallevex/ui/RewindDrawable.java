/*
 * Draws a toggle icon: a stroked circular arc with a filled triangular head at its right edge,
 * plus two stroked line segments in the middle whose endpoints morph between two eight-value
 * shapes. The constructor reads sizes and a color from resources. animateToShape drives an
 * ObjectAnimator that writes interpolated arrays through SHAPE_PROPERTY, and that setter
 * invalidates, so each frame redraws the lines from the new points.
 */
package com.dordatix.zallevex.ui;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.animation.AccelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.dordatix.zallevex.R;

public class RewindDrawable extends Drawable {

    /**
     * Each shape is two segments given as x1, y1, x2, y2, in units of crossHalfWidth from the
     * center; here they are the two diagonals of a square reaching 0.8 of that half width.
     */
    public static final float[] CROSS_SHAPE = new float[] {-0.8f, -0.8f, 0.8f, 0.8f, -0.8f, 0.8f, 0.8f, -0.8f};
    public static final float[] ARROW_SHAPE = new float[] {0.1f, -1.0f, 0.1f, 0.45f, -0.9f, 0.3f, 0.1f, 0.3f};

    public static final Property<RewindDrawable, float[]> SHAPE_PROPERTY = new Property<RewindDrawable, float[]>(float[].class, "shape") {

        @Override
        public float[] get(RewindDrawable object) {
            return object.currentShape;
        }

        @Override
        public void set(RewindDrawable object, float[] value) {
            // The array is kept by reference; during an animation it is the evaluator's shared
            // buffer, which later frames overwrite in place.
            object.currentShape = value;
            object.invalidateSelf();
        }
    };

    public final Paint strokePaint;
    public final Paint fillPaint;

    public RectF circleBounds;
    public Path arrowPath;

    public final float crossHalfWidth;
    public final float arrowHalfWidth;

    public float[] currentShape;

    public ObjectAnimator shapeAnimator;

    public RewindDrawable(final Context context) {
        final Resources resources = context.getResources();
        final int strokeWidth = resources.getDimensionPixelOffset(R.dimen.dashboard_rewind_drawable_stroke_width);
        this.arrowHalfWidth = resources.getDimensionPixelOffset(R.dimen.dashboard_rewind_drawable_arrow_width) / 2.0f;
        this.crossHalfWidth = resources.getDimensionPixelOffset(R.dimen.dashboard_rewind_drawable_cross_width) / 2.0f;

        final int color = ContextCompat.getColor(context, R.color.dashboard_rewind_drawable_color);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setColor(color);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth((float) strokeWidth);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setColor(color);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.circleBounds = null;
        this.arrowPath = null;
        this.currentShape = ARROW_SHAPE;
    }

    @Override
    public final void draw(final Canvas canvas) {
        final Rect rect = this.getBounds();
        final int width = rect.width();
        final int height = rect.height();
        final float centerX = width / 2.0f;
        final float centerY = height / 2.0f;
        // The bounds are sized at the first draw and reused afterwards: for 100 by 100 bounds the
        // circle spans 25 to 75 on both axes.
        if (this.circleBounds == null) {
            final float quarterWidth = width / 4.0f;
            final float quarterHeight = height / 4.0f;
            this.circleBounds = new RectF(quarterWidth, quarterHeight, quarterWidth * 3.0f, 3.0f * quarterHeight);
        }
        // Three quarters of the width is the circle's right edge, so the triangle, apex pointing
        // up, sits on the arc at the 3 o'clock point.
        final float arrowCenterX = width * 3.0f / 4.0f;
        if (this.arrowPath == null) {
            (this.arrowPath = new Path()).moveTo(arrowCenterX - this.arrowHalfWidth, centerY);
            this.arrowPath.lineTo(this.arrowHalfWidth + arrowCenterX, centerY);
            this.arrowPath.lineTo(arrowCenterX, centerY - this.arrowHalfWidth * 1.5f);
            this.arrowPath.close();
        }
        // Angles run clockwise from 3 o'clock: the arc starts 5 degrees above that point and
        // sweeps 275 degrees, ending at 12 o'clock and leaving the upper right quarter open.
        canvas.drawArc(this.circleBounds, -5.0f, 275.0f, false, this.strokePaint);
        canvas.drawPath(this.arrowPath, this.fillPaint);
        // each of the two lines takes four coordinates of the current shape
        for (int line = 0; line < 2; ++line) {
            // With center (50, 50) and crossHalfWidth 10, the cross's first segment runs from (42,
            // 42) to (58, 58).
            final int offset = line * 4;
            canvas.drawLine(centerX + this.currentShape[offset] * this.crossHalfWidth, centerY + this.currentShape[offset + 1] * this.crossHalfWidth, centerX + this.currentShape[offset + 2] * this.crossHalfWidth, centerY + this.currentShape[offset + 3] * this.crossHalfWidth, this.strokePaint);
        }
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    /**
     * Alpha and color filters are ignored; both paints keep their resource color.
     */
    @Override
    public final void setAlpha(final int alpha) {
    }

    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {
    }

    /**
     * State 0 morphs to ARROW_SHAPE and state 1 to CROSS_SHAPE; any other value throws. Each run
     * starts from the shape drawn at that moment, so a toggle during an animation starts from the
     * partly morphed lines.
     */
    public final void animateToShape(final int state) {
        float[] currentShape;
        if (state == 0) {
            currentShape = RewindDrawable.ARROW_SHAPE;
        }
        else {
            if (state == 1) {
                currentShape = RewindDrawable.CROSS_SHAPE;
            }
            else {
                throw new IllegalStateException("un handled state values : " + state);
            }
        }
        // The animator is created on the first call with a 300 ms accelerating run; later calls
        // only replace its start and end values.
        if (this.shapeAnimator == null) {
            (this.shapeAnimator = ObjectAnimator.ofObject(this, RewindDrawable.SHAPE_PROPERTY, new ShapeEvaluator(), new float[][]{this.currentShape, currentShape})).setDuration(300L);
            this.shapeAnimator.setInterpolator(new AccelerateInterpolator());
        }
        else {
            // currentShape may be the evaluator's buffer, which the new run rewrites every frame;
            // cloning keeps the start value fixed.
            this.shapeAnimator.setObjectValues(new float[][]{this.currentShape.clone(), currentShape});
        }
        this.shapeAnimator.start();
    }

    /**
     * Linear interpolation per element: a start of 0.1 and an end of -0.8 at fraction 0.5 give
     * -0.35. One result array is allocated, sized by the first start array, and returned on every
     * call, so each call overwrites the previous result.
     */
    public static class ShapeEvaluator implements TypeEvaluator<float[]> {

        public float[] values;

        @Override
        public final float[] evaluate(final float fraction, final float[] startValues, final float[] endValues) {
            if (this.values == null) {
                this.values = new float[startValues.length];
            }
            for (int i = 0; i < this.values.length; ++i) {
                final float start = startValues[i];
                this.values[i] = (endValues[i] - start) * fraction + start;
            }
            return this.values;
        }
    }
}
