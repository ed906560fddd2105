package com.dordatix.zallevex.install.hardware;

import com.dordatix.lib_netcom_bt.iap.BtIapKit;
import com.dordatix.netcom.NetcomKit;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This binding depends on HardwareErrorWorkflowFactory, the TCP NetcomKit and the BtIapKit, so
 * they must be bound in the same graph.
 */
public final class HardwareInstallModule_ProvideHardwareInstallWorkflowFactoryFactory
        implements Factory<HardwareWorkflowFactory> {
  public final HardwareInstallModule module;

  public final Provider<HardwareErrorWorkflowFactory> hardwareErrorWorkflowFactoryProvider;

  public final Provider<NetcomKit> netcomKitProvider;

  public final Provider<BtIapKit> btIapKitProvider;

  public HardwareInstallModule_ProvideHardwareInstallWorkflowFactoryFactory(
          HardwareInstallModule module,
          Provider<HardwareErrorWorkflowFactory> hardwareErrorWorkflowFactoryProvider,
          Provider<NetcomKit> netcomKitProvider,
          Provider<BtIapKit> btIapKitProvider) {
    this.module = module;
    this.hardwareErrorWorkflowFactoryProvider = hardwareErrorWorkflowFactoryProvider;
    this.netcomKitProvider = netcomKitProvider;
    this.btIapKitProvider = btIapKitProvider;
  }

  @Override
  public HardwareWorkflowFactory get() {
    // The error factory and the kits are resolved from their providers on every get() and then
    // passed to the module method.
    HardwareWorkflowFactory workflowFactory =
            module.provideHardwareInstallWorkflowFactory(hardwareErrorWorkflowFactoryProvider.get(),
                    netcomKitProvider.get(), btIapKitProvider.get());
    WidgetUtils.checkNotNull(workflowFactory,
            "Cannot return null from a non-@Nullable @Provides method");
    return workflowFactory;
  }

}
