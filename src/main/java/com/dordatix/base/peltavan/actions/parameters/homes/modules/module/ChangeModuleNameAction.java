/*
 * Carries a new name for the module named by the home and module ids passed to BaseModuleAction.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.modules.module;

public class ChangeModuleNameAction extends BaseModuleAction {
    public final String name;

    public ChangeModuleNameAction(String homeId, String moduleId, String name) {
        super(homeId, moduleId);
        this.name = name;
    }
}
