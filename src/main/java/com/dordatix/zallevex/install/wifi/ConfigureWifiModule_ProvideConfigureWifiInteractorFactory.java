/*
 * Supplies a ConfigureWifiContract.Interactor to Dagger. It pulls a workflow factory, Netcom
 * manager, WAC manager and runtime config from their providers and builds a
 * ConfigureWifiInteractorImpl from them. The static method lets the same construction be called
 * without a factory instance.
 */
package com.dordatix.zallevex.install.wifi;

import com.dordatix.zallevex.install.hardware.HardwareWorkflowFactory;
import com.dordatix.netcom.NetcomManager;
import com.dordatix.runtimeconfig.RuntimeConfig;
import com.dordatix.wacmanager.WacManager;

import dagger.internal.Provider;

public final class ConfigureWifiModule_ProvideConfigureWifiInteractorFactory implements Provider<ConfigureWifiContract.Interactor> {
  private final ConfigureWifiModule module;

  private final Provider<HardwareWorkflowFactory> workflowFactoryProvider;

  private final Provider<NetcomManager> netcomManagerProvider;

  private final Provider<WacManager> wacManagerProvider;

  private final Provider<RuntimeConfig> runtimeConfigProvider;

  public ConfigureWifiModule_ProvideConfigureWifiInteractorFactory(ConfigureWifiModule module,
      Provider<HardwareWorkflowFactory> workflowFactoryProvider,
      Provider<NetcomManager> netcomManagerProvider,
      Provider<WacManager> wacManagerProvider, Provider<RuntimeConfig> runtimeConfigProvider) {
    this.module = module;
    this.workflowFactoryProvider = workflowFactoryProvider;
    this.netcomManagerProvider = netcomManagerProvider;
    this.wacManagerProvider = wacManagerProvider;
    this.runtimeConfigProvider = runtimeConfigProvider;
  }

  @Override
  public ConfigureWifiContract.Interactor get() {
    // Each get() reads all four providers again and builds a new interactor, so this factory keeps
    // no cached instance.
    return provideConfigureWifiInteractor(module, workflowFactoryProvider.get(), netcomManagerProvider.get(), wacManagerProvider.get(), runtimeConfigProvider.get());
  }

  /**
   * The return type is the concrete implementation, which get() returns through the interface
   * type.
   */
  public static ConfigureWifiInteractorImpl provideConfigureWifiInteractor(ConfigureWifiModule module,
      HardwareWorkflowFactory workflowFactory, NetcomManager netcomManager, WacManager wacManager,
      RuntimeConfig runtimeConfig) {
    return new ConfigureWifiInteractorImpl(workflowFactory, netcomManager, wacManager, runtimeConfig);
  }
}
