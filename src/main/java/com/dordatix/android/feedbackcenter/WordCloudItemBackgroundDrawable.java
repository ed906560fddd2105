/*
 * Rounded background for a word cloud chip that draws a filled shape and then a stroked outline of
 * the same shape. The outline is drawn through a matrix that maps the full bounds onto bounds
 * inset by half the stroke width. Because the stroke is centered on the path, this inset makes it
 * land within the bounds. onBoundsChange rebuilds the matrix whenever the size changes, and onDraw
 * applies it.
 */
package com.dordatix.android.feedbackcenter;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.Shape;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

class WordCloudItemBackgroundDrawable extends PaintDrawable {

    /**
     * A centered stroke extends half its width outside the path, so the outline is inset by this
     * much.
     */
    public final float halfStrokeWidth;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Matrix matrix = new Matrix();
    public final RectF boundsRect = new RectF();
    public final RectF insetRect = new RectF();

    public WordCloudItemBackgroundDrawable(@ColorInt int fillColor,
                                           @ColorInt int strokeColor,
                                           float strokeWidth,
                                           float cornerRadius,
                                           @NonNull Rect padding) {
        this.halfStrokeWidth = strokeWidth / 2f;
        // The fill uses the drawable's own paint.
        fillPaint = getPaint();
        fillPaint.setColor(fillColor);
        // Copies the fill paint's settings, then turns the copy into a stroke.
        strokePaint = new Paint(fillPaint);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        setCornerRadius(cornerRadius);
        // Reported as the drawable's padding, which a view picks up when this drawable is its
        // background.
        setPadding(padding);
    }

    @Override
    public final void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        boundsRect.set(bounds);
        insetRect.set(bounds);
        insetRect.inset(halfStrokeWidth, halfStrokeWidth);
        // Example: a stroke width of 4 and bounds from 0,0 to 100,40 give an inset rect from 2,2
        // to 98,38, so the outline is scaled by 0.96 on x and 0.9 on y.
        matrix.setRectToRect(boundsRect, insetRect, Matrix.ScaleToFit.FILL);
    }

    @Override
    public final void onDraw(@NonNull Shape shape, @NonNull Canvas canvas, @NonNull Paint paint) {
        shape.draw(canvas, fillPaint);
        // The fill is drawn before the matrix is applied, so only the outline is shrunk.
        canvas.concat(matrix);
        shape.draw(canvas, strokePaint);
    }
}
