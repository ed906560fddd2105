/*
 * Creates weather station services. createLoadingStateManager returns a WSLoadingStateManager.
 * createWeatherStationApi builds a WeatherStationApiImpl from the URL builder, auth manager, HTTP
 * client, mapper and application parameters. Each call returns a new instance.
 */
package com.dordatix.base.weatherstation;

import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.base.weatherstation.api.WeatherStationApi;
import com.dordatix.base.weatherstation.api.impl.WeatherStationApiImpl;
import com.dordatix.base.weatherstation.utils.LoadingStateManager;
import com.dordatix.base.weatherstation.utils.WSLoadingStateManager;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;

public class WeatherStationModuleDefault {

    /**
     * WeatherStationModuleDefault_LoadingStateManagerFactory calls this on every get.
     */
    public LoadingStateManager createLoadingStateManager() {
        return new WSLoadingStateManager();
    }

    public WeatherStationApi createWeatherStationApi(
            UrlBuilder urlBuilder,
            AuthManager authManager,
            HttpClient httpClient,
            Mapper mapper,
            ApplicationParameters parameters,
            LoadingStateManager loadingStateManager
    ) {
        return new WeatherStationApiImpl(urlBuilder, authManager, httpClient, mapper, parameters);
    }
}
