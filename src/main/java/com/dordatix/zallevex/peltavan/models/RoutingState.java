/*
 * Routing targets chosen by the routing handlers; eUnknown is the builder's default.
 */
package com.dordatix.zallevex.peltavan.models;

public enum RoutingState {
    eUnknown,
    eRoutingDASH,
    eRoutingInstall,
    eRoutingLoginScreen,
    eRoutingNoConnection,
    eRoutingTooManyRequest,
    eRoutingEventIsHandled,
    eRoutingConsent;

}
