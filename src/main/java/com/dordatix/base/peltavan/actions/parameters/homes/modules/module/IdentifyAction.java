/*
 * Targets one module; blinking is mutable and stays false until a caller sets it.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.modules.module;

public class IdentifyAction extends BaseModuleAction {
    public boolean blinking;

    public IdentifyAction(String homeId, String moduleId) {
        super(homeId, moduleId);
    }
}
