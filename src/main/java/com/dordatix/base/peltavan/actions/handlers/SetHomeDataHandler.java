/*
 * Sends an updated home to the home API and uses the action's update mode to decide when the home
 * sync action is applied. With OPTIMISTIC, the sync action is handed back with the result
 * immediately. With PESSIMISTIC, it is dispatched only from the success callback. The original
 * action's promise is retained for the request and released once by whichever callback runs.
 */
package com.dordatix.base.peltavan.actions.handlers;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.actions.parameters.SetHomeDataAction;
import com.dordatix.base.peltavan.actions.parameters.UpdateMode;
import com.dordatix.base.peltavan.actions.parameters.homes.home.UpdateHomeSyncAction;
import com.dordatix.base.peltavan.dispatchers.HomeDispatcher;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionPromise;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class SetHomeDataHandler implements ActionHandler {
    public final HomeApi homeApi;

    public SetHomeDataHandler(HomeApi homeApi, HomeDispatcher eav1Dispatcher) {
        this.homeApi = homeApi;
        new BufferedExecutor(eav1Dispatcher);
    }

    @Override
    public final ActionResult handle(Dispatcher dispatcher, Object model, Object parameters, final Action action) {
        final Home home = (Home) model;

        final SetHomeDataAction setHomeDataAction = (SetHomeDataAction) parameters;
        final Home updatedHome = setHomeDataAction.home;
        // Built before the call because both the returned result and the success callback may use
        // it.
        final UpdateHomeSyncAction updateHomeSyncAction = new UpdateHomeSyncAction(updatedHome);

        final UpdateMode updateMode = setHomeDataAction.updateMode;

        action.getPromise().retain();

        // delay
        if (updateMode == UpdateMode.BUFFERED) {
            final SetHomeDataAction delayedAction = new SetHomeDataAction(updatedHome, UpdateMode.IGNORED);
            action.getPromise().release();
            throw new IllegalArgumentException("Delayed action can't have null identifier.");

            // instant
        } else {
            this.homeApi.setHomeData(updatedHome, new GenericListener() {
                @Override
                public boolean onError(RequestError error, boolean isRetrying) {
                    boolean ret = false;
                    // NothingToModify counts as handled: it is logged, returns true and does not
                    // reach the dispatcher's error handling.
                    if (error.errorCode.equals(ErrorCode.NothingToModify))
                    {
                        Logger.log("NothingToModify error response. Unnecessary request");
                        ret = true;
                    } else
                    {
                        // Any other error code goes to the dispatcher, and the dispatcher's
                        // verdict is returned.
                        ret = dispatcher.handleError(action, error, false);
                    }
                    action.getPromise().release();
                    return ret;
                }

                @Override
                public void onSuccess(Object response) {
                    // Only PESSIMISTIC dispatches the sync here; an OPTIMISTIC result already
                    // carried it, so it is not dispatched a second time.
                    if (setHomeDataAction.updateMode.equals(UpdateMode.PESSIMISTIC)) {
                        ActionPromise promiseFromAction = action.getPromise();
                        dispatcher.dispatchObject(updateHomeSyncAction, promiseFromAction);
                    }
                    action.getPromise().release();
                }
            });
        }

        // For example, OPTIMISTIC returns (home, updateHomeSyncAction) at once, while PESSIMISTIC
        // returns only the unchanged home and waits for onSuccess. The updated home travels inside
        // the sync action, not in the returned model.
        if (updateMode == UpdateMode.OPTIMISTIC || updateMode == UpdateMode.BUFFERED) {
            return new ActionResult<>(home, updateHomeSyncAction);
        }

        return new ActionResult<>(home);
    }
}
