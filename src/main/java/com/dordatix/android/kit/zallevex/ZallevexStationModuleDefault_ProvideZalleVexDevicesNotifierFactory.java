/*
 * Provider for ZalleVexDevicesNotifier: get delegates to the static provideDevicesNotifier, which
 * builds a new notifier on every call, so each get returns a distinct instance; the module
 * argument is not read.
 */
package com.dordatix.android.kit.zallevex;

import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZalleVexDevicesNotifier;

import dagger.internal.Provider;

public final class ZallevexStationModuleDefault_ProvideZalleVexDevicesNotifierFactory
    implements Provider<ZalleVexDevicesNotifier> {
  private final ZallevexStationModuleDefault module;

  public ZallevexStationModuleDefault_ProvideZalleVexDevicesNotifierFactory(
      ZallevexStationModuleDefault module) {
    this.module = module;
  }

  @Override
  public ZalleVexDevicesNotifier get() {
    return provideDevicesNotifier(module);
  }

  public static ZalleVexDevicesNotifier provideDevicesNotifier(ZallevexStationModuleDefault module) {
    ZalleVexDevicesNotifier devicesNotifier = new ZalleVexDevicesNotifier();
    return devicesNotifier;
  }
}
