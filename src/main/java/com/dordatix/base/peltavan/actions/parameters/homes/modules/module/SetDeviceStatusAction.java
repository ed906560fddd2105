/*
 * Adds no fields, and its protected constructor gives BaseModuleAction null home and module ids.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.modules.module;

public class SetDeviceStatusAction extends BaseModuleAction {
    protected SetDeviceStatusAction() {
        super(null, null);
    }
}
