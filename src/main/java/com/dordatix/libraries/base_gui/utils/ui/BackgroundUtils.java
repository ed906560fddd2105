package com.dordatix.libraries.base_gui.utils.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

public  final class BackgroundUtils {
    public static RippleDrawable createRippleDrawable(int color) {
        // Transparent content (0) and a fully opaque mask (-1, i.e. 0xFFFFFFFF) keep the ripple
        // inside the drawable bounds.
        return new RippleDrawable(ColorStateList.valueOf(color), new ColorDrawable(0), new ColorDrawable(-1));
    }
}
