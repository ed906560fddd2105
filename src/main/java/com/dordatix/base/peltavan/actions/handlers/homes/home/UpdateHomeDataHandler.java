/*
 * Copies the current home's data map into a builder and writes entries into it. It then returns a
 * home rebuilt with that data, while toBuilder keeps every other field of the home.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.home;

import com.dordatix.base.model.Data;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.actions.parameters.homes.home.UpdateHomeDataAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

@SuppressWarnings("unused")
public class UpdateHomeDataHandler implements ActionHandler {

  @Override
  public final ActionResult handle(Dispatcher dispatcher, Object object, Object param, Action action) {
    Home home = (Home) object;
    //noinspection CastCanBeRemovedNarrowingVariableType
    UpdateHomeDataAction data = (UpdateHomeDataAction) param;

    Home.Builder homeBuilder = home.toBuilder();
    // home.getData() must not be null here, because its builder is taken directly.
    Data.Builder updatedDataBuilder = home.getData().toBuilder();
    //put updates here
    updatedDataBuilder.put(null, null);
    home = homeBuilder.setData(updatedDataBuilder.build()).build();

    return new ActionResult<>(home);
  }
}
