/*
 * Dagger factory with no dependencies. Its get() asks the module's createWeatherStationsNotifier
 * for a WeatherStationsNotifier, checks it against null and returns it, calling the module anew on
 * each get().
 */
package com.dordatix.base.weatherstation.peltavan;

import com.dordatix.base.weatherstation.peltavan.notifiers.WeatherStationsNotifier;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

public final class WeatherStationPeltavanDefault_GetWeatherStationNotifierFactory implements Factory {
    public final WeatherStationPeltavanDefault module;

    public WeatherStationPeltavanDefault_GetWeatherStationNotifierFactory(WeatherStationPeltavanDefault module) {
        this.module = module;
    }

    @Override
    public Object get() {
        WeatherStationsNotifier notifier = this.module.createWeatherStationsNotifier();
        WidgetUtils.checkNotNull(notifier, "Cannot return null from a non-@Nullable @Provides method");
        return notifier;
    }
}
