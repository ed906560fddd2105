package com.dordatix.zallevex.peltavan;

import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.base.weatherstation.peltavan.notifiers.BaseWeatherStationNotifier;
import com.dordatix.zallevex.peltavan.notifiers.RoutingNotifier;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory of the global notifier binding: it combines the routing, user and weather station
 * notifiers given by its providers.
 */
public final class HCPeltavanModule_GlobalNotifierFactory implements Factory<HCGlobalNotifier> {
  public final HCPeltavanModule module;

  public final Provider<RoutingNotifier> routingNotifierProvider;

  public final Provider<UserNotifier> userNotifierProvider;

  public final Provider<BaseWeatherStationNotifier> baseWeatherStationNotifierProvider;

  public HCPeltavanModule_GlobalNotifierFactory(HCPeltavanModule module,
      Provider<RoutingNotifier> routingNotifierProvider, Provider<UserNotifier> userNotifierProvider,
      Provider<BaseWeatherStationNotifier> baseWeatherStationNotifierProvider) {
    this.module = module;
    this.routingNotifierProvider = routingNotifierProvider;
    this.userNotifierProvider = userNotifierProvider;
    this.baseWeatherStationNotifierProvider = baseWeatherStationNotifierProvider;
  }

  @Override
  public HCGlobalNotifier get() {
    return globalNotifier(module, routingNotifierProvider.get(), userNotifierProvider.get(),
        baseWeatherStationNotifierProvider.get());
  }

  public static HCGlobalNotifier globalNotifier(HCPeltavanModule instance, RoutingNotifier routingNotifier,
      UserNotifier userNotifier, BaseWeatherStationNotifier baseWeatherStationNotifier) {
    HCGlobalNotifier notifier = instance.globalNotifier(routingNotifier, userNotifier, baseWeatherStationNotifier);
    WidgetUtils.checkNotNull(notifier, "Cannot return null from a non-@Nullable @Provides method");
    return notifier;
  }
}
