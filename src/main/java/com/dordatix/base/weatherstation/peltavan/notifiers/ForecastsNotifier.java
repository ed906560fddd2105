package com.dordatix.base.weatherstation.peltavan.notifiers;

import com.dordatix.base.weatherstation.api.models.Forecast;
import com.dordatix.peltavan.notifiers.MapNotifierBase;
import com.dordatix.nuava.common.collect.ImmutableMap;

/**
 * Map notifier of forecasts keyed by String, reporting through NFForecastListener.
 */
public class ForecastsNotifier extends MapNotifierBase<String, Forecast, ImmutableMap<String, Forecast>, NFForecastListener> {
}
