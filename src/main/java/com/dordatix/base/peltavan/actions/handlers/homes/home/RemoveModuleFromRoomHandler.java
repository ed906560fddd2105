/*
 * Takes a module out of its room through the home API and, on success, dispatches a received
 * action with the home id and module id. The module must exist in the home, have a device id and
 * currently sit in a room. A missing module or device id logs a warning, and a module without a
 * room only logs at debug level; in these cases no request is sent. The home itself is returned
 * unchanged.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.home;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.peltavan.actions.parameters.homes.home.RemoveModuleFromRoomAction;
import com.dordatix.base.peltavan.actions.parameters.homes.home.RemoveModuleFromRoomReceivedAction;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

import java.util.Collection;

public class RemoveModuleFromRoomHandler implements ActionHandler<Home, RemoveModuleFromRoomAction> {
   public final HomeApi api;

   public RemoveModuleFromRoomHandler(HomeApi api) { this.api = api; }

   @Override
   public final ActionResult handle(final Dispatcher dispatcher, Home home, final RemoveModuleFromRoomAction action, final Action parentAction) {
      Module module = null;
      // A null module list means no match, which gives the does-not-exist warning.
      Collection<Module> modules = home.modules();
      if (modules != null) {
         for (Module candidate : modules) {
            if (candidate.id().equals(action.moduleId)) {
               module = candidate;
               break;
            }
         }
      }
      Module foundModule = module != null ? module : null;
      if (foundModule == null) {
         Logger.warn("Impossible to remove module from room because requested module does not exist");
      } else {
         String device_id = foundModule.deviceId();
         if (device_id == null) {
            Logger.warn("Impossible to remove module from room because requested module has no device id");
         } else {
            String foundRoomId = foundModule.roomId();
            // No room id is taken from the action, so any non-null room leads to the request,
            // whichever room it is.
            if (foundRoomId == null) {
               Logger.debug("Module already without room");
            } else {
               // Retained only on the path that sends a request. Each callback releases it once,
               // after its dispatch or error handling, and onError returns the dispatcher's
               // handleError result.
               parentAction.getPromise().retain();
               // Sent with the device id and the module's own id, as the room deletion does.
               this.api.removeModuleFromRoom(action.getHomeId(), device_id, foundModule.id(), new GenericListener() {
                  @Override
                  public final void onSuccess(Object res) {
                     dispatcher.dispatchObject(new RemoveModuleFromRoomReceivedAction(action.getHomeId(), action.moduleId), parentAction.getPromise());
                     parentAction.getPromise().release();
                  }

                  @Override
                  public final boolean onError(RequestError error, boolean isRemoved) {
                     boolean handled = dispatcher.handleError(parentAction, error, false);
                     parentAction.getPromise().release();
                     return handled;
                  }
               });
            }
         }
      }

      return new ActionResult<>(home);
   }
}
