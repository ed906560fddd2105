/*
 * Carries a fetched forecast and its station id back through the dispatcher, where the forecast
 * handler stores it under that id in the forecast map.
 */
package com.dordatix.base.weatherstation.peltavan.action.forecast.actions;

import com.dordatix.base.weatherstation.peltavan.action.WeatherStationBaseAction;

public class GetForecastReceivedAction extends WeatherStationBaseAction {

    public final com.dordatix.base.weatherstation.api.models.Forecast forecast;

    public GetForecastReceivedAction(String id, com.dordatix.base.weatherstation.api.models.Forecast forecast) {
        super(id);
        this.forecast = forecast;
    }
}
