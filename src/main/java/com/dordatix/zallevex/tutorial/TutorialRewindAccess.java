/*
 * Tutorial page type whose createView builds a new TutorialRewindAccessView on each call, without
 * attributes.
 */
package com.dordatix.zallevex.tutorial;

import android.content.Context;
import android.view.View;

class TutorialRewindAccess extends Tutorial {

    public TutorialRewindAccess(int titleResId, String name) {
        super(titleResId, name);
    }

    @Override
    public final View createView(Context context) {
        return new TutorialRewindAccessView(context, null);
    }
}
