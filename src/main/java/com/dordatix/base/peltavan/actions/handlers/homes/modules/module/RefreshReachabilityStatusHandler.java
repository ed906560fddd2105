/*
 * Asks for a module's reachability to be refreshed by returning the module unchanged together with
 * a SetHomeStatusAction. That action's only delta holds the module id, its bridge and
 * REFRESH_STATUS set to true. Nothing is sent from here; the follow-up action carries the change.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.modules.module;

import androidx.annotation.NonNull;

import com.dordatix.base.mapper.MapperKeys;
import com.dordatix.base.model.Data;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.peltavan.actions.parameters.SetHomeStatusAction;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.RefreshReachabilityStatusAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

public class RefreshReachabilityStatusHandler implements ActionHandler<Module, RefreshReachabilityStatusAction> {

    @NonNull
    @Override
    public final ActionResult<Module> handle(@NonNull Dispatcher dispatcher, @NonNull final Module module, @NonNull final RefreshReachabilityStatusAction action, @NonNull Action rawAction) {
        // home status update requesting a reachability refresh
        Module homeModuleDelta = Module.builder()
                .setId(module.getId())
                .setBridge(module.getBridge())
                .setData(Data.builder()
                        .put(MapperKeys.REFRESH_STATUS, true)
                        .build())
                .build();
        // The home id comes from the action, and the delta holds no other module data, so only the
        // refresh flag is changed by the status update.
        SetHomeStatusAction setHomeStatusAction = new SetHomeStatusAction(ImmutableList.of(homeModuleDelta), action.getHomeId());
        // Local state stays as it was; any change in reachability has to come from a later update.
        return new ActionResult<>(module, setHomeStatusAction);
    }
}
