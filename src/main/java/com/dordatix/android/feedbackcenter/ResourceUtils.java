/*
 * Reads three colors from the FeedbackCenterTheme styleable of the context's theme, falling back
 * to bundled default colors.
 */
package com.dordatix.android.feedbackcenter;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dordatix.android.feedbackcenter.R;

final class ResourceUtils {

    /**
     * Returns the colors from styleable indices 4, 2 and 3, in that order; any attribute the theme
     * does not define yields its default color resource instead. Each call reads the theme again.
     */
    public static int[] resolveThemeColors(@NonNull Context context) {
        int[] colors = new int[3];
        TypedArray $styleable_attrs = context.obtainStyledAttributes(R.styleable.FeedbackCenterTheme);
        colors[0] = ContextCompat.getColor(context, $styleable_attrs.getResourceId(4, R.color.fl_default_tint_primary));
        colors[1] = ContextCompat.getColor(context, $styleable_attrs.getResourceId(2, R.color.fl_default_tint_accent));
        colors[2] = ContextCompat.getColor(context, $styleable_attrs.getResourceId(3, R.color.fl_default_tint_pressed));
        // Releases the TypedArray for reuse, so it must not be read after this.
        $styleable_attrs.recycle();

        return colors;
    }
}
