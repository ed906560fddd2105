package com.dordatix.base.kit.ui.resume;

import androidx.annotation.DrawableRes;

import com.dordatix.base.model.module.ModuleType;

/**
 * One row of the resume screen: the module whose setup can be resumed, with the name, type and
 * image shown for it.
 */
public final class ModuleResumeConfiguration {
    public final String homeId;
    public final String moduleId;
    public final String name;
    public final ModuleType moduleType;
    @DrawableRes
    public final int imageRes;

    public ModuleResumeConfiguration(String homeId, String moduleId, String name, ModuleType moduleType,
                                     @DrawableRes int imageRes) {
        this.homeId = homeId;
        this.moduleId = moduleId;
        this.name = name;
        this.moduleType = moduleType;
        this.imageRes = imageRes;
    }
}
