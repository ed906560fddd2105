/*
 * Completes a user fetch: the user carried by the received action becomes the new state.
 */
package com.dordatix.base.peltavan.action.handlers.user;

import com.dordatix.base.models.user.User;
import com.dordatix.base.peltavan.action.actions.user.GetUserReceivedAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class GetUserReceivedActionHandler implements ActionHandler<User, GetUserReceivedAction> {
    @Override
    public final ActionResult<User> handle(final Dispatcher<?> dispatcher, final User state, GetUserReceivedAction request, final Action<?> action) {

            // The current state is ignored and replaced outright, and no follow-up actions are
            // built.
            return new ActionResult<>(request.user);

    }
}
