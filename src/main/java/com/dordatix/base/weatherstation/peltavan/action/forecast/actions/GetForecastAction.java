/*
 * Request to fetch a forecast; its protected constructor leaves the station id null.
 */
package com.dordatix.base.weatherstation.peltavan.action.forecast.actions;

import com.dordatix.base.weatherstation.peltavan.action.WeatherStationBaseAction;

public class GetForecastAction extends WeatherStationBaseAction {

    protected GetForecastAction() {
        super(null);
    }
}
