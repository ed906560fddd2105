/*
 * Has no fields; whatever T is, its protected constructor passes null home and module ids.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.modules.module;

public class UpdateModuleDataAction<T> extends BaseModuleAction {
    protected UpdateModuleDataAction() {
        super(null, null);
    }
}
