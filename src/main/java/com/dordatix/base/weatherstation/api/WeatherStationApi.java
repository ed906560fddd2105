/*
 * Declares the weather-station requests as asynchronous calls. Each method takes its inputs plus a
 * listener and returns nothing, so every result reaches the caller only through the listener's
 * GenericResponse, including the Void response of the profile update.
 */
package com.dordatix.base.weatherstation.api;

import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.api.BaseApi;
import com.dordatix.base.weatherstation.api.models.Forecast;
import com.dordatix.base.weatherstation.api.models.StationsData;
import com.dordatix.base.weatherstation.models.zallevex.ZalleVexProfile;

import java.util.EnumSet;

public interface WeatherStationApi extends BaseApi {

    void getForecast(String deviceId, String moduleId, GenericListener<GenericResponse<Forecast>> listener);

    void getStationsData(String deviceId, EnumSet<DeviceType> devicesType, Boolean getFavorites, GenericListener<GenericResponse<StationsData>> listener);

    void setZalleVexProfile(String deviceId, ZalleVexProfile zalleVexProfile, GenericListener<GenericResponse<Void>> listener);

}
