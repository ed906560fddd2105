/*
 * A LinearLayout with the same ratio-locked measuring as the frame layout variant. The
 * two-argument constructor chains to the three-argument one with default style 0, which reads the
 * ratio once, and onMeasure turns the parent's specs into an exact width and height for
 * LinearLayout.
 */
package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dordatix.libraries.base_gui.R;

public class FixedAspectRatioLinearLayout extends LinearLayout {
    /**
     * Width over height, 1.0 when the ratio attributes are absent.
     */
    public double aspectRatio;

    public FixedAspectRatioLinearLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public FixedAspectRatioLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioLayout);

        int ratiow = typedArray.getInt(1, 1);
        int ratioh = typedArray.getInt(0, 1);

        aspectRatio = ((double) ratiow) / ((double) ratioh);
        typedArray.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // UNSPECIFIED becomes Integer.MAX_VALUE, so that dimension never limits the result.
        int originalWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(heightMeasureSpec);
        int finalWidth;
        int finalHeight;
        int ow;
        int oh;
        // When both sides are exact, the parent's sizes are kept and the ratio is ignored.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            ow = originalWidth;
            oh = originalHeight;
        } else {
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                // originalWidth is reused to hold the capped width: ratio 2 with height exactly
                // 100 and width at most 150 gives min(150, 200) = 150 and height 75.
                originalWidth = (int) Math.min((double) originalWidth, (double) originalHeight * this.aspectRatio);
                finalHeight = (int) ((double) originalWidth / this.aspectRatio);
                finalWidth = originalWidth;
            } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                finalHeight = (int) Math.min((double) originalHeight, (double) originalWidth / this.aspectRatio);
                finalWidth = (int) ((double) finalHeight * this.aspectRatio);
            } else if ((double) originalWidth > (double) originalHeight * this.aspectRatio) {
                finalHeight = originalHeight;
                finalWidth = (int) ((double) originalHeight * this.aspectRatio);
            } else {
                finalWidth = originalWidth;
                finalHeight = (int) ((double) originalWidth / this.aspectRatio);
            }

            ow = finalWidth;
            oh = finalHeight;
        }

        // Negative results are clamped to zero before the exact specs are passed on.
        super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(0, ow), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Math.max(0, oh), MeasureSpec.EXACTLY));
    }
}
