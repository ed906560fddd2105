/*
 * Holds no fields; the protected constructor passes null for both ids.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.modules.module;

public class UpdateDeviceDataAction extends BaseModuleAction {
    protected UpdateDeviceDataAction() {
        super(null, null);
    }
}
