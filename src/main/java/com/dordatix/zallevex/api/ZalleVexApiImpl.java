/*
 * Overrides both stations-data requests to build the query map itself. Each request is sent as an
 * authenticated request to the stations-data URL, and the result is delivered to the listener as
 * GenericResponse<StationsData>. Null arguments are left out of the map, and the favorites flag is
 * added only when true. Only the overload without a module id also sends "data_amount" set to
 * "app".
 */
package com.dordatix.zallevex.api;

import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.base.weatherstation.api.impl.WeatherStationApiImpl;
import com.dordatix.base.weatherstation.api.models.StationsData;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.utils.mapper.TypeReference;

import java.util.EnumSet;
import java.util.HashMap;

/**
 * ZalleVex related API calls.
 */
public class ZalleVexApiImpl extends WeatherStationApiImpl {

    /**
     * Passes every collaborator unchanged to the weather-station base implementation.
     */
    public ZalleVexApiImpl(UrlBuilder urlBuilder, AuthManager authManager, HttpClient httpClient, Mapper mapper, ApplicationParameters applicationParameters) {
        super(urlBuilder, authManager, httpClient, mapper, applicationParameters);
    }

    @Override
    public final void getStationsData(final String deviceId, final EnumSet<DeviceType> deviceTypes, Boolean getFavorites, GenericListener<GenericResponse<StationsData>> genericListener) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("data_amount", "app");
        if (deviceId != null) {
            parameters.put("device_id", deviceId);
        }
        if (deviceTypes != null) {
            // The EnumSet object itself is placed in the map, not a string built from it.
            parameters.put("devices_type", deviceTypes);
        }
        // Both a null and a false Boolean omit the parameter; only true sends the string "true".
        if (getFavorites != null && getFavorites) {
            parameters.put("get_favorites", "true");
        }

        final String url = this.urlBuilder.getStationsDataUrl();


        // The empty anonymous TypeReference subclass keeps the full generic type
        // GenericResponse<StationsData> available at runtime, so the mapper can build the nested
        // type.
        sendAuthRequest(url, parameters, genericListener, new TypeReference<GenericResponse<StationsData>>() {
        });
    }

    @Override
    public final void getStationsData(final String deviceId, final EnumSet<DeviceType> deviceTypes, final String moduleId, Boolean getFavorites, GenericListener<GenericResponse<StationsData>> genericListener) {
        HashMap<String, Object> parameters = new HashMap<>();
        if (deviceId != null) {
            parameters.put("device_id", deviceId);
        }
        if (deviceTypes != null) {
            parameters.put("devices_type", deviceTypes);
        }
        if (moduleId != null) {
            // Added only when a module id is given; with null the request matches the other
            // overload minus "data_amount".
            parameters.put("module_id", moduleId);
        }
        if (getFavorites != null && getFavorites) {
            parameters.put("get_favorites", "true");
        }

        final String url = this.urlBuilder.getStationsDataUrl();

        sendAuthRequest(url, parameters, genericListener, new TypeReference<GenericResponse<StationsData>>() {
        });
    }


}
