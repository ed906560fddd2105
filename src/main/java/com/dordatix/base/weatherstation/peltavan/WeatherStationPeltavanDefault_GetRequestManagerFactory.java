/*
 * Dagger factory for the WeatherStationRequestManager binding. Each get() resolves the weather
 * station API, the stations notifier, the forecasts notifier and the time server from their
 * providers, and hands them to the module's createRequestManager. Nothing is cached here, so every
 * get() builds through the module again. Any sharing of one instance comes from scoping outside
 * this class.
 */
package com.dordatix.base.weatherstation.peltavan;

import com.dordatix.base.tools.TimeServer;
import com.dordatix.base.weatherstation.api.WeatherStationApi;
import com.dordatix.base.weatherstation.peltavan.managers.WeatherStationRequestManager;
import com.dordatix.base.weatherstation.peltavan.notifiers.ForecastsNotifier;
import com.dordatix.base.weatherstation.peltavan.notifiers.WeatherStationsNotifier;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherStationPeltavanDefault_GetRequestManagerFactory implements Factory {
    public final Provider<ForecastsNotifier> forecastsNotifierProvider;
    public final WeatherStationPeltavanDefault module;
    public final Provider<TimeServer> timeServerProvider;
    public final Provider<WeatherStationApi> weatherStationApiProvider;
    public final Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;

    public WeatherStationPeltavanDefault_GetRequestManagerFactory(WeatherStationPeltavanDefault module, Provider<WeatherStationApi> weatherStationApiProvider, Provider<WeatherStationsNotifier> weatherStationsNotifierProvider, Provider<ForecastsNotifier> forecastsNotifierProvider, Provider<TimeServer> timeServerProvider) {
        this.module = module;
        this.weatherStationApiProvider = weatherStationApiProvider;
        this.weatherStationsNotifierProvider = weatherStationsNotifierProvider;
        this.forecastsNotifierProvider = forecastsNotifierProvider;
        this.timeServerProvider = timeServerProvider;
    }

    @Override
    public Object get() {
        // Java evaluates the arguments left to right, so the four providers are resolved in
        // constructor-parameter order before the module method runs.
        WeatherStationRequestManager manager = this.module.createRequestManager(this.weatherStationApiProvider.get(), this.weatherStationsNotifierProvider.get(), this.forecastsNotifierProvider.get(), this.timeServerProvider.get());
        // The module's result passes through WidgetUtils.checkNotNull with the non-@Nullable
        // @Provides message before it is returned.
        WidgetUtils.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
