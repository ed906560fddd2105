/*
 * Dagger factory for the BaseWeatherStationDispatcher. It takes the combined notifier that the
 * global-notifier factory's type describes, the weather station API and the request manager, and
 * passes all three to the module's createDispatcher. Each get() resolves every provider and calls
 * the module again, and the result is null-checked before it is returned.
 */
package com.dordatix.base.weatherstation.peltavan;

import com.dordatix.base.weatherstation.api.WeatherStationApi;
import com.dordatix.base.weatherstation.peltavan.dispatchers.BaseWeatherStationDispatcher;
import com.dordatix.base.weatherstation.peltavan.managers.WeatherStationRequestManager;
import com.dordatix.base.weatherstation.peltavan.notifiers.BaseWeatherStationNotifier;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherStationPeltavanDefault_GetWeatherstationDispatcherFactory implements Factory {
    public final Provider<BaseWeatherStationNotifier> baseNotifierProvider;
    public final WeatherStationPeltavanDefault module;
    public final Provider<WeatherStationRequestManager> requestManagerProvider;
    public final Provider<WeatherStationApi> weatherStationApiProvider;

    public WeatherStationPeltavanDefault_GetWeatherstationDispatcherFactory(WeatherStationPeltavanDefault module, Provider<BaseWeatherStationNotifier> baseNotifierProvider, Provider<WeatherStationApi> weatherStationApiProvider, Provider<WeatherStationRequestManager> requestManagerProvider) {
        this.module = module;
        this.baseNotifierProvider = baseNotifierProvider;
        this.weatherStationApiProvider = weatherStationApiProvider;
        this.requestManagerProvider = requestManagerProvider;
    }

    @Override
    public Object get() {
        // The API reaches createDispatcher directly and also through the request manager, whose
        // own factory takes a WeatherStationApi provider too.
        BaseWeatherStationDispatcher dispatcher = this.module.createDispatcher(this.baseNotifierProvider.get(), this.weatherStationApiProvider.get(), this.requestManagerProvider.get());
        WidgetUtils.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
        return dispatcher;
    }
}
