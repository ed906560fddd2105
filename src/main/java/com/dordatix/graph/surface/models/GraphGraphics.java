/*
 * Holds the layout sizes for the graph, chosen when the object is built. Tablets get fixed larger
 * cells, margins and labels with no icon padding. Phones get smaller values, with icon padding
 * picked by screen density bucket. The gaps and padding scale with density on both.
 */
package com.dordatix.graph.surface.models;

import android.content.Context;
import android.util.DisplayMetrics;

import com.dordatix.graph.utils.ScreenUtils;

public class GraphGraphics {
    public int bottomMargin;
    public int cellHeight;
    public int cellWidth;
    public int gap;
    public int halfGap;
    public int iconPadding;
    public int iconSize;
    public int labelSize;
    public int leftMargin;
    public int maxPoints;
    public int padding;
    public int topMargin;
    public boolean visible = true;

    public GraphGraphics(Context context, DisplayMetrics displayMetrics) {
        // Tablet sizes are fixed values and do not depend on density.
        if (ScreenUtils.isTablet(context)) {
            this.cellWidth = 90;
            this.cellHeight = 90;
            this.maxPoints = 384;
            this.topMargin = 64;
            this.leftMargin = 10;
            this.bottomMargin = 6;
            this.labelSize = 48;
            this.iconPadding = 0;
        } else {
            this.cellWidth = 60;
            this.cellHeight = 80;
            this.maxPoints = 384;
            this.topMargin = 36;
            this.leftMargin = 12;
            this.bottomMargin = 9;
            this.labelSize = 36;
            // Padding by density bucket: high and extra high give 4, extra-extra high and above give
            // 8, and any other value, such as 160 or 400, gives 0.
            switch (displayMetrics.densityDpi) {
                case DisplayMetrics.DENSITY_HIGH:
                    this.iconPadding = 4;
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    this.iconPadding = 4;
                    break;
                default:
                    if (displayMetrics.densityDpi >= DisplayMetrics.DENSITY_XXHIGH) {
                        this.iconPadding = 8;
                        break;
                    } else {
                        this.iconPadding = 0;
                        break;
                    }
            }
        }
        // Icon size is the same on every device.
        this.iconSize = 49;
        // At density 2.625, gap = round(7.875) = 8, halfGap = round(3.9375) = 4 and padding = 42.
        // Rounding each value apart means halfGap is not always exactly half of gap.
        this.gap = Math.round(3.0f * displayMetrics.density);
        this.halfGap = Math.round((3.0f * displayMetrics.density) / 2.0f);
        this.padding = Math.round(16.0f * displayMetrics.density);
    }
}
