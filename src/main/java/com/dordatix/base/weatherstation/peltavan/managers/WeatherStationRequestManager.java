/*
 * Declares the requests the station handlers issue; each method reports its result or error
 * through the given listener. requestStationData covers all stations and requestHomeStationData
 * scopes the request to one home id. Both take the device types to include and a refresh flag,
 * which the handler copies from GetStationDataAction.
 */
package com.dordatix.base.weatherstation.peltavan.managers;

import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.weatherstation.api.models.StationsData;

import java.util.EnumSet;

public interface WeatherStationRequestManager {

  public void requestStationData(
      EnumSet<DeviceType> deviceTypes,
      boolean refresh,
      GenericListener<GenericResponse<StationsData>> listener);

  public void requestHomeStationData(
      String homeId,
      EnumSet<DeviceType> deviceTypes,
      boolean refresh,
      GenericListener<GenericResponse<StationsData>> listener);

  void requestStationDataByType(EnumSet<DeviceType> deviceTypes,
                                                      GenericListener<GenericResponse<StationsData>> listener);

  void requestHomeData(String homeId, GenericListener listener);
}
