package com.dordatix.base.peltavan.actions.handlers;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.peltavan.actions.parameters.GetHomesDataAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.dispatchers.Dispatcher;

class AssociateDeviceHandler$1 implements GenericListener<GenericResponse<Void>> {
    public final Dispatcher dispatcher;
    public final Action action;

    public AssociateDeviceHandler$1(Action action, Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.action = action;
    }

    @Override
    public final boolean onError(RequestError requestError, boolean z) {
        boolean handleError = dispatcher.handleError(action, requestError, false);
        action.getPromise().release();
        return handleError;
    }

    @Override
    public final void onSuccess(GenericResponse<Void> genericResponse) {
        // Reload the homes so the newly associated device shows up
        dispatcher.dispatchObject(new GetHomesDataAction(), action.getPromise());
        // Released only after the follow-up action has been dispatched on the same promise, so the
        // follow-up joins it while it is still retained.
        action.getPromise().release();
    }
}
