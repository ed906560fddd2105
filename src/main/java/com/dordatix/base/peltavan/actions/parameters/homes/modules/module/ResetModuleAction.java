/*
 * Holds no fields; its protected constructor passes null for both the home and module ids.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.modules.module;

public class ResetModuleAction extends BaseModuleAction {
    protected ResetModuleAction() {
        super(null, null);
    }
}
