/*
 * Builds a BaseWeatherStationNotifier with two children, the stations notifier and the forecasts
 * notifier. Each child is attached with a reducer that picks out its own part of a
 * BaseWeatherStationData: the station list or the forecasts.
 */
package com.dordatix.zallevex.dagger;

import com.dordatix.base.weatherstation.peltavan.models.BaseWeatherStationData;
import com.dordatix.base.weatherstation.peltavan.notifiers.BaseWeatherStationNotifier;
import com.dordatix.base.weatherstation.peltavan.notifiers.ForecastsNotifier;
import com.dordatix.base.weatherstation.peltavan.notifiers.WeatherStationsNotifier;
import com.dordatix.peltavan.notifiers.Notifier;


public final class HCModuleDefault_GetWeatherStationGlobalNotifierFactory {

    public static BaseWeatherStationNotifier provideWeatherStationGlobalNotifier(HCModuleDefault module, WeatherStationsNotifier weatherStationsNotifier, ForecastsNotifier forecastsNotifier) {
        BaseWeatherStationNotifier baseWeatherStationNotifier = new BaseWeatherStationNotifier();
        baseWeatherStationNotifier.addChild(weatherStationsNotifier, new Notifier.Reducer() {
            // The input is cast to BaseWeatherStationData, so passing any other object type throws
            // ClassCastException.
            public final Object reduce(Object o) {
                return ((BaseWeatherStationData) o).weatherStations();
            }
        });
        baseWeatherStationNotifier.addChild(forecastsNotifier, new Notifier.Reducer() {
            public final Object reduce(Object o) {
                return ((BaseWeatherStationData) o).forecasts();
            }
        });
        return baseWeatherStationNotifier;
    }

}
