/*
 * Shows a header whose background is an animated, layered wave. The height is fixed to the
 * wave_size dimension, and colours come from two styleable attributes with resource defaults.
 * Background draws three cosine-shaped waves made of cubic Bézier curves: a highlight at the back,
 * a translucent overlay with a faint glow edge, and the solid fill with its border.
 * setTranslationX does not call super, so the view stays put while the translation becomes a wave
 * phase, and redraws are throttled.
 */
package com.dordatix.zallevex.dashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.dordatix.zallevex.R;

public class WaveHeaderView extends View {
    public final int borderColor;
    public final int borderGlowColor;
    public final int fillColor;
    public final int highlightColor;
    public final int waveHeight;

    public final int waveColor;

    /**
     * Set as the view's background, so its bounds follow the view's size and invalidateSelf
     * redraws the view.
     */
    public final Background background;

    /**
     * Starts at 0 so the first translation always redraws.
     */
    public long lastInvalidateTime;
    public long currentTime;

    public WaveHeaderView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveHeaderView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WaveHeaderView);
        // Attributes are read by their index in the styleable array, so 0 and 1 must match its
        // entry order.
        waveColor = array.getColor(1, ContextCompat.getColor(context, R.color.wave_color));
        // Alpha 0xAA is 170 of 255, about two thirds opaque; the highlight's 0xBB is 187.
        fillColor = ColorUtils.setAlphaComponent(waveColor, 0xAA);
        highlightColor = ColorUtils.setAlphaComponent(waveColor, 0xBB);

        borderColor = array.getColor(0, ContextCompat.getColor(context, R.color.wave_border_color));
        // Alpha 7 of 255 leaves the glow barely visible.
        borderGlowColor = ColorUtils.setAlphaComponent(borderColor, 0x07);
        array.recycle();

        background = new Background();


        final int borderSize = context.getResources().getDimensionPixelSize(R.dimen.wave_border_size);

        background.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        background.fillPaint.setColor(waveColor);

        background.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        background.borderPaint.setColor(borderColor);
        background.borderPaint.setStrokeWidth(borderSize);

        background.fillOverlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.fillOverlayPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        background.fillOverlayPaint.setColor(fillColor);

        background.glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.glowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        background.glowPaint.setColor(borderGlowColor);
        background.glowPaint.setStrokeWidth(borderSize);

        background.highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        background.highlightPaint.setColor(highlightColor);

        background.wavePath = new Path();
        // All zero before the first draw; draw sets width and height from the bounds each time.
        background.position = background.prevPosition = background.endScale = background.controlPosition = background.controlScaleA = background.controlPosition2 = background.phase = background.height = background.width = 0.f;

        setBackground(background);
        lastInvalidateTime = 0;
        waveHeight = context.getResources().getDimensionPixelSize(R.dimen.wave_size);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Keeps the parent's mode but replaces the size, so under EXACTLY or AT_MOST the default
        // measure gives exactly waveHeight.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(waveHeight,
                        MeasureSpec.getMode(heightMeasureSpec)));
    }

    @Override
    public void setTranslationX(final float translation) {
        // Width 1000 and translation 500 give phase 0.5. Calls skipped by the throttle still store
        // the phase, so the next redraw uses the latest value.
        background.phase = translation / getWidth();

        currentTime = System.currentTimeMillis();

        // Throttle redraws to at most one every 13 ms.
        if (currentTime - lastInvalidateTime > 13) {
            background.invalidateSelf();
            lastInvalidateTime = currentTime;
        }
    }

    public final class Background extends Drawable {
        /**
         * Written by setTranslationX and read only in draw.
         */
        public float phase;
        public Paint highlightPaint;
        public Paint fillPaint;
        public Paint borderPaint;
        public Paint glowPaint;
        public Paint fillOverlayPaint;
        public Path wavePath;
        /**
         * These scratch values are rewritten for every point of every wave, so nothing carries
         * over between calls.
         */
        public float position;
        public float prevPosition;
        public float endScale;
        public float controlPosition;
        public float controlScaleA;
        public float controlPosition2;
        public float height;
        public float width;


        @Override
        public int getOpacity() {
            // Reported as translucent, since the waves leave the top uncovered and the paints carry
            // alpha. Alpha and colour filters are ignored.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(final int alpha) {
        }

        @Override
        public void setColorFilter(final ColorFilter colorfilter) {
        }

        public void drawWave(final float scale, final float phaseOffset, final Canvas canvas, final Paint fillPaint, final Paint borderPaint) {
            // The path is reused, so rewind clears the previous wave before it is rebuilt from the
            // bottom-left corner.
            wavePath.rewind();
            wavePath.moveTo(0, height);
            final float a = 0.2857143f;
            final float SCALE_FACTOR = scale;
            final float offset = 0.8f;
            final int steps = 3;
            final double my_pi = 3 * Math.PI;
            // Four points at 0, 1/3, 2/3 and all of the width cover one and a half cosine periods
            // (3π).
            for (int i = 0; i <= steps; i++) {

                position = (float) i / (float) steps;
                prevPosition = (float) (i - 1) / (float) steps;
                // The y fraction is cos times scale plus 0.8; with scale 0.3 it runs from 0.5 to
                // 1.1 of the height, so the troughs can dip past the bottom edge.
                endScale = (float) Math.cos(position * my_pi + phaseOffset) * SCALE_FACTOR + offset;
                if (i == 0) wavePath.lineTo(position * width, endScale * height);
                else {
                    // Bezier control points sit 2/7 of the way in from each end of the segment
                    controlPosition = (position - prevPosition) * a + prevPosition;
                    // Control points use an amplitude slightly above the end points'.
                    controlScaleA = (float) Math.cos(controlPosition * my_pi + phaseOffset) * (SCALE_FACTOR + 0.085714296f) + offset;
                    controlPosition2 = position - (position - prevPosition) * a;
                    float ctrlscale2 = (float) Math.cos(controlPosition2 * my_pi + phaseOffset) * (SCALE_FACTOR + 0.085714296f) + offset;
                    wavePath.cubicTo(controlPosition * width, controlScaleA * height,
                            controlPosition2 * width, ctrlscale2 * height,
                            position * width, endScale * height);
                }
            }

            // Dropping to the bottom-right corner and closing back to the start makes the fill
            // cover everything under the wave.
            wavePath.lineTo(width, height);
            wavePath.close();

            // The border is drawn first so the fill covers its inner half, leaving only the outer
            // half of the stroke visible above the wave.
            if (borderPaint != null) canvas.drawPath(wavePath, borderPaint);
            canvas.drawPath(wavePath, fillPaint);
        }

        @Override
        public void draw(final Canvas canvas) {
            final Rect bounds = getBounds();
            height = bounds.height();
            width = bounds.width();

            // The back two waves use amplitude 0.3 and the front one 0.1. The first and third add
            // the scaled phase and the second subtracts it, so the layers slide in opposite
            // directions; phase 0.5 shifts each by about 0.785 radians.
            drawWave(0.3f, 4.1887903f + phase * 1.5707964f, canvas, highlightPaint, null);
            drawWave(0.3f, (float) (Math.PI / 3) * 2 - phase * 1.5707964f, canvas, fillOverlayPaint, glowPaint);
            drawWave(0.1f, 0.f + phase * 1.5707964f, canvas, fillPaint, borderPaint);
            // fillPaint's stroke width is never set, so this is a hairline along the bottom edge
            // in the wave colour.
            canvas.drawLine(0, height, width, height, fillPaint);
        }
    }
}
