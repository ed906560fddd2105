/*
 * Prepares a partial home holding the home id and a module list. It dispatches that home as a
 * SetHomeDataAction in IGNORED mode through a fresh promise, whose completion is a
 * PlaceModulesCompletion and whose error handler is a PlaceModulesRetryHandler. The handler
 * returns the home unchanged immediately.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.peltavan.actions.parameters.SetHomeDataAction;
import com.dordatix.base.peltavan.actions.parameters.UpdateMode;
import com.dordatix.base.peltavan.actions.parameters.homes.home.PlaceModulesInRoomAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.peltavan.placemodules.PlaceModulesCompletion;
import app.peltavan.placemodules.PlaceModulesRetryHandler;

public class PlaceModulesInRoomHandler implements ActionHandler<Home, PlaceModulesInRoomAction> {

   @Override
   public final ActionResult handle(final Dispatcher dispatcher, Home home, PlaceModulesInRoomAction action, final Action parentAction) {
      ArrayList newModules = new ArrayList();
      List<Module> modules = home.modules();
      if (modules != null) {
         Iterator<Module> iterator = modules.iterator();
         if (iterator.hasNext()) {
            iterator.next();
            // any module in the home aborts with a NullPointerException
            throw null;
         }
      }

      // This point is reached only when the home's module list is null or empty, so the home sent
      // here carries an empty module list.
      Home updateHome = Home.builder()
            .setId(home.homeId())
            .setModules(ImmutableList.copyOf(newModules))
            .build();
      // The parent promise is retained here and handed to both the completion and the retry
      // handler, the latter with a starting value of 0. This method never releases it itself.
      parentAction.getPromise().retain();
      dispatcher.newPromiseBuilder()
            .withCompletion(new PlaceModulesCompletion(this, dispatcher, parentAction, action))
            .withErrorHandler(new PlaceModulesRetryHandler(parentAction, 0))
            .dispatchObject(new SetHomeDataAction(updateHome, UpdateMode.IGNORED));

      return new ActionResult<>(home);
   }
}
