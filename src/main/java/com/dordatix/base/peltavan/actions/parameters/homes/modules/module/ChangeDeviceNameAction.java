/*
 * Carries a new name for one device, identified by the home and module ids held in
 * BaseModuleAction.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.modules.module;

public class ChangeDeviceNameAction extends BaseModuleAction {
    public final String name;

    public ChangeDeviceNameAction(String homeId, String moduleId, String name) {
        super(homeId, moduleId);
        this.name = name;
    }
}
