/*
 * Callbacks through which a routing run reports its outcome: an error, login needed, routes ready,
 * completion, unauthorized access or pending consent.
 */
package com.dordatix.base.kit.routing;

import java.util.ArrayList;

public abstract class RoutingListener {

    public abstract void onError(Error errorResult);

    public abstract void onLoginRequired();

    public abstract void onRoutesReady(ArrayList routes);

    public abstract void onRoutingComplete();

    public abstract void onUnauthorized();

    public abstract void onConsentAccepted();

}
