/*
 * Applies a home received asynchronously, such as the one UpdateHomePlaceHandler dispatches after
 * a successful place update. It merges that home into the current one through
 * BaseUpdater.mergeHome and returns the merged result as the new state.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.peltavan.actions.parameters.homes.home.UpdateHomeAsyncAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class UpdateHomeAsyncHandler implements ActionHandler {

  @Override
  public final ActionResult handle(Dispatcher dispatcher, Object object, Object param, Action action) {

    Home home = (Home) object;
    //noinspection CastCanBeRemovedNarrowingVariableType
    UpdateHomeAsyncAction data = (UpdateHomeAsyncAction) param;

    // Merge the received home into the current one
    Home updatedHome = BaseUpdater.mergeHome(home, data.home);

    return new ActionResult<>(updatedHome);
  }
}
