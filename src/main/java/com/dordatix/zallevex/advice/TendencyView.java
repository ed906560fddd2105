/*
 * Draws a horizontal scale: a gradient bar inset by padding on each side, labels under it at
 * fractional positions, and the current value text in a bubble above it at its own fractional
 * position. onMeasure fixes the height from the configured dimensions, and onDraw stacks every
 * element inside that height using the same sizes. Nothing is drawn while data is null; once it is
 * set, onDraw reads currentValue, currentPosition, labels, colors and positions from this view's
 * own fields. Bubble paints the pill and pointer behind the current value.
 */
package com.dordatix.zallevex.advice;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dordatix.zallevex.R;

class TendencyView extends View {
    public TendencyData data;

    public final Rect textBounds;
    public final int gradientHeight;
    public final int valuesTextSize;
    public final int currentValueTextSize;
    public final int gradientValuesPadding;
    public final int padding;

    public float currentPosition;
    public String currentValue;
    public String[] labels;
    public int[] colors;
    public float[] positions;
    public final TextPaint currentValuePaint;
    public final TextPaint valuesPaint;
    public final Paint linePaint;

    public final Bubble bubble;

    /**
     * Created on the first draw and then cached; later draws reuse it even if the width, colors or
     * positions change, until this field is set back to null.
     */
    public LinearGradient gradient = null;

    public TendencyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TendencyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final Resources res = context.getResources();
        currentValueTextSize = res.getDimensionPixelOffset(R.dimen.tendency_view_current_value_text_size);
        gradientHeight = res.getDimensionPixelOffset(R.dimen.tendency_view_gradient_height);
        valuesTextSize = res.getDimensionPixelOffset(R.dimen.tendency_view_values_text_size);
        gradientValuesPadding = res.getDimensionPixelOffset(R.dimen.tendency_view_gradient_values_padding);
        padding = res.getDimensionPixelOffset(R.dimen.default_padding_double);

        currentValuePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        currentValuePaint.setStyle(Paint.Style.FILL);
        currentValuePaint.setColor(ContextCompat.getColor(context, R.color.tendency_view_current_value_text));
        currentValuePaint.setTextSize(currentValueTextSize);

        valuesPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        valuesPaint.setStyle(Paint.Style.FILL);
        valuesPaint.setColor(ContextCompat.getColor(context, R.color.tendency_view_values_text));
        valuesPaint.setTextSize(valuesTextSize);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeMiter(.5f);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(gradientHeight);

        textBounds = new Rect(0, 0, 0, 0);
        bubble = new Bubble(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (data != null) {
            // Usable scale width: a 1000 px canvas with padding 40 gives 920, the span every
            // fractional position is multiplied by.
            final int width = canvas.getWidth() - (padding * 2);
            currentValuePaint.getTextBounds(currentValue, 0, currentValue.length(), textBounds);
            final float currentValueTextWidth = textBounds.width();

            if (gradient == null) {
                // LinearGradient needs positions either null or as long as colors; CLAMP keeps the
                // end colors beyond the two ends.
                gradient = new LinearGradient(padding,
                        currentValueTextSize + ((float) gradientHeight / 2),
                        canvas.getWidth() - padding,
                        currentValueTextSize + ((float) gradientHeight / 2),
                        colors,
                        positions,
                        Shader.TileMode.CLAMP
                );
                linePaint.setShader(gradient);
            }

            // The bar is a stroke gradientHeight thick centred on this y, so it spans from
            // currentValueTextSize + 2 * gradientValuesPadding down by gradientHeight.
            canvas.drawLine(
                    padding,
                    currentValueTextSize + ((float) gradientHeight / 2) + (2 * gradientValuesPadding),
                    canvas.getWidth() - padding,
                    currentValueTextSize + ((float) gradientHeight / 2) + (2 * gradientValuesPadding),
                    linePaint);

            // Centres the text on its position: width 920, padding 40, position 0.5 and text width
            // 100 give x = 40 + 460 - 50 = 450.
            final float currentValueX = padding + ((width * currentPosition) - (currentValueTextWidth / 2));
            final int currentValueY = currentValueTextSize + gradientValuesPadding;

            bubble.draw(canvas, currentValueX, currentValueY, textBounds, currentValuePaint);
            canvas.drawText(currentValue, currentValueX, currentValueY, currentValuePaint);

            // positions is read with each label's index, so it must be at least as long as labels.
            for (int i = 0; i < labels.length; i++) {
                final float labelWidth = valuesPaint.measureText(labels[i]);
                canvas.drawText(
                        labels[i],
                        padding + ((width * positions[i]) - (labelWidth / 2)),
                        currentValueTextSize + gradientHeight + (3 * gradientValuesPadding) + valuesTextSize,
                        valuesPaint);
            }

        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sum of the stacked parts, for example 40 + 12 + 30 + 3 * 8 = 106 px, which is also the y
        // where label baselines land.
        final int height = currentValueTextSize + gradientHeight + valuesTextSize + (3 * gradientValuesPadding);
        // The height is forced to EXACTLY this value while the width spec passes through, so
        // layout params cannot change the height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public final class Bubble {
        public final Paint backgroundPaint;

        public final int padding;
        public final int pingSize;

        public Bubble(Context context) {
            backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            backgroundPaint.setColor(ContextCompat.getColor(context, R.color.tendency_view_current_value_text_background));
            backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);

            final Resources res = context.getResources();
            padding = res.getDimensionPixelOffset(R.dimen.tendency_view_current_value_text_padding);
            pingSize = res.getDimensionPixelOffset(R.dimen.tendency_view_current_value_text_bubble_ping_size);
        }

        // Draws the rounded pill behind the current value and the small pointer below it
        void draw(Canvas canvas, float x, int baseline, Rect textBounds, Paint textPaint) {
            final float textPaintHeight = Math.abs(textPaint.ascent()) + Math.abs(textPaint.descent());
            // A round cap reaches half the stroke width past each end, so the pill extends (text
            // height + padding) / 2 beyond both sides of the text.
            backgroundPaint.setStrokeWidth(textPaintHeight + padding);
            backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

            final float pillY = baseline - (textPaintHeight / 3);
            canvas.drawLine(x, pillY, x + textBounds.width(), pillY, backgroundPaint);

            backgroundPaint.setStrokeWidth(pingSize);
            backgroundPaint.setStrokeCap(Paint.Cap.BUTT);

            // With pingSize 10 this is about 7.07; the segment then runs at 45 degrees for sqrt(2)
            // * 7.07 = 10 px, so a 10 px wide butt-capped stroke paints a 10 by 10 square turned
            // into a diamond centred on pingX, pingY.
            final float pingHalfHeight = (float) (pingSize * Math.sqrt(2)) / 2;
            final float pingX = x + (textBounds.width() / 2f);
            final float pingY = baseline + (padding / 1.3f);
            canvas.drawLine(pingX - (pingHalfHeight / 2), pingY - (pingHalfHeight / 2),
                    x + (textBounds.width() / 2f) + (pingHalfHeight / 2), pingY + (pingHalfHeight / 2),
                    backgroundPaint);
        }
    }

}
