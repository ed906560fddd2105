/*
 * Base for weather station actions, holding the target station id.
 */
package com.dordatix.base.weatherstation.peltavan.action;

public class WeatherStationBaseAction {

    public final String stationId;

    public WeatherStationBaseAction(final String stationId) {
        this.stationId = stationId;
    }
}
