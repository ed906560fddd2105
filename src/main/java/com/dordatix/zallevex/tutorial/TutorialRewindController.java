/*
 * A tutorial entry whose createView returns a new TutorialRewindControllerView with no XML
 * attributes, one per call.
 */
package com.dordatix.zallevex.tutorial;

import android.content.Context;
import android.view.View;

class TutorialRewindController extends Tutorial {
    public TutorialRewindController(int imageId, String name) {
        super(imageId, name);
    }

    @Override
    public final View createView(Context context) {
        return new TutorialRewindControllerView(context, null);
    }
}
