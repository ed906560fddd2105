/*
 * Handles GetUserReceivedAction by ignoring the dispatcher, the current user and both actions, and
 * returning an ActionResult that wraps null rather than a rebuilt user.
 */
package com.dordatix.base.peltavan.actions.handlers.user;

import com.dordatix.base.model.user.User;
import com.dordatix.base.peltavan.actions.parameters.user.GetUserReceivedAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class GetUserReceivedActionHandler implements ActionHandler<User, GetUserReceivedAction> {

    @Override
    public final ActionResult handle(Dispatcher dispatcher, User user, GetUserReceivedAction action, Action sourceAction) {
        // Produces no updated user.
        return new ActionResult<>(null);
    }
}
