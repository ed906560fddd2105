/*
 * Sends the weather-station requests through the authenticated request path inherited from
 * BaseApiImpl. Each method fills a parameter map, picks its endpoint from the inherited urlBuilder
 * and hands the map, the listener and a TypeReference naming the expected GenericResponse type to
 * sendAuthRequest. Optional arguments are put in the map only when set, so a null argument means
 * the key is absent from the request.
 */
package com.dordatix.base.weatherstation.api.impl;

import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.api.impl.BaseApiImpl;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.base.weatherstation.api.WeatherStationApi;
import com.dordatix.base.weatherstation.api.models.Forecast;
import com.dordatix.base.weatherstation.api.models.StationsData;
import com.dordatix.base.weatherstation.models.devices.ZalleVex;
import com.dordatix.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.base.weatherstation.models.zallevex.ZalleVexProfile;
import com.dordatix.base.weatherstation.models.modules.WeatherStationAnemometer;
import com.dordatix.base.weatherstation.models.modules.WeatherStationIndoor;
import com.dordatix.base.weatherstation.models.modules.WeatherStationOutdoor;
import com.dordatix.base.weatherstation.models.modules.WeatherStationRainGauge;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.utils.mapper.TypeReference;

import java.util.EnumSet;
import java.util.HashMap;

public class WeatherStationApiImpl extends BaseApiImpl implements WeatherStationApi {

    public WeatherStationApiImpl(UrlBuilder urlBuilder, AuthManager authManager, HttpClient httpClient, Mapper mapper,
                                 ApplicationParameters applicationParameters) {

        super(urlBuilder, authManager, httpClient, mapper, applicationParameters);

        // Registers these device and module model classes on the same mapper passed to the
        // superclass, once per instance.
        mapper.registerTypes(WeatherStationMain.class, ZalleVex.class, WeatherStationAnemometer.class, WeatherStationIndoor.class, WeatherStationOutdoor.class, WeatherStationRainGauge.class);
    }

    /**
     * Overload not declared by WeatherStationApi; it sends only device_id, the same map as the
     * three-argument form given a null module_id.
     */
    public void getForecast(String device_id, GenericListener<GenericResponse<Forecast>> callback) {

        HashMap<String, Object> param = new HashMap<>();
        param.put("device_id", device_id);

        // The empty anonymous subclass records GenericResponse<Forecast> as its generic
        // superclass, which Java keeps at runtime, unlike the type argument of a plain instance.
        sendAuthRequest(urlBuilder.getForecastUrl(), param, callback, new TypeReference<GenericResponse<Forecast>>() {
        });
    }

    @Override
    public void getForecast(String device_id, String module_id, GenericListener<GenericResponse<Forecast>> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("device_id", device_id);

        if (module_id != null) {
            param.put("module_id", module_id);
        }

        sendAuthRequest(urlBuilder.getForecastUrl(), param, callback, new TypeReference<GenericResponse<Forecast>>() {
        });
    }

    @Override
    public void getStationsData(String device_id, EnumSet<DeviceType> types, Boolean favorites, GenericListener<GenericResponse<StationsData>> callback) {
        HashMap<String, Object> param = new HashMap<>();

        // Unlike the five-argument overload below, this one always sends data_amount "app".
        param.put("data_amount", "app");

        if (device_id != null) {
            param.put("device_id", device_id);
        }

        if (types != null) {
            // The EnumSet is put in the map as it is; its encoding is left to the request layer.
            param.put("devices_type", types);
        }

        // get_favorites is sent as the string "true" only for Boolean.TRUE; both null and false
        // leave the key out instead of sending false.
        if (favorites != null && favorites) {
            param.put("get_favorites", "true");
        }

        sendAuthRequest(urlBuilder.getStationsDataUrl(), param, callback,
                new TypeReference<GenericResponse<StationsData>>() {
                });
    }

    @Override
    public void setZalleVexProfile(String deviceId, ZalleVexProfile zalleVexProfile, GenericListener<GenericResponse<Void>> callback) {
        HashMap<String, Object> param = new HashMap<>();

        param.put("device_id", deviceId);
        // Both keys are always set, even when an argument is null.
        param.put("profile", zalleVexProfile);

        sendAuthRequest(urlBuilder.getZalleVexProfileUrl(), param, callback, new TypeReference<GenericResponse<Void>>() {});
    }

    /**
     * Overload not in the interface: it adds an optional module_id filter but sends no data_amount
     * key, and otherwise builds the same map as the four-argument version.
     */
    public void getStationsData(String device_id, EnumSet<DeviceType> types, String module_id, Boolean favorites, final GenericListener<GenericResponse<StationsData>> callback) {

        final HashMap<String, Object> param = new HashMap<>();

        if (device_id != null) {
            param.put("device_id", device_id);
        }

        if (types != null) {
            param.put("devices_type", types);
        }

        if (module_id != null) {
            param.put("module_id", module_id);
        }

        if (favorites != null && favorites) {
            param.put("get_favorites", "true");
        }

        sendAuthRequest(urlBuilder.getStationsDataUrl(), param, callback, new TypeReference<GenericResponse<StationsData>>(){});
    }
}
