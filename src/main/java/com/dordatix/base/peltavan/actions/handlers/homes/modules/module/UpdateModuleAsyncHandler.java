/*
 * Applies a module carried by an UpdateModuleAsyncAction to the current state by merging the two
 * with BaseUpdater.mergeModule. This is the action that the rename handlers dispatch after the
 * server answers.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.modules.module;

import androidx.annotation.NonNull;

import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.UpdateModuleAsyncAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class UpdateModuleAsyncHandler implements ActionHandler<Module, UpdateModuleAsyncAction> {

    @NonNull
    @Override
    public final ActionResult<Module> handle(@NonNull Dispatcher dispatcher, @NonNull Module state, @NonNull UpdateModuleAsyncAction action, @NonNull Action rawAction) {
        // The merge result becomes the new state; the incoming module is not used as the state on
        // its own.
        Module newModule = BaseUpdater.mergeModule(state, action.module);
        return new ActionResult<>(newModule);
    }
}
