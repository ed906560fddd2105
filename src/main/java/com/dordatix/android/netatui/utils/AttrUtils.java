package com.dordatix.android.netatui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Reads values of the current theme: a theme attribute resolves to a color, a resource id or a
 * drawable, and the given resource stands in when the theme does not set the attribute.
 */
public final class AttrUtils {

    private AttrUtils() {
    }

    /**
     * Resolves a theme attribute, following references; returns null when the theme lacks it.
     */
    private static TypedValue resolve(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        if (context == null || !context.getTheme().resolveAttribute(attr, value, true)) {
            return null;
        }
        return value;
    }

    /**
     * Color of the theme attribute, or the color resource defaultColor when the theme does not
     * set it.
     */
    public static int getThemeColor(Context context, @AttrRes int attr, @ColorRes int defaultColor) {
        TypedValue value = resolve(context, attr);
        if (value != null) {
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
            if (value.resourceId != 0) {
                return ContextCompat.getColor(context, value.resourceId);
            }
        }
        return ContextCompat.getColor(context, defaultColor);
    }

    /**
     * Same as getThemeColor: the attribute's color, else the color resource defaultColor.
     */
    public static int resolveColor(Context context, @AttrRes int attr, @ColorRes int defaultColor) {
        return getThemeColor(context, attr, defaultColor);
    }

    /**
     * Resource id (a style, a drawable...) the theme attribute points at, or defaultResId.
     */
    public static int getThemeResourceId(Context context, @AttrRes int attr, int defaultResId) {
        TypedValue value = resolve(context, attr);
        if (value != null && value.resourceId != 0) {
            return value.resourceId;
        }
        return defaultResId;
    }

    /**
     * Drawable the theme attribute points at (e.g. selectableItemBackground), or null.
     */
    public static Drawable getThemeDrawable(Context context, @AttrRes int attr) {
        TypedValue value = resolve(context, attr);
        if (value == null) {
            return null;
        }
        if (value.resourceId != 0) {
            return ContextCompat.getDrawable(context, value.resourceId);
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return new android.graphics.drawable.ColorDrawable(value.data);
        }
        return null;
    }
}
