/*
 * Carries the weather stations taken from a response, plus the station id the request was scoped
 * to; the received handler uses that id to decide whether to merge into or replace the current
 * list.
 */
package com.dordatix.base.weatherstation.peltavan.action.stations.actions;

import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.base.weatherstation.peltavan.action.WeatherStationBaseAction;
import com.google.common.collect.ImmutableList;

public class GetStationDataReceivedAction extends WeatherStationBaseAction {

  public final ImmutableList<WeatherStation> stations;

  public GetStationDataReceivedAction(final ImmutableList<WeatherStation> stations, final String stationId) {
    super(stationId);
    this.stations = stations;
  }
}
