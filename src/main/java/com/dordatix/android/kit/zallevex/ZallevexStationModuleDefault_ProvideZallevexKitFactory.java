/*
 * Provider that builds a ZallevexKit from three other providers: the context, the data notifier
 * and the time server.
 */
package com.dordatix.android.kit.zallevex;

import android.content.Context;

import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZallevexDataNotifier;
import com.dordatix.base.request.tools.TimeServer;

import dagger.internal.Provider;

public final class ZallevexStationModuleDefault_ProvideZallevexKitFactory implements Provider<ZallevexKit> {
  private final ZallevexStationModuleDefault module;
  private final Provider<Context> contextProvider;
  private final Provider<ZallevexDataNotifier> dataNotifierProvider;
  private final Provider<TimeServer> timeServerProvider;

  public ZallevexStationModuleDefault_ProvideZallevexKitFactory(ZallevexStationModuleDefault module,
      Provider<Context> contextProvider, Provider<ZallevexDataNotifier> dataNotifierProvider,
      Provider<TimeServer> timeServerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataNotifierProvider = dataNotifierProvider;
    this.timeServerProvider = timeServerProvider;
  }

  @Override
  public ZallevexKit get() {
    // Each get asks all three providers again, in that order, and constructs a new kit, so
    // repeated calls return distinct kits unless whatever calls get keeps the result.
    return provideKit(module, contextProvider.get(), dataNotifierProvider.get(), timeServerProvider.get());
  }

  public static ZallevexKit provideKit(ZallevexStationModuleDefault module, Context context,
      ZallevexDataNotifier dataNotifier, TimeServer timeServer) {
    ZallevexKit kit = new ZallevexKit(context, dataNotifier, timeServer);
    return kit;
  }
}
