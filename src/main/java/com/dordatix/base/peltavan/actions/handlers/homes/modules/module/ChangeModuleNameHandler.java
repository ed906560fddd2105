/*
 * Renames a module that sits behind a bridge by sending the home, bridge and module ids to the
 * home API, and then applies the new name locally through an UpdateModuleAsyncAction. The local
 * update runs on success and also on a NothingToModify error. A module with no bridge id is never
 * renamed: the handler only logs. The raw action's promise is retained only when a request is
 * actually sent, and each listener path releases it once.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.modules.module;

import androidx.annotation.NonNull;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.ChangeModuleNameAction;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.UpdateModuleAsyncAction;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class ChangeModuleNameHandler implements ActionHandler<Module, ChangeModuleNameAction> {

    @NonNull
    public final HomeApi homeApi;

    @SuppressWarnings("WeakerAccess")
    public ChangeModuleNameHandler(@NonNull HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @NonNull
    @Override
    public final ActionResult<Module> handle(@NonNull final Dispatcher dispatcher, @NonNull final Module module, @NonNull final ChangeModuleNameAction action, @NonNull final Action rawAction) {
        // The bridge id comes from the current module state, not from the action, and updateModule
        // needs it.
        String bridgeId = module.getBridge();
        if (bridgeId == null) {
            // With a null bridge the handler writes a log line and nothing else, with no request
            // and no retain, so the caller sees the action finish with the old name.
            Logger.log("impossible to change name, bridge is null");
        } else if (!action.name.equals(module.getName())) {
            // Retained only on this branch, so the unchanged-name and null-bridge branches leave
            // the promise's count untouched.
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
                    // Errors other than NothingToModify are handed to the dispatcher, and the
                    // release comes after that call returns.
                    boolean result = dispatcher.handleError(rawAction, error, false);
                    rawAction.getPromise().release();
                    return result;
                }
            };
            homeApi.updateModule(action.getHomeId(), bridgeId, action.moduleId, action.name, listener);
        }
        // All three branches return the unchanged module; a rename shows up only when
        // dispatchModuleUpdate dispatches the follow-up action.
        return new ActionResult<>(module);
    }

    /**
     * Same follow-up as for devices: copy the module with the new name, dispatch it on the
     * original promise, then release the hold taken in handle.
     */
    private void dispatchModuleUpdate(Dispatcher dispatcher, Module module, ChangeModuleNameAction action, Action rawAction) {
        Module newModule = module.toBuilder().setName(action.name).build();
        dispatcher.dispatchObject(new UpdateModuleAsyncAction(action.getHomeId(), newModule), rawAction.getPromise());
        rawAction.getPromise().release();
    }
}
