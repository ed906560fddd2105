/*
 * Turns off the telemetry sharing flag on a home by dispatching a partial home that holds only its
 * id and a data map with SHARE_INFO set to false. The value is always false, whatever else the
 * action holds. The current home is returned unchanged, and any change arrives through the
 * dispatched SetHomeDataAction, which is chained onto the parent promise.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.home;

import com.dordatix.base.mapper.MapperKeys;
import com.dordatix.base.model.Data;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.actions.parameters.SetHomeDataAction;
import com.dordatix.base.peltavan.actions.parameters.UpdateMode;
import com.dordatix.base.peltavan.actions.parameters.homes.home.ChangeParticipateInTelemetryAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class ChangeParticipateInTelemetryHandler implements ActionHandler<Home, ChangeParticipateInTelemetryAction> {

   @Override
   public final ActionResult handle(Dispatcher dispatcher, Home home, ChangeParticipateInTelemetryAction action, Action parentAction) {
      Home updatedHome = Home.builder()
            .setId(action.getHomeId())
            .setData(Data.builder()
                  .put(MapperKeys.SHARE_INFO, false)
                  .build())
            .build();

      dispatcher.dispatchObject(new SetHomeDataAction(updatedHome,
            UpdateMode.PESSIMISTIC), parentAction.getPromise());

      return new ActionResult<>(home);
   }
}
