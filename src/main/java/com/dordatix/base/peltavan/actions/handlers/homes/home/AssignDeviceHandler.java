/*
 * Asks the home API to assign a device to a home, then reloads all homes data once the server
 * confirms. The handler returns the home unchanged at once. The parent action's promise is
 * retained before the request and released in whichever callback runs, so the parent stays pending
 * while the request is in flight.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.home;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.actions.parameters.GetHomesDataAction;
import com.dordatix.base.peltavan.actions.parameters.homes.home.AssignDeviceAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class AssignDeviceHandler implements ActionHandler<Home, AssignDeviceAction> {
   public final HomeApi api;

   public AssignDeviceHandler(HomeApi api) { this.api = api; }

   @Override
   public final ActionResult handle(Dispatcher dispatcher, Home home, AssignDeviceAction action, final Action parentAction) {
      parentAction.getPromise().retain();

      // Each callback releases the promise exactly once, after its own dispatch or error handling,
      // so that work runs while the promise is still held.
      this.api.assignDevice(action.getHomeId(), action.deviceId, new GenericListener() {
         @Override
         public final void onSuccess(Object res) {
            dispatcher.dispatchObject(new GetHomesDataAction(), parentAction.getPromise());
            parentAction.getPromise().release();
         }

         @Override
         public final boolean onError(RequestError error, boolean isRemoved) {
            // The boolean from the dispatcher's handleError is passed back as this listener's
            // result.
            boolean handled = dispatcher.handleError(parentAction, error, false);
            parentAction.getPromise().release();
            return handled;
         }
      });
      return new ActionResult<>(home);
   }
}
