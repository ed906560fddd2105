package com.dordatix.zallevex.peltavan;

import com.dordatix.base.kit.core.KitPeltavanProvider;
import com.dordatix.base.peltavan.dispatchers.UserDispatcher;
import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.base.weatherstation.peltavan.dispatchers.BaseWeatherStationDispatcher;
import com.dordatix.base.weatherstation.peltavan.managers.WeatherStationRequestManager;
import com.dordatix.base.weatherstation.peltavan.notifiers.BaseWeatherStationNotifier;
import com.dordatix.peltavan.errors.ErrorsNotifier;
import com.dordatix.zallevex.peltavan.actions.routing.GetRoutingAction;
import com.dordatix.zallevex.peltavan.actions.routing.GetRoutingReceivedAction;
import com.dordatix.zallevex.peltavan.dispatchers.ApplicationStateDispatcher;
import com.dordatix.zallevex.peltavan.handlers.routing.GetRoutingActionHandler;
import com.dordatix.zallevex.peltavan.handlers.routing.GetRoutingReceivedActionHandler;
import com.dordatix.zallevex.peltavan.notifiers.RoutingNotifier;

/**
 * Peltavan bindings of the app: the routing state (application state) dispatcher and notifier and
 * the global dispatcher and notifier built on them. The generated factories call these methods.
 */
public class HCPeltavanModule {

    public RoutingNotifier routingNotifier() {
        return new RoutingNotifier();
    }

    /**
     * Routing is asked with GetRoutingAction, answered with GetRoutingReceivedAction.
     */
    public ApplicationStateDispatcher applicationStateDispatcher(WeatherStationRequestManager requestManager) {
        ApplicationStateDispatcher dispatcher = new ApplicationStateDispatcher();
        dispatcher.registerHandler(GetRoutingAction.class, new GetRoutingActionHandler(requestManager));
        dispatcher.registerHandler(GetRoutingReceivedAction.class, new GetRoutingReceivedActionHandler());
        return dispatcher;
    }

    public HCGlobalNotifier globalNotifier(RoutingNotifier routingNotifier, UserNotifier userNotifier,
                                           BaseWeatherStationNotifier baseWeatherStationNotifier) {
        return new HCGlobalNotifier(routingNotifier, userNotifier, baseWeatherStationNotifier);
    }

    public HCGlobalDispatcher globalDispatcher(ErrorsNotifier errorsNotifier, HCGlobalNotifier globalNotifier,
                                               ApplicationStateDispatcher applicationStateDispatcher,
                                               UserDispatcher userDispatcher,
                                               BaseWeatherStationDispatcher baseWeatherStationDispatcher,
                                               KitPeltavanProvider kitPeltavanProvider) {
        return new HCGlobalDispatcher(errorsNotifier, globalNotifier, applicationStateDispatcher, userDispatcher,
                baseWeatherStationDispatcher, kitPeltavanProvider.dispatcher);
    }
}
