/*
 * Listener that the Hilt_RenameModuleActivity constructor registers, so that member injection runs
 * the first time the activity's context becomes available.
 */
package com.dordatix.base.kit.ui.management.module.rename;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_RenameModuleActivity$1
         implements OnContextAvailableListener {
    public final Hilt_RenameModuleActivity activity;

    public Hilt_RenameModuleActivity$1(Hilt_RenameModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_RenameModuleActivity activity = this.activity;
        // The injected flag limits injection to once per activity instance, even if the listener
        // fires again.
        if (!activity.injected) {
            activity.injected = true;
            ((RenameModuleActivity_GeneratedInjector) activity.generatedComponent()).injectActivity((RenameModuleActivity) activity);
        }

    }
}
