/*
 * Dagger factory for the BaseWeatherStationNotifier binding, which the module's createBaseNotifier
 * builds from the stations notifier and the forecasts notifier. The dispatcher factory in this
 * package takes a provider of this notifier type, and the request manager factory takes the same
 * two notifier inputs.
 */
package com.dordatix.base.weatherstation.peltavan;

import com.dordatix.base.weatherstation.peltavan.notifiers.BaseWeatherStationNotifier;
import com.dordatix.base.weatherstation.peltavan.notifiers.ForecastsNotifier;
import com.dordatix.base.weatherstation.peltavan.notifiers.WeatherStationsNotifier;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherStationPeltavanDefault_GetWeatherStationGlobalNotifierFactory implements Factory {
    public final Provider<ForecastsNotifier> forecastsNotifierProvider;
    public final WeatherStationPeltavanDefault module;
    public final Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;

    public WeatherStationPeltavanDefault_GetWeatherStationGlobalNotifierFactory(WeatherStationPeltavanDefault module, Provider<WeatherStationsNotifier> weatherStationsNotifierProvider, Provider<ForecastsNotifier> forecastsNotifierProvider) {
        this.module = module;
        this.weatherStationsNotifierProvider = weatherStationsNotifierProvider;
        this.forecastsNotifierProvider = forecastsNotifierProvider;
    }

    @Override
    public Object get() {
        // Both providers are called on every get(), so whether the stations and forecasts
        // notifiers are shared depends on their own bindings, not on this class.
        BaseWeatherStationNotifier notifier = this.module.createBaseNotifier(this.weatherStationsNotifierProvider.get(), this.forecastsNotifierProvider.get());
        WidgetUtils.checkNotNull(notifier, "Cannot return null from a non-@Nullable @Provides method");
        return notifier;
    }
}
