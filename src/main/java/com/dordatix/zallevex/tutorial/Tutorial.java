/*
 * Base for a tutorial page. It holds a string-resource title and a name, and each subclass
 * implements createView to build the page's view for a given context.
 */
package com.dordatix.zallevex.tutorial;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

abstract class Tutorial {
    public final String name;
    @StringRes
    public final int titleResId;

    public Tutorial(@StringRes int titleResId, @NonNull String name) {
        this.titleResId = titleResId;
        this.name = name;
    }

    public abstract View createView(@NonNull Context context);
}
