/*
 * A LinearLayout of tab views that draws a colored selection indicator under the selected tab and
 * a line along its bottom edge. selectedPosition and positionOffset are not set inside the class.
 * onDraw reads them to slide the indicator toward the next tab and blend its color, so new values
 * show only on the next draw.
 */
package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class SlidingTabStrip extends LinearLayout {

    /**
     * Always 0 px, since 0 dp times density is 0.
     */
    public final int bottomBorderThickness;
    public final Paint bottomBorderPaint;

    public final int selectedIndicatorThickness;
    public final Paint selectedIndicatorPaint;

    public final SimpleTabColorizer defaultColorizer;

    public SlidingTabLayout.TabColorizer tabColorizer;

    /**
     * Index of the selected child; it must be a valid child index whenever children exist, because
     * onDraw reads that child.
     */
    public int selectedPosition;
    /**
     * Interpolation weight toward the next tab: 0 draws at the selected tab and 1 draws at the
     * next tab.
     */
    public float positionOffset;

    public SlidingTabStrip(Context context) {
        super(context, null);
        // LinearLayout skips onDraw by default; this call makes the indicator drawing run.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int themeForegroundColor = outValue.data;

        // The theme foreground color with alpha 38 of 255, about 15% opaque.
        final int defaultBottomBorderColor = Color.argb(38, Color.red(themeForegroundColor),
                Color.green(themeForegroundColor),
                Color.blue(themeForegroundColor));

        defaultColorizer = new SimpleTabColorizer();
        defaultColorizer.indicatorColors = new int[]{0xFF33B5E5};
        final int bottomBorderColor = defaultBottomBorderColor;

        bottomBorderThickness = (int) (0 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(bottomBorderColor);

        // 3 dp converted to pixels, for example 6 px at density 2.
        selectedIndicatorThickness = (int) (3 * density);
        selectedIndicatorPaint = new Paint();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // The default colorizer is used until tabColorizer is set.
        final SlidingTabLayout.TabColorizer tabColorizer = this.tabColorizer != null ? this.tabColorizer : defaultColorizer;

        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            // Only the simple colorizer is supported: its colors are read directly
            SimpleTabColorizer colorizer = (SimpleTabColorizer) tabColorizer;
            int[] colors = colorizer.indicatorColors;
            // Colors repeat by position, so two colors give the first to even tabs and the second
            // to odd tabs; the array must not be empty.
            int color = colors[selectedPosition % colors.length];

            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = colors[(selectedPosition + 1) % colors.length];
                if (color != nextColor) {
                    // Blend the current and next indicator colors
                    final float inverseRatio = 1f - positionOffset;
                    // For example, offset 0.25 from red (255,0,0) to blue (0,0,255) gives r 191
                    // and b 63, an opaque mix.
                    float r = (Color.red(nextColor) * positionOffset) + (Color.red(color) * inverseRatio);
                    float g = (Color.green(nextColor) * positionOffset) + (Color.green(color) * inverseRatio);
                    float b = (Color.blue(nextColor) * positionOffset) + (Color.blue(color) * inverseRatio);
                    color = Color.rgb((int) r, (int) g, (int) b);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // The edges move linearly: left 0 and a next left of 200 at offset 0.25 give 50.
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }


            selectedIndicatorPaint.setColor(color);

            // The indicator fills the bottom selectedIndicatorThickness pixels between the
            // interpolated edges.
            canvas.drawRect(left, height - selectedIndicatorThickness, right,
                    height, selectedIndicatorPaint);
        }

        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
    }


    /**
     * A colorizer holding only an array of indicator colors; onDraw casts any colorizer to this
     * type and reads the array directly.
     */
    public static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        public int[] indicatorColors;
    }
}
