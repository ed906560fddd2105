/*
 * Forwards a thermostat mode change to the home API and returns the current home unchanged, so any
 * state change is left to later actions. The action's promise is retained before the asynchronous
 * call and released once in either callback. It therefore stays held until the API answers.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.home;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction;
import com.dordatix.base.peltavan.actions.parameters.homes.home.SetThermModeAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

@SuppressWarnings("FieldCanBeLocal")
public class SetThermModeHandler implements ActionHandler {
  public final HomeApi api;

  public SetThermModeHandler(HomeApi api) {
    this.api = api;
  }

  @Override
  public final ActionResult handle(final Dispatcher dispatcher, Object object, Object param, final Action action) {
    Home home = (Home) object;
    BaseHomeAction data = (SetThermModeAction) param;

    // This comes before the API call so that each release in the listener is matched by an earlier
    // retain.
    action.getPromise().retain();
    String homeId = data.getHomeId();
    api.setThermMode(homeId, null, null, null, null, new GenericListener<GenericResponse<Void>>() {
      @Override
      public void onSuccess(GenericResponse<Void> response) {
        action.getPromise().release();
      }

      @Override
      public boolean onError(RequestError error, boolean processed) {
        // The error goes to the dispatcher with false, and its verdict is returned; the promise is
        // released only after the error has been handled.
        boolean errorProcessed = dispatcher.handleError(action, error, false);
        action.getPromise().release();
        return errorProcessed;
      }
    });

    return new ActionResult<>(home);
  }
}
