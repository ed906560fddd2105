package com.dordatix.zallevex.peltavan.actions.routing;

import com.dordatix.zallevex.peltavan.actions.HCApplicationStateBaseAction;

/**
 * Carries no data; its handler fetches ZalleVex station data to pick a routing state.
 */
public class GetRoutingAction  extends HCApplicationStateBaseAction {
}
