/*
 * Turns a request to set the home's control mode into a follow-up SetHomeDataAction. A minimal
 * home with only the current id and a data map holding the temperature control mode key is passed
 * along in pessimistic update mode. The current home is returned unchanged as this handler's
 * state.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.home;

import com.dordatix.base.mapper.MapperKeys;
import com.dordatix.base.model.Data;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.actions.parameters.SetHomeDataAction;
import com.dordatix.base.peltavan.actions.parameters.UpdateMode;
import com.dordatix.base.peltavan.actions.parameters.homes.home.SetHomeControlModeAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class SetHomeControlModeHandler implements ActionHandler {

  @Override
  public final ActionResult handle(Dispatcher dispatcher, Object object, Object param, Action action) {
    Home home = (Home) object;
    //noinspection CastCanBeRemovedNarrowingVariableType
    SetHomeControlModeAction data = (SetHomeControlModeAction) param;

    // Home.builder starts empty, so the partial home holds only the fields set below, not a copy
    // of the current home.
    Home.Builder homeBuilder = Home.builder();
    homeBuilder.setId(home.getId());

    Data.Builder dataBuilder = Data.builder();
    dataBuilder.put(MapperKeys.TEMPERATURE_CONTROL_MODE, null);

    homeBuilder.setData(dataBuilder.build());
    Home updatedHome = homeBuilder.build();

    return new ActionResult<>(home,
        new SetHomeDataAction(updatedHome, UpdateMode.PESSIMISTIC));
  }
}
