/*
 * Draws a short vertical tick at the horizontal centre of its bounds, rising from the bottom of
 * the canvas, as the background of each hour page. The line's start and length are computed on the
 * first draw from the canvas height and reused after that; alpha and colour filter go straight to
 * the single Paint.
 */
package com.dordatix.zallevex.dashboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.dordatix.zallevex.R;

public class DashboardRewindHourViewBackground extends Drawable
{
    public final Paint paint;
    public final float strokeWidth;
    /**
     * 0 until the first draw has measured the canvas, and also serves as the flag that triggers
     * that measurement.
     */
    public float lineStartY;
    public float lineLength;

    public DashboardRewindHourViewBackground(Context context, int color)
    {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        lineStartY = 0f;

        // Stroke width in pixels, applied to the paint on the first draw.
        strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.dashboard_rewind_controller_view_page_view_background_main_stroke);
    }

    @Override
    public final void draw(Canvas canvas)
    {
        // compute measures (could only be done here, as the canvas height wasn't known a priori)
        if (lineStartY == 0)
        {
            // A 200 px high canvas gives a line from y 200 up to y 168, 16 percent of the height;
            // a canvas of height 0 leaves the flag at 0, so measuring repeats on the next draw.
            lineStartY = canvas.getHeight();
            lineLength = lineStartY * 0.16f;

            paint.setStrokeWidth(strokeWidth);
        }

        Rect bounds = getBounds();
        canvas.drawLine(bounds.centerX(), lineStartY, bounds.centerX(), lineStartY - lineLength, paint);
    }

    @Override
    public final void setAlpha(int alpha)
    {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter)
    {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity()
    {
        // Reported as translucent because only a thin line is painted, leaving the rest of the
        // bounds see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
