/*
 * Dagger factory that calls the module's createLoadingStateManager on every get, so each request
 * yields a new WSLoadingStateManager. The result goes through WidgetUtils.requireNonNull with the
 * @Provides message before it is returned.
 */
package com.dordatix.base.weatherstation;

import com.dordatix.base.weatherstation.utils.LoadingStateManager;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

public final class WeatherStationModuleDefault_LoadingStateManagerFactory implements Factory<LoadingStateManager> {
  public final WeatherStationModuleDefault module;

  public WeatherStationModuleDefault_LoadingStateManagerFactory(WeatherStationModuleDefault module) {
    this.module = module;
  }

  @Override
  public LoadingStateManager get() {
    LoadingStateManager result = module.createLoadingStateManager();
    WidgetUtils.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
