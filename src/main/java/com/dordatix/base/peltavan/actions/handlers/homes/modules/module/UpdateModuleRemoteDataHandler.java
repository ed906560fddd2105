/*
 * Sends an updateModuleData request for the action's home and module and holds the raw action's
 * promise until the server answers. Local state is left unchanged. Success and NothingToModify
 * both just release the promise. Every other error goes through the dispatcher first and is then
 * released.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.modules.module;

import androidx.annotation.NonNull;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.UpdateModuleRemoteDataAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class UpdateModuleRemoteDataHandler implements ActionHandler<Module, UpdateModuleRemoteDataAction> {

    @NonNull
    public final HomeApi homeApi;

    @SuppressWarnings("WeakerAccess")
    public UpdateModuleRemoteDataHandler(@NonNull HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @NonNull
    @Override
    public final ActionResult<Module> handle(@NonNull final Dispatcher dispatcher, @NonNull final Module module, @NonNull UpdateModuleRemoteDataAction action, @NonNull final Action rawAction) {
        // Retained before the request so the promise stays pending after handle returns; each
        // listener path releases it once.
        rawAction.getPromise().retain();
        GenericListener listener = new GenericListener<GenericResponse>() {
            @Override
            public void onSuccess(@NonNull GenericResponse body) {
                rawAction.getPromise().release();
            }

            @Override
            public boolean onError(@NonNull RequestError error, boolean networkError) {
                // discard nothing to modify
                if (error.errorCode.equals(ErrorCode.NothingToModify)) {
                    // NothingToModify is swallowed: the promise is released and true is returned
                    // without calling the dispatcher.
                    rawAction.getPromise().release();
                    return true;
                }
                // handleError runs while the hold is still in place, and its boolean becomes the
                // listener's return value.
                boolean result = dispatcher.handleError(rawAction, error, false);
                rawAction.getPromise().release();
                return result;
            }
        };
        // The request goes out asynchronously with the action's home and module ids, and the
        // listener above settles the promise.
        homeApi.updateModuleData(action.getHomeId(), null, action.moduleId, null, listener);
        // The module is returned as it was; the server call never changes local state here.
        return new ActionResult<>(module);
    }
}
