package com.dordatix.libraries.base_gui.utils.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

public  final class BackgroundUtils {
    public static RippleDrawable createRippleDrawable(int color) {
        // Transparent content and a fully opaque mask keep the ripple inside the drawable bounds.
        return new RippleDrawable(ColorStateList.valueOf(color), new ColorDrawable(Color.TRANSPARENT), new ColorDrawable(Color.WHITE));
    }
}
