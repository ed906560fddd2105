/*
 * Immutable action carrying the RoutingState picked by GetRoutingActionHandler, which
 * GetRoutingReceivedActionHandler then copies into the application state.
 */
package com.dordatix.zallevex.peltavan.actions.routing;

import com.dordatix.zallevex.peltavan.actions.HCApplicationStateBaseAction;
import com.dordatix.zallevex.peltavan.models.RoutingState;

public class GetRoutingReceivedAction extends HCApplicationStateBaseAction {
    public final RoutingState routingState;

    public GetRoutingReceivedAction(RoutingState iRoutingState) {
        routingState = iRoutingState;
    }
}
