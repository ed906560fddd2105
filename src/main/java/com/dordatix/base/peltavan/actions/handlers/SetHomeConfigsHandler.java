/*
 * Handles a SetHomeConfigsAction by casting the model and parameters and constructing an
 * UpdateHomeConfigAction with a null argument. It then throws NullPointerException instead of
 * returning an ActionResult.
 */
package com.dordatix.base.peltavan.actions.handlers;

import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.actions.parameters.SetHomeConfigsAction;
import com.dordatix.base.peltavan.actions.parameters.homes.home.UpdateHomeConfigAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class SetHomeConfigsHandler implements ActionHandler {
    public final HomeApi homeApi;

    public SetHomeConfigsHandler(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public final ActionResult handle(Dispatcher dispatcher, Object model, Object parameters, final Action action) {
        final Home home = (Home) model;

        final SetHomeConfigsAction initialAction = (SetHomeConfigsAction) parameters;

        new UpdateHomeConfigAction(null);
        // There is no updated home to work on, so this always fails
        throw new NullPointerException();
    }
}
