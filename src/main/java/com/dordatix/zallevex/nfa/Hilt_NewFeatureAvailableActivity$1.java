/*
 * Injects the activity once its context becomes available. The activity base class registers this
 * listener in its constructor. The activity's shared injected flag makes injection run at most
 * once per instance.
 */
package com.dordatix.zallevex.nfa;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_NewFeatureAvailableActivity$1 implements OnContextAvailableListener {
    public final Hilt_NewFeatureAvailableActivity activity;

    public Hilt_NewFeatureAvailableActivity$1(Hilt_NewFeatureAvailableActivity hilt_NewFeatureAvailableActivity) {
        this.activity = hilt_NewFeatureAvailableActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_NewFeatureAvailableActivity hiltActivity = this.activity;
        // The flag is read and set on the activity itself, so a second context-available callback
        // on the same instance skips injection.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            // Asking for the component makes the base class create its component manager lazily if
            // none exists yet.
            NewFeatureAvailableActivity_GeneratedInjector injector = (NewFeatureAvailableActivity_GeneratedInjector) hiltActivity.generatedComponent();
            NewFeatureAvailableActivity newFeatureAvailableActivity = (NewFeatureAvailableActivity) hiltActivity;
            injector.inject();
        }
    }
}
