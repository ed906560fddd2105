/*
 * Wraps a Module and takes the module id from module.getId(), so a null module throws
 * NullPointerException; the home id is passed separately.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.modules.module;

import com.dordatix.base.model.module.Module;

public class UpdateModuleAsyncAction extends BaseModuleAction {
    public final Module module;

    public UpdateModuleAsyncAction(String homeId, Module module) {
        super(homeId, module.getId());
        this.module = module;
    }
}
