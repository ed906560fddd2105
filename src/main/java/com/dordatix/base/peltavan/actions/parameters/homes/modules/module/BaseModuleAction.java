/*
 * Abstract parent that adds a final module id to the home id; subclasses pass both, and several in
 * this package pass null for each.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.modules.module;

import com.dordatix.base.peltavan.actions.parameters.homes.modules.BaseModulesAction;

public abstract class BaseModuleAction extends BaseModulesAction {
    public final String moduleId;

    public BaseModuleAction(String homeId, String moduleId) {
        super(homeId);
        this.moduleId = moduleId;
    }
}
