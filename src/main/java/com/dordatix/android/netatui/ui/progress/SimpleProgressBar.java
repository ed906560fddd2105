/*
 * Draws a determinate bar as one round-capped horizontal stroke whose thickness equals the view
 * height and whose right end follows progress over maxProgress. onSizeChanged caches the geometry
 * and setProgress recomputes the end point; both then invalidate, and draw paints the stroke over
 * the view background.
 */
package com.dordatix.android.netatui.ui.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dordatix.android.netatui.R$styleable;
import com.dordatix.android.netatui.utils.AttrUtils;
import com.dordatix.zallevex.R;

/**
 * View drawing a horizontal line whose length shows the progress relative to a maximum
 */
public class SimpleProgressBar extends View {

    public Paint paint;
    public int maxProgress = 100;
    public int progress = 0;
    /**
     * Geometry fields stay 0 until the first onSizeChanged, so setProgress before layout leaves
     * endX at 0.
     */
    public float centerY = 0;
    public float startX = 0;
    public float endX = 0;
    public int width = 0;

    public SimpleProgressBar(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleProgressBar(final Context context, final AttributeSet attrs,
                             final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // A hardware layer caches the view's drawing for the GPU.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        int backgroundColor = ContextCompat.getColor(context, android.R.color.transparent);
        int color = AttrUtils.resolveColor(context, R.attr.colorPrimary, R.color.nui_white_30);

        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R$styleable.simpleProgressBarAttrs);
        try {
            backgroundColor = ta.getColor(2,
                    backgroundColor);
            color = ta.getColor(3, color);
            // Indices are positions in simpleProgressBarAttrs; both values default to the field
            // initializers 0 and 100.
            progress = ta.getInteger(1, progress);
            maxProgress = ta.getInteger(0, maxProgress);
        } finally {
            ta.recycle();
        }

        setBackgroundColor(backgroundColor);
        paint.setColor(color);
    }

    @Override
    public final void draw(final Canvas canvas) {
        super.draw(canvas);

        canvas.drawLine(startX, centerY, endX, centerY, paint);
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerY = h / 2f;
        // Starting at half the height leaves room for the round cap, which reaches half the stroke
        // width beyond each end.
        startX = centerY;
        width = w;
        paint.setStrokeWidth(h);
        // The math is in float, so no integer truncation occurs: for w 200, h 10, progress 40 and
        // max 100, startX is 5 and endX is 195 times 40 over 100, which is 78.
        endX = (width - startX) * progress / maxProgress;
        invalidate();
    }

    public void setMaxProgress(final int maxProgress) {
        // endX is not recomputed here; a new maximum shows only after the next setProgress or size
        // change.
        this.maxProgress = maxProgress;
    }

    public void setProgress(final int progress) {
        this.progress = progress;
        // Same formula as onSizeChanged, using the width cached there.
        endX = (width - startX) * progress / maxProgress;
        invalidate();
    }

}
