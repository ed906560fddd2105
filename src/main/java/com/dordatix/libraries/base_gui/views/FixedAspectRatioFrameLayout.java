/*
 * A FrameLayout that forces its measured size to a width-to-height ratio read from XML attributes.
 * Each constructor reads the ratio into aspectRatio once. onMeasure then chooses a width and
 * height from the parent's measure specs and passes both to FrameLayout as EXACTLY specs, so the
 * children are laid out inside the ratio-bound box.
 */
package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dordatix.libraries.base_gui.R;

public class FixedAspectRatioFrameLayout extends FrameLayout {
    /**
     * Width divided by height, 1.0 when neither ratio attribute is set; public and mutable, and
     * read on every measure pass.
     */
    public double aspectRatio;

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioLayout);

        // Index 1 of the styleable holds the width part and index 0 the height part, each
        // defaulting to 1.
        int ratiow = typedArray.getInt(1, 1);
        int ratioh = typedArray.getInt(0, 1);

        aspectRatio = ((double) ratiow) / ((double) ratioh);
        typedArray.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // An UNSPECIFIED dimension is treated as unbounded, so only the other dimension limits the
        // size.
        int originalWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(heightMeasureSpec);

        int finalWidth;
        int finalHeight;

        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            finalWidth = originalWidth;
            finalHeight = originalHeight;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // Height is fixed and width follows from it, capped by the available width: ratio 16/9
            // with height exactly 90 and width at most 500 gives width min(500, 160) = 160 and
            // height 160 / (16/9) = 90.
            finalWidth = (int) Math.min(originalWidth, originalHeight * aspectRatio);
            finalHeight = (int) (finalWidth / aspectRatio);
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            // Width is fixed and height follows from it, capped by the available height.
            finalHeight = (int) Math.min(originalHeight, originalWidth / aspectRatio);
            finalWidth = (int) (finalHeight * aspectRatio);
        } else {
            // Neither width nor height are exactly specified, try to make the view
            // as big as possible using the aspect ratio.
            if (originalWidth > originalHeight * aspectRatio) {
                // The space is wider than the ratio allows, so height is the limit and width is
                // derived from it.
                finalHeight = originalHeight;
                finalWidth = (int) (finalHeight * aspectRatio);
            } else {
                finalWidth = originalWidth;
                finalHeight = (int) (finalWidth / aspectRatio);
            }
        }

        // Both sizes are clamped at zero and sent as EXACTLY, so FrameLayout keeps the computed
        // box size.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(Math.max(0, finalWidth),
                        MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, finalHeight),
                        MeasureSpec.EXACTLY));
    }

    /**
     * Reads the same ratio attributes as the two-argument constructor and also applies the given
     * default style.
     */
    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioLayout);

        int ratiow = typedArray.getInt(1, 1);
        int ratioh = typedArray.getInt(0, 1);

        aspectRatio = ((double) ratiow) / ((double) ratioh);
        typedArray.recycle();
    }
}
