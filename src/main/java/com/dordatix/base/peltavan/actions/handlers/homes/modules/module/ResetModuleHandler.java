/*
 * Clears a module's resets by returning a SetHomeStatusAction whose single delta holds an empty
 * RESETS list. The module state itself is returned unchanged.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.modules.module;

import androidx.annotation.NonNull;

import com.dordatix.base.mapper.MapperKeys;
import com.dordatix.base.model.Data;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.peltavan.actions.parameters.SetHomeStatusAction;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.ResetModuleAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

public class ResetModuleHandler implements ActionHandler<Module, ResetModuleAction> {

    @NonNull
    @Override
    public final ActionResult<Module> handle(@NonNull Dispatcher dispatcher, @NonNull final Module module, @NonNull final ResetModuleAction action, @NonNull Action rawAction) {

        // home status update holding the module resets
        String homeId = action.getHomeId();
        Module.Builder moduleBuilder = Module.builder();
        // The id is taken from the action's moduleId rather than from the module state.
        moduleBuilder.setId(action.moduleId);
        moduleBuilder.setHomeId(homeId);
        // An empty list under RESETS is the only data in the delta, so the status update touches
        // nothing else on the module.
        moduleBuilder.setData(Data.builder()
                .put(MapperKeys.RESETS, ImmutableList.of())
                .build());
        // for standalone device we don't need to copy the bridge here
        String bridgeId = module.getBridge();
        // The bridge is copied only when it is present and differs from the module id. For
        // example, bridge "b1" with module "m1" sets the bridge, while bridge "m1" with module
        // "m1" (a module that is its own bridge) leaves it unset.
        if (bridgeId != null && !bridgeId.equals(action.moduleId)) {
            moduleBuilder.setBridge(bridgeId);
        }
        SetHomeStatusAction setHomeStatusAction = new SetHomeStatusAction(ImmutableList.of(moduleBuilder.build()), homeId);
        // The state is unchanged; the reset takes effect only through the status action.
        return new ActionResult<>(module, setHomeStatusAction);
    }
}
