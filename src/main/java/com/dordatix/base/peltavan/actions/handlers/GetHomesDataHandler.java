/*
 * Loads home data from the home API, either for every home or for one home, and turns the reply
 * into an UpdateBaseDataAction dispatched under the original action's promise. A pooled request is
 * instead rebuilt as a new action and passed to the executor together with the original action.
 * Before a direct call the promise is retained. Whichever listener callback runs releases it once,
 * after any dispatch or error handling. handle returns the incoming BaseData unchanged, so fetched
 * data reaches the model only through the dispatched update.
 */
package com.dordatix.base.peltavan.actions.handlers;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.peltavan.actions.parameters.GetHomesDataAction;
import com.dordatix.base.peltavan.actions.parameters.UpdateBaseDataAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionPromise;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

import java.util.EnumSet;

public class GetHomesDataHandler implements ActionHandler {
    public final HomeApi homeApi;
    public final EnumSet<ModuleType> moduleTypes;
    public final PooledExecutor executor;

    public GetHomesDataHandler(HomeApi homeApi, EnumSet<ModuleType> moduleTypes) {
        this.homeApi = homeApi;
        this.moduleTypes = moduleTypes;
        this.executor = new PooledExecutor();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final ActionResult handle(Dispatcher dispatcher, Object model, Object parameters, final Action action) {
        final BaseData baseData = (BaseData) model;
        final GetHomesDataAction getHomesDataAction = (GetHomesDataAction) parameters;

        final boolean pooled = getHomesDataAction.isPoolAction();
        final String homeId = getHomesDataAction.getHomeId();
        final boolean raiseSynchronizationError = getHomesDataAction.isRaisingEmbeddedErrors();

        if (pooled) {
            // Rebuilt with the same home id and embedded-error flag and false as the third
            // argument; the original action travels with it to the executor.
            final GetHomesDataAction nmGetHomesDataAction = new GetHomesDataAction(homeId, raiseSynchronizationError, false);
            executor.execute(dispatcher, nmGetHomesDataAction, action);
        } else {
            // Held until a listener callback below releases it; every callback path releases
            // exactly once.
            action.getPromise().retain();
            // Local copies of the handler's fields, read through the outer instance, are what the
            // calls and anonymous listeners below use.
            final HomeApi applyHomeApi = GetHomesDataHandler.this.homeApi;
            final EnumSet<ModuleType> applyModuleTypes = GetHomesDataHandler.this.moduleTypes;
            // A null home id requests data for all homes; any other value requests only that home.
            if (homeId == null) {
                applyHomeApi.getHomesData(
                        raiseSynchronizationError,
                        applyModuleTypes,
                        new GenericListener<GenericResponse<BaseData>>() {
                            @Override
                            public boolean onError(RequestError error, boolean isRetrying) {
                                // The dispatcher handles the error against the original action,
                                // and its verdict is returned to the listener.
                                boolean ret = dispatcher.handleError(action, error, false);
                                action.getPromise().release();
                                return ret;
                            }

                            @Override
                            public void onSuccess(GenericResponse<BaseData> response) {
                                // This local shadows the model variable of the same name; the
                                // result returned by handle still carries the incoming model.
                                final BaseData baseData = response.body;
                                // A null body dispatches nothing, but the promise is still
                                // released.
                                if (baseData != null) {
                                    // No home identifier is given, matching the all-homes request.
                                    final UpdateBaseDataAction updateBaseDataAction = new UpdateBaseDataAction(baseData, /*homeIdentifier*/null);
                                    final ActionPromise promiseFromAction = action.getPromise();
                                    dispatcher.dispatchObject(updateBaseDataAction, promiseFromAction);
                                }
                                action.getPromise().release();
                            }
                        }
                );
            } else {
                applyHomeApi.getHomeData(
                        homeId,
                        raiseSynchronizationError,
                        applyModuleTypes,
                        new GenericListener<GenericResponse<BaseData>>() {
                            @Override
                            public boolean onError(RequestError error, boolean isRetrying) {
                                boolean ret = dispatcher.handleError(action, error, false);
                                action.getPromise().release();
                                return ret;
                            }

                            @Override
                            public void onSuccess(GenericResponse<BaseData> response) {
                                final BaseData baseData = response.body;
                                if (baseData != null) {
                                    // The requested home id goes with the data, unlike the
                                    // all-homes branch which passes null.
                                    final UpdateBaseDataAction updateBaseDataAction = new UpdateBaseDataAction(baseData, homeId);
                                    final ActionPromise promiseFromAction = action.getPromise();
                                    dispatcher.dispatchObject(updateBaseDataAction, promiseFromAction);
                                }
                                action.getPromise().release();
                            }
                        }
                );
            }
        }
        // Returned immediately, before the API replies.
        return new ActionResult<>(baseData);
    }
}
