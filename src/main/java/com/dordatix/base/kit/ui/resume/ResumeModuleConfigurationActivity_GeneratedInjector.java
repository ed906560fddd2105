/*
 * Cast target for the activity component; inject supplies the activity's dependencies.
 */
package com.dordatix.base.kit.ui.resume;

public interface ResumeModuleConfigurationActivity_GeneratedInjector {
    void inject(ResumeModuleConfigurationActivity resumeModuleConfigurationActivity);
}
