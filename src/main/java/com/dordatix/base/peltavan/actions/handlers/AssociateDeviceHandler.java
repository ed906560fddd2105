package com.dordatix.base.peltavan.actions.handlers;

import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.peltavan.actions.parameters.AssociateDeviceAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class AssociateDeviceHandler implements ActionHandler<BaseData, AssociateDeviceAction> {
    public final HomeApi api;

    public AssociateDeviceHandler(HomeApi homeApi) {
        this.api = homeApi;
    }

    /**
     * Returns the state unchanged right away. The association finishes later, and its listener
     * releases the retained promise.
     */
    @Override
    public final ActionResult handle(final Dispatcher dispatcher, BaseData baseData, AssociateDeviceAction associateDeviceAction, final Action action) {
        // Keep the promise open until the request completes
        action.getPromise().retain();
        this.api.associateDevice(associateDeviceAction.deviceId, new AssociateDeviceHandler$1(action, dispatcher));
        return new ActionResult(baseData);
    }
}
