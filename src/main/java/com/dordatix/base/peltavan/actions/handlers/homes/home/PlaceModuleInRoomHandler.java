/*
 * Moves one module of a home into a room through the home API and, on success, dispatches a
 * received action with the home, module and room ids. The module is looked up by id among the
 * home's modules. It is then checked in turn for an assignable type, for a device id unless it is
 * a bridge, and for a room that differs from the requested one. Each failed check only logs, and
 * no request is sent. The handler returns the home unchanged at once, and a sent request keeps the
 * parent promise retained until its callback releases it.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.home;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Characteristic;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.peltavan.actions.parameters.homes.home.PlaceModuleInRoomAction;
import com.dordatix.base.peltavan.actions.parameters.homes.home.PlaceModuleInRoomReceivedAction;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

import java.util.Collection;

public class PlaceModuleInRoomHandler implements ActionHandler<Home, PlaceModuleInRoomAction> {
   public final HomeApi api;

   public PlaceModuleInRoomHandler(HomeApi api) { this.api = api; }

   @Override
   public final ActionResult handle(final Dispatcher dispatcher, Home home, PlaceModuleInRoomAction action, final Action parentAction) {
      String moduleId = action.moduleId;
      Module module = null;
      // A null module list is treated as empty, so the lookup ends with no module found.
      Collection<Module> modules = home.modules();
      if (modules != null) {
         for (Module candidate : modules) {
            if (candidate.id().equals(moduleId)) {
               module = candidate;
               break;
            }
         }
      }
      Module foundModule = module != null ? module : null;
      if (foundModule == null) {
         Logger.warn("Impossible to place module in room because requested module does not exist");
      } else {
         ModuleType moduleType = foundModule.type();
         // A null type is treated the same as a type without the Assignable characteristic and
         // leads to the not-assignable warning.
         if (moduleType != null && moduleType.characteristics.contains(Characteristic.Assignable)) {
            ModuleType foundModuleType = foundModule.type();
            String module_id = foundModule.id();
            String device_id = foundModule.deviceId();
            if (foundModuleType == null) {
               Logger.warn("Impossible to place module in room because no module type found");
            } else if (!foundModuleType.isBridge && device_id == null) {
               Logger.warn("Impossible to place module in room because requested module has no device id and is not a bridge");
            } else {
               String foundRoomId = foundModule.roomId();
               // action.roomId is the receiver of equals, so a module with no room (null roomId)
               // always goes on to the request.
               if (action.roomId.equals(foundRoomId)) {
                  Logger.info("module is already placed in the requested room");
               } else {
                  // a bridge is sent by its own id alone, any other module by its device id and its own id
                  if (!foundModuleType.isBridge) {
                     // Example: a non-bridge module with id m1 and device id d1 is sent as
                     // module_id d1 and device_id m1. A bridge with id b1 is sent as module_id b1
                     // and device_id null.
                     String place_module_id = device_id;
                     device_id = module_id;
                     module_id = place_module_id;
                  } else {
                     device_id = null;
                  }

                  parentAction.getPromise().retain();
                  this.api.assignModuleToRoom(action.getHomeId(), module_id, device_id, action.roomId, action.enabled, new GenericListener() {
                     @Override
                     public final void onSuccess(Object res) {
                        // The received action uses the ids from the action, not the swapped values
                        // sent to the API.
                        dispatcher.dispatchObject(new PlaceModuleInRoomReceivedAction(action.getHomeId(), action.moduleId, action.roomId), parentAction.getPromise());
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
         } else {
            Logger.warn("Impossible to place module in room because it is not assignable");
         }
      }

      return new ActionResult<>(home);
   }
}
