/*
 * Applies fetched home status to the BaseData model and returns a BaseData rebuilt through the
 * model's builder with an updated home list. When the reply contains a home, the base updater
 * replaces that home in the list and applies the reply's errors. When it does not, the reply's
 * errors are grouped and attached to the existing home whose id matches the action's home id.
 */
package com.dordatix.base.peltavan.actions.handlers;

import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.GetStatusData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.peltavan.actions.parameters.UpdateHomeStatusAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Handler in charge of {@link UpdateHomeStatusAction} actions.
 */
public class UpdateHomeStatusHandler implements ActionHandler {

    @Override
    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public final ActionResult handle(Dispatcher dispatcher, Object model, Object parameters, Action action) {
        final BaseData nData = (BaseData) model;
        UpdateHomeStatusAction updateHomeStatusAction = (UpdateHomeStatusAction) parameters;
        final Home home = updateHomeStatusAction.statusData.home();
        final GetStatusData getStatusData = updateHomeStatusAction.statusData;
        final BaseData newMainModel;
        if (home != null) {
            final ImmutableList<Home> homes = nData.homes();
            // Replacing the home and applying the reply's errors to it are both left to the base
            // updater.
            final ImmutableList<Home> newHomes = BaseUpdater.replaceHome(homes, home, getStatusData.errors());
            BaseData.Builder builder = nData.toBuilder();
            builder.homes(newHomes);
            newMainModel = builder.build();
        } else {
            final ImmutableList<Home> homes = nData.homes();
            // The reply's errors are grouped into a map keyed by string before being attached to
            // the matching home.
            final HashMap<String, StatusError> moduleErrorMap = BaseUpdater.groupStatusErrors(getStatusData.errors());
            final HashMap<String, StatusError> bridgeErrorMap = BaseUpdater.groupStatusErrors(null);

            final List<Home> newHomesList = new LinkedList<>();
            // Every home keeps its position; only the one whose id equals the action's home id is
            // replaced, and with no match the list is copied unchanged. Each home's id must be
            // non-null, since equals is called on it.
            for (Home h : homes) {
                if (h.id().equals(updateHomeStatusAction.homeId)) {
                    newHomesList.add(BaseUpdater.attachModuleErrors(h, moduleErrorMap, bridgeErrorMap));
                } else {
                    newHomesList.add(h);
                }
            }
            final ImmutableList<Home> newHomes = ImmutableList.copyOf(newHomesList);

            BaseData.Builder builder = nData.toBuilder();
            builder.homes(newHomes);
            newMainModel = builder.build();
        }
        return new ActionResult<>(newMainModel);
    }
}
