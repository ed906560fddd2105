/*
 * Module action naming the home and module whose status error is to be removed.
 */
package com.dordatix.base.peltavan.actions.parameters;

import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.BaseModuleAction;

public class RemoveAsyncErrorFromModuleAction extends BaseModuleAction {
    /**
     * Left null by the constructor and not final, so it is assigned after construction.
     */
    public StatusError error;

    public RemoveAsyncErrorFromModuleAction(String homeId, String moduleId) {
        super(homeId, moduleId);
    }
}
