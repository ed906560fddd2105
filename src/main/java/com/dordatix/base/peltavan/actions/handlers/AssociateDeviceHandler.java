/*
 * Handles a device association request for BaseData. It starts an asynchronous HomeApi call and
 * returns the state unchanged at once. The nested listener finishes the work: on failure it
 * reports the error through the dispatcher, and on success it dispatches a homes reload. In both
 * cases it releases the promise that the handler retained, so the action stays pending until the
 * request ends.
 */
package com.dordatix.base.peltavan.actions.handlers;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.peltavan.actions.parameters.AssociateDeviceAction;
import com.dordatix.base.peltavan.actions.parameters.GetHomesDataAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class AssociateDeviceHandler implements ActionHandler<BaseData, AssociateDeviceAction> {
    public final HomeApi api;

    public AssociateDeviceHandler(HomeApi homeApi) {
        this.api = homeApi;
    }

    @Override
    public final ActionResult handle(final Dispatcher dispatcher, BaseData baseData, AssociateDeviceAction associateDeviceAction, final Action action) {
        // Keep the promise open until the request completes
        action.getPromise().retain();
        this.api.associateDevice(associateDeviceAction.deviceId, new AssociateDeviceListener(action, dispatcher));
        return new ActionResult(baseData);
    }

    private static class AssociateDeviceListener implements GenericListener<GenericResponse<Void>> {
        public final Dispatcher dispatcher;
        public final Action action;

        public AssociateDeviceListener(Action action, Dispatcher dispatcher) {
            this.dispatcher = dispatcher;
            this.action = action;
        }

        @Override
        public final boolean onError(RequestError requestError, boolean wasCancelled) {
            // The error goes to the dispatcher before the release, and the dispatcher's return
            // value is passed back to the caller unchanged.
            boolean handleError = dispatcher.handleError(action, requestError, false);
            action.getPromise().release();
            return handleError;
        }

        @Override
        public final void onSuccess(GenericResponse<Void> genericResponse) {
            // Reload the homes so the newly associated device shows up
            dispatcher.dispatchObject(new GetHomesDataAction(), action.getPromise());
            // The promise is released only after the reload has been dispatched on the same
            // promise, so any retain the reload takes happens before this one is given up.
            action.getPromise().release();
        }
    }
}
