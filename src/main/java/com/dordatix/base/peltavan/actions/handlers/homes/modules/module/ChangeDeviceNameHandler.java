/*
 * Renames a device through the home API and, once the server accepts the rename or answers
 * NothingToModify, dispatches an UpdateModuleAsyncAction that carries the renamed module. handle
 * itself always returns the module unchanged, so the local name changes only when that follow-up
 * action runs. The raw action's promise is retained before the request, and each listener path
 * releases it once, so the promise stays open until the server has answered.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.modules.module;

import androidx.annotation.NonNull;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.ChangeDeviceNameAction;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.UpdateModuleAsyncAction;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class ChangeDeviceNameHandler implements ActionHandler<Module, ChangeDeviceNameAction> {

    @NonNull
    public final HomeApi homeApi;

    @SuppressWarnings("WeakerAccess")
    public ChangeDeviceNameHandler(@NonNull HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @NonNull
    @Override
    public final ActionResult<Module> handle(@NonNull final Dispatcher dispatcher, @NonNull final Module module, @NonNull final ChangeDeviceNameAction action, @NonNull final Action rawAction) {
        // When the name already matches, no request is sent and the promise is neither retained
        // nor released, so the action ends at once with the state untouched.
        if (action.name.equals(module.getName())) {
            return new ActionResult<>(module);
        }
        // This retain keeps the promise pending after handle returns; the release in
        // dispatchModuleUpdate or in the error branch below balances it.
        rawAction.getPromise().retain();
        GenericListener listener = new GenericListener<GenericResponse>() {
            @Override
            public void onSuccess(@NonNull GenericResponse body) {
                dispatchModuleUpdate(dispatcher, module, action, rawAction);
            }

            @Override
            public boolean onError(@NonNull RequestError error, boolean networkError) {
                // Still need to update the app on a NothingToModify error
                if (error.errorCode.equals(ErrorCode.NothingToModify)) {
                    Logger.log("NothingToModify error response. Unnecessary request");
                    dispatchModuleUpdate(dispatcher, module, action, rawAction);
                    return true;
                }
                // Any other error goes to the dispatcher with the raw action, and its boolean is
                // passed back; the release comes after, so the promise is still held while the
                // error is handled.
                boolean result = dispatcher.handleError(rawAction, error, false);
                rawAction.getPromise().release();
                return result;
            }
        };
        // The request is asynchronous, so the listener may run long after the result below has
        // been returned.
        homeApi.updateDevice(action.getHomeId(), action.moduleId, action.name, listener);
        return new ActionResult<>(module);
    }

    /**
     * Builds a copy of the module with the new name and dispatches it bound to the original
     * promise, then releases the hold taken in handle, so the follow-up is attached before that
     * hold is dropped.
     */
    private void dispatchModuleUpdate(Dispatcher dispatcher, Module module, ChangeDeviceNameAction action, Action rawAction) {
        Module newModule = module.toBuilder().setName(action.name).build();
        dispatcher.dispatchObject(new UpdateModuleAsyncAction(action.getHomeId(), newModule), rawAction.getPromise());
        rawAction.getPromise().release();
    }
}
