/*
 * Dagger provider that builds a NetcomTCPKit, taking the BonjourManager from its own provider.
 */
package com.dordatix.netcom.tcp;

import com.dordatix.mdns.BonjourManager;
import com.dordatix.netcom.NetcomKit;

import dagger.internal.Provider;

public final class NetcomTCPModule_ProvideKitFactory implements Provider<NetcomKit> {
  private final Provider<BonjourManager> bonjourManagerProvider;

  public NetcomTCPModule_ProvideKitFactory(Provider<BonjourManager> bonjourManagerProvider) {
    this.bonjourManagerProvider = bonjourManagerProvider;
  }

  @Override
  public NetcomKit get() {
    // Each call fetches the manager and returns a new kit, so callers get no shared instance from
    // here.
    return provideKit(new NetcomTCPModule(), bonjourManagerProvider.get());
  }

  public static NetcomKit provideKit(NetcomTCPModule instance, BonjourManager bonjourManager) {
    return new NetcomTCPKit(bonjourManager);
  }
}
