/*
 * Fetches a home's status from the home API and turns the reply into follow-up actions on the
 * dispatcher instead of changing the model itself. A pooled request is rebuilt as a new action and
 * handed to the executor together with the original action. Any other request calls the API right
 * away. While that call is outstanding, the original action's promise is retained, and whichever
 * listener callback runs releases it once. handle returns the unchanged home at once, so new
 * status only arrives when the dispatched update actions are processed.
 */
package com.dordatix.base.peltavan.actions.handlers;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.GetReadOnlyDeviceStatusData;
import com.dordatix.base.model.GetStatusData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.syncerror.EmbeddedError;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.base.peltavan.actions.parameters.GetHomeStatusAction;
import com.dordatix.base.peltavan.actions.parameters.UpdateBridgesSequenceIdsAction;
import com.dordatix.base.peltavan.actions.parameters.UpdateHomeStatusAction;
import com.dordatix.base.peltavan.actions.parameters.UpdateReadOnlyDeviceStatusAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionPromise;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.EnumSet;
import java.util.List;

public class GetHomeStatusHandler implements ActionHandler {
    public final HomeApi homeApi;
    /**
     * Passed on every normal status request; the read-only device request does not use them.
     */
    public final EnumSet<ModuleType> moduleTypes;
    public final PooledExecutor executor;

    public GetHomeStatusHandler(HomeApi homeApi, EnumSet<ModuleType> moduleTypes) {
        this.homeApi = homeApi;
        this.moduleTypes = moduleTypes;
        this.executor = new PooledExecutor();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final ActionResult handle(Dispatcher dispatcher, Object model, Object parameters, final Action action) {
        Home home = (Home) model;
        final GetHomeStatusAction getHomeStatusAction = (GetHomeStatusAction) parameters;

        final String homeId = getHomeStatusAction.getHomeId();
        final boolean pooled = getHomeStatusAction.isPoolAction();
        // The action's module ids become the device filter of the status call; the read-only path
        // ignores them.
        final List<String> deviceTypes = getHomeStatusAction.getModuleIds();

        if (pooled) {
            // The copy keeps the home id, embedded-error flag and module ids and passes false as
            // the third argument; the original action is handed to the executor with it.
            final GetHomeStatusAction nmGetHomeStatusAction = new GetHomeStatusAction(homeId, getHomeStatusAction.isRaisingEmbeddedErrors(), false, deviceTypes);
            executor.execute(dispatcher, nmGetHomeStatusAction, action);
        } else {
            // A home whose id equals this exact string uses the read-only device endpoint, which
            // takes no home id, module types or module ids. The model must be a non-null Home here
            // because its id is read.
            if ("read_only_home_id".equals(home.id())) {
                // Retained before the call so the promise is still held when the listener fires;
                // each callback below releases it exactly once.
                action.getPromise().retain();
                this.homeApi.getReadOnlyDevices(null, new GenericListener<GenericResponse<GetReadOnlyDeviceStatusData>>() {
                    @Override
                    public boolean onError(RequestError error, boolean isRetrying) {
                        // The error is routed through the dispatcher against the original action,
                        // and the dispatcher's verdict is returned to the listener.
                        boolean ret = dispatcher.handleError(action, error, false);
                        action.getPromise().release();
                        return ret;
                    }

                    @Override
                    public void onSuccess(GenericResponse<GetReadOnlyDeviceStatusData> response) {
                        final GetReadOnlyDeviceStatusData getReadOnlyDeviceStatusData = response.body;
                        // An empty body dispatches nothing, but the promise is still released
                        // below.
                        if (getReadOnlyDeviceStatusData != null) {
                            final UpdateReadOnlyDeviceStatusAction updateReadOnlyDeviceStatusAction = new UpdateReadOnlyDeviceStatusAction(getReadOnlyDeviceStatusData);
                            final ActionPromise promiseFromAction = action.getPromise();
                            dispatcher.dispatchObject(updateReadOnlyDeviceStatusAction, promiseFromAction);
                        }
                        action.getPromise().release();
                    }
                });
            } else {
                action.getPromise().retain();
                this.homeApi.getHomeStatus(homeId, moduleTypes, deviceTypes, new GenericListener<GenericResponse<GetStatusData>>() {
                    @Override
                    public boolean onError(RequestError error, boolean isRetrying) {
                        boolean ret = dispatcher.handleError(action, error, false);
                        action.getPromise().release();
                        return ret;
                    }

                    @Override
                    public void onSuccess(GenericResponse<GetStatusData> response) {
                        GetStatusData data = response.body;
                        if (data != null) {
                            UpdateHomeStatusAction updateHomeStatusAction = new UpdateHomeStatusAction(data, getHomeStatusAction.getHomeId());
                            UpdateBridgesSequenceIdsAction updateBridgesSequenceIdsAction = new UpdateBridgesSequenceIdsAction(getHomeStatusAction.getHomeId());
                            // The home status update comes before the bridge sequence-id update,
                            // and both are dispatched as one collection under the original
                            // promise.
                            ImmutableList<Object> actions = ImmutableList.of(updateHomeStatusAction, updateBridgesSequenceIdsAction);
                            final ActionPromise promiseFromAction = action.getPromise();
                            dispatcher.dispatchCollection(actions, promiseFromAction);
                            // Embedded errors are reported only after the updates are dispatched,
                            // so the status data is applied even when the reply carries errors; a
                            // null or empty error list reports nothing.
                            if (getHomeStatusAction.isRaisingEmbeddedErrors()) {
                                ImmutableList<StatusError> syncErrors = data.errors();
                                if (syncErrors != null && !syncErrors.isEmpty()) {
                                    dispatcher.handleError(action, new EmbeddedError(syncErrors), false);
                                }
                            }
                        }
                        action.getPromise().release();
                    }
                });
            }
        }
        // Returned before any callback runs, with the home unchanged.
        return new ActionResult<>(home);
    }
}
