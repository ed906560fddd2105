/*
 * Tutorial page whose createView builds a new TutorialColorAndAdviceView with null attributes on
 * each call.
 */
package com.dordatix.zallevex.tutorial;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

class TutorialColorAndAdvice extends Tutorial {

    public TutorialColorAndAdvice(@StringRes int titleResId, @NonNull String name) {
        super(titleResId, name);
    }

    @Override
    public final View createView(@NonNull Context context) {
        return new TutorialColorAndAdviceView(context, null);
    }
}
