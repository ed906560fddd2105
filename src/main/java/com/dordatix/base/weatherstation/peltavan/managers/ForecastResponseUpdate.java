/*
 * Finishes one station's forecast request on the manager's queue. It clears that station's pending
 * flag, passes the response to the forecast listeners registered under the station id, then
 * removes them.
 */
package com.dordatix.base.weatherstation.peltavan.managers;

import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.weatherstation.api.models.Forecast;
import com.dordatix.utils.tools.ListenerMap;

class ForecastResponseUpdate implements Runnable {
    final WeatherStationRequestManagerImpl impl;
    final String stationId;
    final GenericResponse response;

    ForecastResponseUpdate(GenericResponse response, WeatherStationRequestManagerImpl impl, String station) {
        this.impl = impl;
        this.stationId = station;
        this.response = response;
    }

    @Override
    public void run() {
        impl.forecastRequestPending.put(stationId, false);
        impl.forecastListeners.notifyListeners(stationId, new ListenerMap.ListenerCall<GenericListener<GenericResponse<Forecast>>>() {
            @Override
            public void call(GenericListener<GenericResponse<Forecast>> value) {
                value.onResponse(response);
            }
        }, null);
        // Listeners are dropped after the call, so each one gets a single result, and a later
        // requestHomeData call registers anew.
        impl.forecastListeners.removeListeners(stationId);
    }
}
