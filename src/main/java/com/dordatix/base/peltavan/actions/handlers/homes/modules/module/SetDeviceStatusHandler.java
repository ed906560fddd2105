/*
 * Sends a setDeviceStatus request for the action's home and module and keeps the raw action's
 * promise open until the server answers. The module state is never changed. Both listener paths
 * only release the promise, so no error is passed to the dispatcher.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.modules.module;

import androidx.annotation.NonNull;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.SetDeviceStatusAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class SetDeviceStatusHandler implements ActionHandler<Module, SetDeviceStatusAction> {

    @NonNull
    public final HomeApi homeApi;

    @SuppressWarnings("WeakerAccess")
    public SetDeviceStatusHandler(@NonNull HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @NonNull
    @Override
    public final ActionResult<Module> handle(@NonNull Dispatcher dispatcher, @NonNull final Module module, @NonNull SetDeviceStatusAction action, @NonNull final Action rawAction) {
        // Retained so the promise outlives handle; onSuccess and onError each release it once.
        rawAction.getPromise().retain();
        GenericListener listener = new GenericListener<GenericResponse>() {
            @Override
            public void onSuccess(@NonNull GenericResponse body) {
                rawAction.getPromise().release();
            }

            @Override
            public boolean onError(@NonNull RequestError error, boolean networkError) {
                // Errors are not passed to dispatcher.handleError; the promise is released and
                // false is returned, the same as an unhandled error.
                rawAction.getPromise().release();
                return false;
            }
        };
        homeApi.setDeviceStatus(action.getHomeId(), action.moduleId, null, null, listener);
        // The result is returned before the request completes, with the module as it was.
        return new ActionResult<>(module);
    }
}
