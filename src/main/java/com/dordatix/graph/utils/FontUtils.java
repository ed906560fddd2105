package com.dordatix.graph.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import com.dordatix.zallevex.R;

/**
 * Font utils
 */
public final class FontUtils {

    /**
     * Instance
     */
    public static FontUtils instance;

    /**
     * Typeface
     */
    public Typeface typeface;

    /**
     * Regular typeface
     */
    public Typeface regularTypeface;

    /**
     * The shared instance, made on first use.
     */
    public static FontUtils getInstance() {
        if (instance == null) {
            instance = new FontUtils();
        }
        return instance;
    }

    /**
     * Get resource id from according theme resource id
     *
     * @param context    : Context ref
     * @param attributeId : Theme id from where getting corresponding resource id
     * @return resourceId
     */
    public static int resolveThemeResourceId(Context context, int attributeId) {
        TypedValue typedValue = new TypedValue();
        // resourceId stays 0 when the attribute is absent or resolves to a plain value instead of
        // a resource.
        context.getTheme().resolveAttribute(attributeId, typedValue, true);
        return typedValue.resourceId;
    }

    /**
     * Get regular typeface from theme
     *
     * @param context : Context ref
     * @return regular typeface, or the default sans-serif font if not found in theme
     */
    public final Typeface getRegularTypeface(Context context) {
        // Only the themed font is cached. While the attribute is absent, the sans-serif fallback
        // is created again on every call.
        if (regularTypeface == null) {
            int resId = resolveThemeResourceId(context, R.attr.grpFontRegular);
            if (resId == 0) {
                //Fall back to default font
                return Typeface.create("sans-serif", Typeface.NORMAL);
            } else {
                regularTypeface = ResourcesCompat.getFont(context, resolveThemeResourceId(context, R.attr.grpFontRegular));
            }
        }
        return regularTypeface;
    }
}
