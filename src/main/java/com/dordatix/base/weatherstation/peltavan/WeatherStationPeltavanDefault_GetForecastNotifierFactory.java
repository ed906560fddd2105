/*
 * Dagger factory that returns a new ForecastsNotifier from the module's createForecastsNotifier on
 * every get. The result goes through WidgetUtils.requireNonNull with the @Provides message before
 * it is returned.
 */
package com.dordatix.base.weatherstation.peltavan;

import com.dordatix.base.weatherstation.peltavan.notifiers.ForecastsNotifier;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

public final class WeatherStationPeltavanDefault_GetForecastNotifierFactory implements Factory<ForecastsNotifier> {
  public final WeatherStationPeltavanDefault module;

  public WeatherStationPeltavanDefault_GetForecastNotifierFactory(
      WeatherStationPeltavanDefault module) {
    this.module = module;
  }

  @Override
  public ForecastsNotifier get() {
    ForecastsNotifier result = module.createForecastsNotifier();
    WidgetUtils.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
