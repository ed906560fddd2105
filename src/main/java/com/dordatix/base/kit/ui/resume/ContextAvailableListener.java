/*
 * Performs the one-time dependency injection of the resume configuration activity as soon as that
 * activity has a context. It casts the generated component to the activity's injector.
 */
package com.dordatix.base.kit.ui.resume;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class ContextAvailableListener implements OnContextAvailableListener {
    public final Hilt_ResumeModuleConfigurationActivity activity;

    public ContextAvailableListener(Hilt_ResumeModuleConfigurationActivity hilt_ResumeModuleConfigurationActivity) {
        this.activity = hilt_ResumeModuleConfigurationActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_ResumeModuleConfigurationActivity activity = this.activity;
        // inject only once
        if (!activity.inject) {
            // The flag is set before injecting, so any later context-available callback skips
            // injection.
            activity.inject = true;
            ((ResumeModuleConfigurationActivity_GeneratedInjector) activity.generatedComponent()).inject((ResumeModuleConfigurationActivity) activity);
        }
    }
}
