/*
 * Draws a filled, upward-pointing equilateral triangle in the tendency colour. onMeasure takes the
 * width from the spec and derives the matching height. onDraw rebuilds a reused Path from the base
 * corners to the top centre.
 */
package com.dordatix.zallevex.dashboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dordatix.zallevex.R;

class TendencyIndicatorView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path path;

    public TendencyIndicatorView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TendencyIndicatorView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint.setColor(ContextCompat.getColor(context, R.color.tendency_indicator_color));
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // The path is created on the first draw and reset after that, so no allocation happens on
        // later draws.
        if (path == null) {
            path = new Path();
        } else {
            path.reset();
        }

        path.moveTo(0, canvas.getHeight());
        path.lineTo(canvas.getWidth(), canvas.getHeight());
        // Integer division: a width of 21 puts the apex at x 10.
        path.lineTo(canvas.getWidth() / 2, 0);
        path.close();

        canvas.drawPath(path, paint);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Only the width spec is read; the height spec's size and mode are ignored.
        final int size = MeasureSpec.getSize(widthMeasureSpec);
        // The height of an equilateral triangle with side s: for s 20, sqrt(400 - 100) is about
        // 17.32, truncated to 17.
        final double height = Math.sqrt((size * size) - (size / 2.f * (size / 2.f)));
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY)
        );

    }
}
