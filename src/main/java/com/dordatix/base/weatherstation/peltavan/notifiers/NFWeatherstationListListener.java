/*
 * Callback that receives the full station list whenever WeatherStationsNotifier reports that the
 * collection was replaced.
 */
package com.dordatix.base.weatherstation.peltavan.notifiers;

import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.peltavan.notifiers.listeners.NotifierListener;
import com.google.common.collect.ImmutableList;

public interface NFWeatherstationListListener extends NotifierListener {
    void onWeatherStationsChanged(ImmutableList<WeatherStation> list);
}
