/*
 * Provider for ZallevexDataNotifier that takes its devices notifier from another provider.
 */
package com.dordatix.android.kit.zallevex;

import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZalleVexDevicesNotifier;
import com.dordatix.android.kit.zallevex.api.models.ZallevexData;
import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZallevexDataNotifier;

import dagger.internal.Provider;

public final class ZallevexStationModuleDefault_ProvideZallevexDataNotifierFactory implements Provider<ZallevexDataNotifier> {
  private final ZallevexStationModuleDefault module;
  private final Provider<ZalleVexDevicesNotifier> devicesNotifierProvider;

  public ZallevexStationModuleDefault_ProvideZallevexDataNotifierFactory(
      ZallevexStationModuleDefault module, Provider<ZalleVexDevicesNotifier> devicesNotifierProvider) {
    this.module = module;
    this.devicesNotifierProvider = devicesNotifierProvider;
  }

  @Override
  public ZallevexDataNotifier get() {
    // The devices provider is asked anew on each get, and a fresh data notifier is built each
    // time.
    return provideDataNotifier(module, devicesNotifierProvider.get());
  }

  public static ZallevexDataNotifier provideDataNotifier(ZallevexStationModuleDefault module,
      ZalleVexDevicesNotifier devicesNotifier) {
    ZallevexDataNotifier dataNotifier = new ZallevexDataNotifier();
    // The devices notifier is attached as a child together with a function that pulls the device
    // list out of ZallevexData, linking the data notifier to the devices part.
    dataNotifier.addChild(devicesNotifier, data -> ((ZallevexData) data).getDevices());
    return dataNotifier;
  }
}
