/*
 * Argument-free callback fired by WeatherStationsNotifier when a station entry is updated.
 */
package com.dordatix.base.weatherstation.peltavan.notifiers;

import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

public interface NFWeatherstationListener extends NotifierListener {
    void onWeatherStationChanged();
}
