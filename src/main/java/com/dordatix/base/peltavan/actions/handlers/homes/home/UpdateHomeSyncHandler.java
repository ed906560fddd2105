/*
 * Merges a home received from a sync into the current home through
 * BaseUpdater.mergeHomeWithErrors. It passes along the errors gathered from the current home's
 * modules.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.peltavan.actions.parameters.homes.home.UpdateHomeSyncAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public class UpdateHomeSyncHandler implements ActionHandler {
  @Override
  public final ActionResult handle(Dispatcher dispatcher, Object object, Object param, Action action) {
    Home home = (Home) object;
    //noinspection CastCanBeRemovedNarrowingVariableType
    UpdateHomeSyncAction data = (UpdateHomeSyncAction) param;

    // Reducer
    ImmutableList<Module> modules = home.getModules();

    // Collect the errors of all modules
    List errors = new ArrayList<>();
    if (modules != null) {
      for (Module module : modules) {
        errors.addAll(module.getErrors());
      }
    }

    return new ActionResult<>(
        BaseUpdater.mergeHomeWithErrors(home, data.home, errors, null));
  }
}
