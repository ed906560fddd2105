/*
 * Renames a home through the home API and, on success, dispatches an updated copy of the home with
 * the new name. When the requested name already matches, no request is sent and the parent promise
 * is neither retained nor released. Otherwise the promise is retained before the call, and each
 * callback path ends with exactly one release: through applyHomeName on success or on a
 * NothingToModify error, or directly after handleError.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.home;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.actions.parameters.homes.home.ChangeHomeNameAction;
import com.dordatix.base.peltavan.actions.parameters.homes.home.UpdateHomeAsyncAction;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class ChangeHomeNameHandler implements ActionHandler<Home, ChangeHomeNameAction> {
   public final HomeApi api;

   public ChangeHomeNameHandler(HomeApi api) { this.api = api; }

   @Override
   public final ActionResult handle(Dispatcher dispatcher, final Home home, final ChangeHomeNameAction action, final Action parentAction) {
      // Example: a home named Flat with action name Flat skips the request, while action name Loft
      // sends it. A null home name never equals the action name, so it also sends.
      if (!action.name.equals(home.name())) {
         parentAction.getPromise().retain();

         this.api.updateHome(action.getHomeId(), action.name, new GenericListener() {
            @Override
            public final void onSuccess(Object res) {
               applyHomeName(dispatcher, home, action, parentAction);
            }

            @Override
            public final boolean onError(RequestError error, boolean isRemoved) {
               // The server reporting nothing to modify is treated as success, so the local name
               // is still applied and the error counts as handled.
               if (error.errorCode.equals(ErrorCode.NothingToModify)) {
                  Logger.warn("NothingToModify error response. Unnecessary request");
                  applyHomeName(dispatcher, home, action, parentAction);
                  return true;
               } else {
                  boolean handled = dispatcher.handleError(parentAction, error, false);
                  parentAction.getPromise().release();
                  return handled;
               }
            }
         });
      }

      return new ActionResult<>(home);
   }

   /**
    * Releases the parent promise, so callers must have retained it first; the release comes after
    * the dispatch that carries the same promise.
    */
   public static void applyHomeName(Dispatcher dispatcher, Home home, ChangeHomeNameAction action, Action parentAction) {
      Home newHome = home.toBuilder().setName(action.name).build();
      dispatcher.dispatchObject(new UpdateHomeAsyncAction(newHome), parentAction.getPromise());
      parentAction.getPromise().release();
   }
}
