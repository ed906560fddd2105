/*
 * Pairs a top-to-bottom gradient of the given colors with a fixed alpha of 130. Two backgrounds
 * are equal when their color arrays match element by element; the drawable plays no part in
 * equality.
 */
package com.dordatix.zallevex.dashboard;

import android.graphics.drawable.GradientDrawable;

import java.util.Arrays;

class DashboardBackground {

    public final GradientDrawable drawable;
    public final int alpha;
    public final int[] colors;

    public DashboardBackground(int[] colors) {
        drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        // The caller's array is stored without a copy, so changing it later changes equals and
        // hashCode.
        this.colors = colors;
        this.alpha = 130;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DashboardBackground that = (DashboardBackground) o;

        return Arrays.equals(colors, that.colors);

    }

    @Override
    public final int hashCode() {
        return colors != null ? Arrays.hashCode(colors) : 0;
    }
}
