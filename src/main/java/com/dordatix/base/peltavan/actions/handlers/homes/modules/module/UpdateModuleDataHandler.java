/*
 * Returns a copy of the module whose data was rebuilt through Data's builder with one put. The
 * action's fields are not read, so the result depends only on the current state.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.modules.module;

import androidx.annotation.NonNull;

import com.dordatix.base.model.module.Module;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.UpdateModuleDataAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class UpdateModuleDataHandler implements ActionHandler<Module, UpdateModuleDataAction> {

    @NonNull
    @Override
    public final ActionResult<Module> handle(@NonNull Dispatcher dispatcher, @NonNull Module state, @NonNull UpdateModuleDataAction action, @NonNull Action rawAction) {
        // The module and its data are each rebuilt through their own toBuilder, so the state held
        // before this call is not changed in place.
        Module newModule = state.toBuilder().setData(state.getData().toBuilder().put(null, null).build()).build();
        return new ActionResult<>(newModule);
    }
}
