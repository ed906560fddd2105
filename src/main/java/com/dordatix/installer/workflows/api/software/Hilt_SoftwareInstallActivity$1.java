/*
 * Runs member injection once, when the activity's context becomes available. The injected flag is
 * checked and set first, so any later call does nothing. The activity's component then injects it
 * as SoftwareInstallActivity.
 */
package com.dordatix.installer.workflows.api.software;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_SoftwareInstallActivity$1 implements OnContextAvailableListener {
    public final Hilt_SoftwareInstallActivity activity;

    public Hilt_SoftwareInstallActivity$1(Hilt_SoftwareInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((SoftwareInstallActivity_GeneratedInjector) activity.generatedComponent()).inject((SoftwareInstallActivity) activity);
        }
    }
}
