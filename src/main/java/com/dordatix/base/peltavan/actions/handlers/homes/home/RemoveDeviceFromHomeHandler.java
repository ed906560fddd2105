/*
 * Asks the home API to remove a device from a home, then reloads all homes data once the server
 * confirms. The home is returned unchanged straight away. No local module or device list is edited
 * here, so the reloaded data is the only source of the change.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.home;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.actions.parameters.GetHomesDataAction;
import com.dordatix.base.peltavan.actions.parameters.homes.home.RemoveDeviceFromHomeAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class RemoveDeviceFromHomeHandler implements ActionHandler<Home, RemoveDeviceFromHomeAction> {
   public final HomeApi api;

   public RemoveDeviceFromHomeHandler(HomeApi api) { this.api = api; }

   @Override
   public final ActionResult handle(Dispatcher dispatcher, Home home, RemoveDeviceFromHomeAction action, final Action parentAction) {
      // Retained so the parent stays pending during the request. Each callback below releases it
      // once, after dispatching the reload or handing the error to the dispatcher.
      parentAction.getPromise().retain();

      this.api.removeDeviceFromHome(action.getHomeId(), action.deviceId, new GenericListener() {
         @Override
         public final void onSuccess(Object res) {
            dispatcher.dispatchObject(new GetHomesDataAction(), parentAction.getPromise());
            parentAction.getPromise().release();
         }

         @Override
         public final boolean onError(RequestError error, boolean isRemoved) {
            boolean handled = dispatcher.handleError(parentAction, error, false);
            parentAction.getPromise().release();
            return handled;
         }
      });

      return new ActionResult<>(home);
   }
}
