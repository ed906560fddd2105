/*
 * Handles a tap on a module row by opening that module's configuration screen and then closing the
 * resume list. It reaches the interactor through a chain of back references: item view, adapter,
 * list view, activity. If any link is null, the click does nothing.
 */
package com.dordatix.base.kit.ui.resume;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dordatix.base.model.module.Module;
import com.dordatix.base.peltavan.notifier.ModuleKey;
import com.dordatix.logger.Logger;

public final class ModuleItemClickListener implements View.OnClickListener {
    public final ResumeModuleConfigureItemView itemView;
    public final ModuleResumeConfiguration configuration;

    public ModuleItemClickListener(ResumeModuleConfigureItemView itemView, ModuleResumeConfiguration configuration) {
        this.itemView = itemView;
        this.configuration = configuration;
    }

    @Override
    public final void onClick(View v) {
        ActivityRef adapterRef = this.itemView.adapterRef;
        if (adapterRef != null) {
            ModuleResumeConfiguration item = this.configuration;
            ActivityRef configurationRef = ((ResumeModuleAdapter) adapterRef.owner).configurationRef;
            if (configurationRef != null) {
                ActivityRef activityRef = ((ResumeModuleConfigurationView) configurationRef.owner).activityRef;
                if (activityRef != null) {
                    ResumeConfigurationInteractorImpl resumeConfigurationInteractor = ((ResumeModuleConfigurationActivity) activityRef.owner).interactor;
                    // The module is looked up again by home and module id instead of being taken
                    // from the row, so the lookup can return null for a module that is no longer
                    // known.
                    Module module = (Module) resumeConfigurationInteractor.moduleNotifier.getValue(new ModuleKey(item.homeId, item.moduleId));
                    try {
                        Intent createConfigurationIntent = resumeConfigurationInteractor.intentHelper.createConfigurationIntent(module);
                        // The interactor's activity is null between onPause and onResume, so a tap
                        // then neither starts the intent nor finishes. finish runs only after
                        // startActivity returned normally.
                        Activity activity = resumeConfigurationInteractor.activity;
                        if (activity != null) {
                            activity.startActivity(createConfigurationIntent);
                        }
                        Activity activity2 = resumeConfigurationInteractor.activity;
                        if (activity2 != null) {
                            activity2.finish();
                        }
                    } catch (Exception e) {
                        Logger.error("probably module configuration is not supported, module:%s exception %s", module, e);
                    }
                }
            }
        }
    }
}
