package com.dordatix.graph.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Style utils
 */
public final class StyleUtils {

    /**
     * Get resource value for according theme resource id
     *
     * @param context : Context ref
     * @param attributeId : Theme id from where getting corresponding value
     * @return value
     */
    public static int resolveThemeValue(Context context, int attributeId) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attributeId, typedValue, true);
        // Returns the raw data word, such as a color or an integer. It is 0 when the theme lacks
        // the attribute.
        return typedValue.data;
    }
}
