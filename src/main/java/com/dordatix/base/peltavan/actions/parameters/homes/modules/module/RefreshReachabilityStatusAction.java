/*
 * Carries only the home and module ids inherited from BaseModuleAction and adds no fields of its
 * own.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.modules.module;

public class RefreshReachabilityStatusAction extends BaseModuleAction {
    public RefreshReachabilityStatusAction(String homeId, String moduleId) {
        super(homeId, moduleId);
    }
}
