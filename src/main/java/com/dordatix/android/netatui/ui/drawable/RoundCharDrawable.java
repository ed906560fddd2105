/*
 * Provides a round drawable for a single letter by passing the letter, shape code and optional
 * typeface unchanged to the shared base.
 */
package com.dordatix.android.netatui.ui.drawable;

import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundCharDrawable extends BaseRoundStringDrawable {

    public RoundCharDrawable(@NonNull String letter,
                             int shape,
                             @Nullable Typeface typeface) {
        super(letter, shape, typeface);
    }

}
