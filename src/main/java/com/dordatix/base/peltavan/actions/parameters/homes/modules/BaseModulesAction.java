/*
 * Abstract parent for module-level actions that only forwards the home id to BaseHomeAction.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.modules;

import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction;

public abstract class BaseModulesAction extends BaseHomeAction {
    public BaseModulesAction(String homeId) {
        super(homeId);
    }
}
