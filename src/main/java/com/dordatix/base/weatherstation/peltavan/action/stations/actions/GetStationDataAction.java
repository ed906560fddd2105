/*
 * Describes a request for station data: which device types to ask for and whether to refresh.
 */
package com.dordatix.base.weatherstation.peltavan.action.stations.actions;

import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.weatherstation.peltavan.action.WeatherStationBaseAction;

import java.util.EnumSet;

public class GetStationDataAction extends WeatherStationBaseAction {

  public final EnumSet<DeviceType> deviceTypes;
  public final boolean refresh;

  /**
   * Passes null for the device types and true for refresh.
   */
  public GetStationDataAction() {
    this(null, true);
  }

  public GetStationDataAction(EnumSet deviceTypes, boolean refresh) {
    super(null);
    this.deviceTypes = deviceTypes;
    this.refresh = refresh;
  }
}
