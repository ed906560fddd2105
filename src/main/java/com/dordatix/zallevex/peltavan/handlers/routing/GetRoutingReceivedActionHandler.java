/*
 * Applies a routing result: copies the current HCApplicationState through its builder, replaces
 * only the routing state with the action's value, and returns the new state with an empty list of
 * follow-up actions.
 */
package com.dordatix.zallevex.peltavan.handlers.routing;

import com.dordatix.zallevex.peltavan.actions.routing.GetRoutingReceivedAction;
import com.dordatix.zallevex.peltavan.models.HCApplicationState;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

import java.util.Collections;

public class GetRoutingReceivedActionHandler implements ActionHandler<HCApplicationState, GetRoutingReceivedAction> {
    public GetRoutingReceivedActionHandler() {
    }
    @Override
    public final ActionResult handle(final Dispatcher<?> iDispatcher, HCApplicationState iApplicationState, GetRoutingReceivedAction iAction, Action<?> iActionPromiseProvider) {

        HCApplicationState.Builder builder = iApplicationState.toBuilder();
        // setRoutingState throws NullPointerException if the action carries a null state.
        builder.setRoutingState(iAction.routingState);

        return new ActionResult<HCApplicationState>(builder.build(), Collections.emptyList());
    }
}
