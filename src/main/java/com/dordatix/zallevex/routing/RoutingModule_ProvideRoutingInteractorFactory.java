/*
 * Builds the routing interactor from the dispatcher, routing manager and error manager. The module
 * argument plays no part in the result.
 */
package com.dordatix.zallevex.routing;

import androidx.annotation.NonNull;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.kit.routing.RoutingManager;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;


public final class RoutingModule_ProvideRoutingInteractorFactory {
    @NonNull
    public static RoutingInteractor provideRoutingInteractor(final RoutingModule module,
                                                             @NonNull final GlobalDispatcher dispatcher,
                                                             final RoutingManager routingManager,
                                                             @NonNull final FormattedErrorManager errorManager) {
        // Each call returns a separate instance with its own main-thread handler and its own
        // lastState.
        return new RoutingInteractorImpl(dispatcher, routingManager, errorManager);
    }
}
