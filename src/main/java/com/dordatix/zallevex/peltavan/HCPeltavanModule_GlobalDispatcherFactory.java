package com.dordatix.zallevex.peltavan;

import com.dordatix.base.kit.core.KitPeltavanProvider;
import com.dordatix.base.peltavan.dispatchers.UserDispatcher;
import com.dordatix.base.weatherstation.peltavan.dispatchers.BaseWeatherStationDispatcher;
import com.dordatix.peltavan.errors.ErrorsNotifier;
import com.dordatix.zallevex.peltavan.dispatchers.ApplicationStateDispatcher;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory of the global dispatcher binding. Every get() asks the providers for the six
 * parts and builds the dispatcher from them.
 */
public final class HCPeltavanModule_GlobalDispatcherFactory implements Factory<HCGlobalDispatcher> {
  public final HCPeltavanModule module;

  public final Provider<ErrorsNotifier> errorsNotifierProvider;

  public final Provider<HCGlobalNotifier> globalNotifierProvider;

  public final Provider<ApplicationStateDispatcher> applicationStateDispatcherProvider;

  public final Provider<UserDispatcher> userDispatcherProvider;

  public final Provider<BaseWeatherStationDispatcher> baseWeatherStationDispatcherProvider;

  public final Provider<KitPeltavanProvider> kitPeltavanProviderProvider;

  public HCPeltavanModule_GlobalDispatcherFactory(HCPeltavanModule module,
      Provider<ErrorsNotifier> errorsNotifierProvider, Provider<HCGlobalNotifier> globalNotifierProvider,
      Provider<ApplicationStateDispatcher> applicationStateDispatcherProvider,
      Provider<UserDispatcher> userDispatcherProvider,
      Provider<BaseWeatherStationDispatcher> baseWeatherStationDispatcherProvider,
      Provider<KitPeltavanProvider> kitPeltavanProviderProvider) {
    this.module = module;
    this.errorsNotifierProvider = errorsNotifierProvider;
    this.globalNotifierProvider = globalNotifierProvider;
    this.applicationStateDispatcherProvider = applicationStateDispatcherProvider;
    this.userDispatcherProvider = userDispatcherProvider;
    this.baseWeatherStationDispatcherProvider = baseWeatherStationDispatcherProvider;
    this.kitPeltavanProviderProvider = kitPeltavanProviderProvider;
  }

  @Override
  public HCGlobalDispatcher get() {
    return globalDispatcher(module, errorsNotifierProvider.get(), globalNotifierProvider.get(),
        applicationStateDispatcherProvider.get(), userDispatcherProvider.get(),
        baseWeatherStationDispatcherProvider.get(), kitPeltavanProviderProvider.get());
  }

  public static HCGlobalDispatcher globalDispatcher(HCPeltavanModule instance, ErrorsNotifier errorsNotifier,
      HCGlobalNotifier globalNotifier, ApplicationStateDispatcher applicationStateDispatcher,
      UserDispatcher userDispatcher, BaseWeatherStationDispatcher baseWeatherStationDispatcher,
      KitPeltavanProvider kitPeltavanProvider) {
    HCGlobalDispatcher dispatcher = instance.globalDispatcher(errorsNotifier, globalNotifier,
        applicationStateDispatcher, userDispatcher, baseWeatherStationDispatcher, kitPeltavanProvider);
    WidgetUtils.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
    return dispatcher;
  }
}
