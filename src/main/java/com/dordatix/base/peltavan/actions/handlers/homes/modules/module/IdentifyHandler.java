/*
 * Starts an identify on a module without any network call. It stamps the local module's data with
 * the current server time under IDENTIFY_START. It then returns a SetHomeStatusAction as a
 * follow-up, whose single module delta holds the id, the bridge and the action's blinking flag
 * under IDENTIFY.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.modules.module;

import androidx.annotation.NonNull;

import com.dordatix.base.mapper.MapperKeys;
import com.dordatix.base.model.Data;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.peltavan.actions.parameters.SetHomeStatusAction;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.IdentifyAction;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

public class IdentifyHandler implements ActionHandler<Module, IdentifyAction> {

    /**
     * Supplies the start time, so the IDENTIFY_START value is the server's clock rather than the
     * phone's.
     */
    @NonNull
    public final TimeServer timeServer;

    @SuppressWarnings("WeakerAccess")
    public IdentifyHandler(@NonNull TimeServer timeServer) {
        this.timeServer = timeServer;
    }

    @NonNull
    @Override
    public final ActionResult<Module> handle(@NonNull final Dispatcher dispatcher, @NonNull final Module module, @NonNull final IdentifyAction action, @NonNull final Action rawAction) {
        // module update modifying identify time
        Module updatedModule = module.toBuilder()
                .setData(module.getData()
                        .toBuilder()
                        .put(MapperKeys.IDENTIFY_START, timeServer.getServerTime())
                        .build())
                .build();

        // home status update holding the new identify status
        Module homeModuleDelta = Module.builder()
                .setId(module.getId())
                .setBridge(module.getBridge())
                .setData(Data.builder()
                        .put(MapperKeys.IDENTIFY, action.blinking)
                        .build())
                .build();
        // The delta is built from a fresh builder, so the status change carries only the id,
        // bridge and IDENTIFY entry and none of the module's other data; the home id here comes
        // from the module, not the action.
        SetHomeStatusAction setHomeStatusAction = new SetHomeStatusAction(ImmutableList.of(homeModuleDelta), module.homeId());

        // The result holds both the stamped module as the new state and the status action for the
        // dispatcher to run next.
        return new ActionResult<>(updatedModule, setHomeStatusAction);
    }
}
