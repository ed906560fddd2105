/*
 * Tutorial page for the dashboard; each createView call builds a new TutorialDashboardView with
 * the given context and null attributes.
 */
package com.dordatix.zallevex.tutorial;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

class TutorialDashboard extends Tutorial {

    public TutorialDashboard(@StringRes int titleResId, @NonNull String name) {
        super(titleResId, name);
    }

    @Override
    public final View createView(@NonNull Context context) {
        return new TutorialDashboardView(context, null);
    }
}
