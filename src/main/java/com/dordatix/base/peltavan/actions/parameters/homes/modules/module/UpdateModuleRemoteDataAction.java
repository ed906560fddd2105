/*
 * Adds no fields; its protected constructor sends null home and module ids upward.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.modules.module;

public class UpdateModuleRemoteDataAction extends BaseModuleAction {
    protected UpdateModuleRemoteDataAction() {
        super(null, null);
    }
}
