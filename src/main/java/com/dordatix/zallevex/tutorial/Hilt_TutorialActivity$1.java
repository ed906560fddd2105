/*
 * Runs the activity's one-time injection step when its context becomes available. The injected
 * flag is set first so later callbacks skip the step, and then the activity component is fetched,
 * which builds the component manager if it does not exist yet.
 */
package com.dordatix.zallevex.tutorial;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_TutorialActivity$1 implements OnContextAvailableListener {
    public final Hilt_TutorialActivity activity;

    public Hilt_TutorialActivity$1(Hilt_TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            // the injector has no members to inject
            TutorialActivity_GeneratedInjector injector = (TutorialActivity_GeneratedInjector) this.activity.generatedComponent();
        }
    }
}
