/*
 * Draws a clock-like loading spinner: an open arc plus two hands that spin backwards. setAnimating
 * seeds the hand angles from the local time and posts UpdateRunnable, which every 26 ms moves the
 * hands back and invalidates. onMeasure forces a square and derives all geometry from a unit of
 * one sixth of its side. onDraw turns the longer line by minutes times 6 degrees and the shorter
 * one by hours times 30 degrees, so one unit of each is a minute or an hour on a dial.
 */
package com.dordatix.zallevex.dashboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dordatix.zallevex.R;

import java.util.Calendar;
import java.util.Date;

public class DashboardRewindProgressView extends View {
    /**
     * End points as (x, y, x, y) in units, measured from the centre; negative y points up. With
     * onDraw's rotations this is the shorter line, turned by hours.
     */
    final public static float[] minuteHandPoints = new float[]{
            0.1f, -0.8f, 0.1f, 0.4f
    };

    /**
     * Its second pair also sets the pivot in onMeasure, so both lines turn about its lower end.
     */
    final public static float[] hourHandPoints = new float[]{
            0.1f, -1f, 0.1f, 0.4f
    };

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds;
    public final float halfStroke;
    public final UpdateRunnable updateRunnable;
    public final Date date;
    public final Calendar calendar;
    public float unit;
    public float centerX;
    public float pivotX;
    public float centerY;
    public float pivotY;
    public float minutes;
    public float hours;

    public DashboardRewindProgressView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardRewindProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        halfStroke = context.getResources().getDimensionPixelOffset(R.dimen.dashboard_rewind_progress_view_stroke_width) / 2.f;
        paint.setStrokeWidth(halfStroke * 2);

        paint.setColor(ContextCompat.getColor(context, R.color.dashboard_rewind_progress_view_color));
        arcBounds = new RectF();
        updateRunnable = new UpdateRunnable();
        date = new Date();
        calendar = Calendar.getInstance();
    }

    //
    // Animation
    //
    public void setAnimating(final boolean animating) {
        if (animating) {
            date.setTime(System.currentTimeMillis());
            calendar.setTime(date);
            // HOUR is 0 to 11, so 3 PM gives 3, which is 90 degrees at 30 per hour.
            hours = (float) calendar.get(Calendar.HOUR);
            minutes = (float) calendar.get(Calendar.MINUTE);
            // Removing first keeps repeated starts from stacking several runnables, which would
            // speed up the spin.
            removeCallbacks(updateRunnable);
            postDelayed(updateRunnable, 26);
        } else {
            removeCallbacks(updateRunnable);
        }

    }

    //
    // Drawing
    //

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        // 60 minutes make 360 degrees. The pivot is raised by half the stroke width.
        canvas.rotate(minutes * 6, pivotX, pivotY - halfStroke);
        canvas.drawLine(centerX + (hourHandPoints[0] * unit), centerY + (hourHandPoints[1] * unit), pivotX, pivotY, paint);
        // Cancels the minute rotation and applies the hour one, so the next line's net turn is
        // hours times 30.
        canvas.rotate((-minutes * 6) + (hours * 30), pivotX, pivotY - halfStroke);
        canvas.drawLine(centerX + (minuteHandPoints[0] * unit), centerY + (minuteHandPoints[1] * unit), centerX + (minuteHandPoints[2] * unit), centerY + (minuteHandPoints[3] * unit), paint);

        canvas.restore();

        // Angles run clockwise from 3 o'clock, so the arc goes from just above 3 o'clock round to
        // 12 and leaves an 85 degree gap.
        canvas.drawArc(arcBounds, -5.f, 275, false, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int minDimension = Math.min(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));

        // For a 120 by 90 spec: side 90, unit 15, centre 45, arc bounds 15 to 75.
        unit = minDimension / 6.f;
        centerY = centerX = minDimension / 2.f;
        arcBounds.left = arcBounds.top = unit;
        arcBounds.right = arcBounds.bottom = unit * 5;
        // With unit 15 and centre 45 the pivot is at (46.5, 51).
        pivotX = centerX + (unit * hourHandPoints[2]);
        pivotY = centerY + (unit * hourHandPoints[3]);

        final int measureSpec = MeasureSpec.makeMeasureSpec(minDimension, MeasureSpec.EXACTLY);
        // Both specs are EXACTLY the smaller side, so the view is always square.
        super.onMeasure(measureSpec, measureSpec);
    }

    public class UpdateRunnable implements Runnable {
        @Override
        public void run() {
            // Each tick turns the longer line back 18 degrees and the shorter one 1.5, so the long
            // one makes a full turn every 20 ticks, about 520 ms. The values keep falling without
            // wrapping.
            minutes -= 3;
            hours -= 0.05f;

            invalidate();
            postDelayed(this, 26);
        }
    }
}
