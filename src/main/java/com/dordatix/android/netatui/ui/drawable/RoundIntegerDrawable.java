package com.dordatix.android.netatui.ui.drawable;

import android.graphics.Typeface;

import androidx.annotation.Nullable;

public class RoundIntegerDrawable extends BaseRoundStringDrawable {

    /**
     * Negative numbers show "-" in a circle; 7 gives a circle, 42 a rounded rectangle.
     */
    public RoundIntegerDrawable(@Nullable Typeface typeface, int number) {
        // rounded rectangle for two or more digits, circle otherwise
        super(number > 99 ? "99+" : number < 0 ? "-" : String.valueOf(number),
                number > 9 ? 1 : 0,
                typeface
        );
    }

}
