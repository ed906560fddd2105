/*
 * Supplies an ApplicationStateDispatcher by passing a WeatherStationRequestManager to
 * HCPeltavanModule.applicationStateDispatcher. The request manager is read from its provider on
 * each get(). The returned dispatcher goes through WidgetUtils.checkNotNull before it reaches the
 * caller, and this class keeps no copy of it.
 */
package com.dordatix.zallevex.peltavan;

import com.dordatix.base.weatherstation.peltavan.managers.WeatherStationRequestManager;
import com.dordatix.zallevex.peltavan.dispatchers.ApplicationStateDispatcher;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HCPeltavanModule_ApplicationStateDispatcherFactory
        implements Factory<ApplicationStateDispatcher> {
  public final HCPeltavanModule module;
  /**
   * The dispatcher's only dependency, which the graph supplies when this factory is constructed.
   */
  public final Provider<WeatherStationRequestManager> weatherStationRequestManagerProvider;

  public HCPeltavanModule_ApplicationStateDispatcherFactory(
          HCPeltavanModule module,
          Provider<WeatherStationRequestManager> weatherStationRequestManagerProvider) {
    this.module = module;
    this.weatherStationRequestManagerProvider = weatherStationRequestManagerProvider;
  }

  @Override
  public ApplicationStateDispatcher get() {
    // A new module call happens per get(), so whether callers share one dispatcher depends on the
    // module and on any scoping around this factory.
    ApplicationStateDispatcher dispatcher =
            module.applicationStateDispatcher(weatherStationRequestManagerProvider.get());
    WidgetUtils.checkNotNull(dispatcher,
            "Cannot return null from a non-@Nullable @Provides method");
    return dispatcher;
  }

}
