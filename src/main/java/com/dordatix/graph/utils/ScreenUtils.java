package com.dordatix.graph.utils;

import android.content.Context;
import android.util.TypedValue;

import com.dordatix.zallevex.R;

/**
 * Screen utils
 */
public final class ScreenUtils {

    /**
     * Tells if current screen is tablet or not
     *
     * @param context
     * @return true if device is detected as tablet, else false
     */
    public static boolean isTablet(Context context) {
        final int smallestScreenWidthDp = context.getResources().getConfiguration().smallestScreenWidthDp;
        final TypedValue tabletSmallestScreenWidthDp = new TypedValue();
        // A theme value overrides the limit, and its raw data is compared as dp. Without one, the
        // limit is 534 dp, so 535 dp and wider counts as a tablet.
        if (context.getTheme().resolveAttribute(R.attr.grp_tablet_smallest_screen_size_limit, tabletSmallestScreenWidthDp, true)) {
            return smallestScreenWidthDp > tabletSmallestScreenWidthDp.data;
        } else {
            return smallestScreenWidthDp > 534;
        }
    }
}
