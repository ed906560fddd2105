/*
 * Produces the new module state by passing the current module to BaseUpdater.attachErrors and
 * returning the result. The action's fields are not read.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.modules.module;

import androidx.annotation.NonNull;

import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.UpdateModuleSyncAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class UpdateModuleSyncHandler implements ActionHandler<Module, UpdateModuleSyncAction> {

    @NonNull
    @Override
    public final ActionResult<Module> handle(@NonNull Dispatcher dispatcher, @NonNull Module state, @NonNull UpdateModuleSyncAction action, @NonNull Action rawAction) {
        // The returned module replaces the state, so whatever attachErrors returns for this input
        // becomes the new module.
        Module newModule = BaseUpdater.attachErrors(state, null, null, null);
        return new ActionResult<>(newModule);
    }
}
