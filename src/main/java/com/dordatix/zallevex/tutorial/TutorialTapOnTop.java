/*
 * A tutorial entry whose createView returns a new TutorialTapOnTopView with no XML attributes, one
 * per call.
 */
package com.dordatix.zallevex.tutorial;

import android.content.Context;
import android.view.View;

class TutorialTapOnTop extends Tutorial {
    public TutorialTapOnTop(int imageId, String name) {
        super(imageId, name);
    }

    @Override
    public final View createView(Context context) {
        return new TutorialTapOnTopView(context, null);
    }
}
