/*
 * Supplies a List of NetcomKit by resolving one NetcomKit from netcomKitProvider and passing it to
 * HardwareInstallModule.provideNetcomKits. The list is checked with WidgetUtils.checkNotNull and
 * returned without caching.
 */
package com.dordatix.zallevex.install.hardware;

import com.dordatix.netcom.NetcomKit;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class HardwareInstallModule_ProvideNetcomKitsFactory implements
        Factory<List<NetcomKit>> {
  public final HardwareInstallModule module;

  public final Provider<NetcomKit> netcomKitProvider;

  public HardwareInstallModule_ProvideNetcomKitsFactory(
          HardwareInstallModule module,
          Provider<NetcomKit> netcomKitProvider) {
    this.module = module;
    this.netcomKitProvider = netcomKitProvider;
  }

  @Override
  public List<NetcomKit> get() {
    // Only one kit goes in, and the module method alone decides which elements the returned list
    // holds.
    List<NetcomKit> netcomKits = module.provideNetcomKits(netcomKitProvider.get());
    WidgetUtils.checkNotNull(netcomKits,
            "Cannot return null from a non-@Nullable @Provides method");
    return netcomKits;
  }
}
