package com.dordatix.zallevex.peltavan;

import com.dordatix.base.peltavan.notifier.GlobalNotifier;
import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.base.weatherstation.peltavan.notifiers.BaseWeatherStationNotifier;
import com.dordatix.zallevex.peltavan.notifiers.RoutingNotifier;

/**
 * Global notifier of the app. It keeps the three notifiers the app state is split into: routing,
 * user and weather stations. HCGlobalDispatcher hands each of them its part of the state.
 */
public class HCGlobalNotifier extends GlobalNotifier {
    public final RoutingNotifier routingNotifier;
    public final UserNotifier userNotifier;
    public final BaseWeatherStationNotifier weatherStationNotifier;

    public HCGlobalNotifier(RoutingNotifier routingNotifier, UserNotifier userNotifier,
                            BaseWeatherStationNotifier weatherStationNotifier) {
        this.routingNotifier = routingNotifier;
        this.userNotifier = userNotifier;
        this.weatherStationNotifier = weatherStationNotifier;
    }
}
