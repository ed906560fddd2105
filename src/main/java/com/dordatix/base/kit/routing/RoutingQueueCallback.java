/*
 * Completion callback that keeps processRoutes working through its queue: after a dispatch
 * finishes without errors, it calls processRoutes again with the same list, from which the
 * finished action has already been removed. When errors occurred it does nothing.
 */
package com.dordatix.base.kit.routing;

import com.dordatix.peltavan.actions.ActionCompletion;

import java.util.ArrayList;

public final class RoutingQueueCallback implements ActionCompletion {

    public final RoutingManager manager;
    public final RoutingManager.RoutingModel model;
    public final ArrayList pendingActions;

    public RoutingQueueCallback(final RoutingManager manager, final RoutingManager.RoutingModel model, final ArrayList pendingActions) {
        this.manager = manager;
        this.model = model;
        this.pendingActions = pendingActions;
    }

    @Override
    public void onFinished(final boolean hasErrors) {
        if (!hasErrors) {
            manager.processRoutes(model, pendingActions);
        }
    }

}
