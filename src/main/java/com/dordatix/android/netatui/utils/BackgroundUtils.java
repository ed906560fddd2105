package com.dordatix.android.netatui.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds touch feedback backgrounds from a single color.
 */
public final class BackgroundUtils {

    private BackgroundUtils() {
    }

    /**
     * Transparent at rest, filled with pressedColor while pressed.
     */
    public static Drawable createPressedBackground(int pressedColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        drawable.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        return drawable;
    }

    /**
     * Ripple of rippleColor, drawn over nothing and bounded by the view.
     */
    public static Drawable createRippleBackground(int rippleColor) {
        return new RippleDrawable(ColorStateList.valueOf(rippleColor), null, new ColorDrawable(Color.WHITE));
    }
}
