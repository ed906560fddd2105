/*
 * Pushes an updated home's status to the home API and uses the update mode to choose when the home
 * sync action is applied. Unlike a plain data write, the reply body can carry embedded status
 * errors, and these are reported instead of syncing. OPTIMISTIC hands the sync action back with
 * the result straight away. PESSIMISTIC dispatches it only after a success whose reply carries no
 * errors. The original action's promise is retained for the request and released once by whichever
 * callback runs.
 */
package com.dordatix.base.peltavan.actions.handlers;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.GetStatusData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.syncerror.EmbeddedError;
import com.dordatix.base.peltavan.actions.parameters.SetHomeStatusAction;
import com.dordatix.base.peltavan.actions.parameters.UpdateMode;
import com.dordatix.base.peltavan.actions.parameters.homes.home.UpdateHomeSyncAction;
import com.dordatix.base.peltavan.dispatchers.HomeDispatcher;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionPromise;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class SetHomeStatusHandler implements ActionHandler {
    public final HomeApi homeApi;

    public SetHomeStatusHandler(HomeApi homeApi, HomeDispatcher eav1HomeDispatcher) {
        this.homeApi = homeApi;
        new BufferedExecutor(eav1HomeDispatcher);
    }

    @Override
    public final ActionResult handle(Dispatcher dispatcher, Object model, Object parameters, final Action action) {
        final Home home = (Home) model;

        final SetHomeStatusAction setHomeNDataAction = (SetHomeStatusAction) parameters;
        final Home updatedHome = setHomeNDataAction.home;
        // Created up front because both the returned result and the success callback may use it.
        final UpdateHomeSyncAction updateHomeSyncAction = new UpdateHomeSyncAction(updatedHome);

        final UpdateMode updateMode = setHomeNDataAction.updateMode;

        action.getPromise().retain();

        // delay
        if (updateMode == UpdateMode.BUFFERED) {
            final SetHomeStatusAction delayedAction = new SetHomeStatusAction(updatedHome, UpdateMode.IGNORED);
            action.getPromise().release();
            throw new IllegalArgumentException("Delayed action can't have null identifier.");

            // instant
        } else {
            // The second argument is passed as null; the listener receives the status data the
            // server sends back.
            this.homeApi.setHomeStatus(updatedHome, null, new GenericListener<GenericResponse<GetStatusData>>() {
                @Override
                public boolean onError(RequestError error, boolean isRetrying) {
                    boolean ret = false;
                    // NothingToModify is logged and reported as handled with true, without going
                    // through the dispatcher.
                    if (error.errorCode.equals(ErrorCode.NothingToModify))
                    {
                        Logger.log("NothingToModify error response. Unnecessary request");
                        ret = true;
                    } else
                    {
                        // Other error codes go to the dispatcher, whose verdict is returned to the
                        // listener.
                        ret = dispatcher.handleError(action, error, false);
                    }
                    action.getPromise().release();
                    return ret;
                }

                @Override
                public void onSuccess(GenericResponse<GetStatusData> response) {
                    GetStatusData getStatusData = response.body;
                    // Embedded errors take priority over the mode: a non-empty error list is
                    // reported as an EmbeddedError, and even a PESSIMISTIC action then skips the
                    // sync dispatch.
                    if (getStatusData != null && getStatusData.errors() != null && !getStatusData.errors().isEmpty()) {
                        dispatcher.handleError(action, new EmbeddedError(getStatusData.errors()), false);
                    } else if (setHomeNDataAction.updateMode.equals(UpdateMode.PESSIMISTIC)) {
                        ActionPromise promiseFromAction = action.getPromise();
                        dispatcher.dispatchObject(updateHomeSyncAction, promiseFromAction);
                    }
                    // Released on every success path, whether errors were reported, the sync was
                    // dispatched, or nothing happened.
                    action.getPromise().release();
                }
            });
        }

        // OPTIMISTIC returns the unchanged home plus the sync action at once; other modes return
        // only the home.
        if (updateMode.equals(UpdateMode.OPTIMISTIC) || updateMode.equals(UpdateMode.BUFFERED)) {
            return new ActionResult<>(home, updateHomeSyncAction);
        }

        return new ActionResult<>(home);
    }
}
