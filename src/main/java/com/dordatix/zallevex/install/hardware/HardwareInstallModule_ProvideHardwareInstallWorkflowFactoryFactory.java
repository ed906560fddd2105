package com.dordatix.zallevex.install.hardware;

import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This binding depends on HardwareErrorWorkflowFactory, so that factory must be bound in the same
 * graph.
 */
public final class HardwareInstallModule_ProvideHardwareInstallWorkflowFactoryFactory
        implements Factory<HardwareWorkflowFactory> {
  public final HardwareInstallModule module;

  public final Provider<HardwareErrorWorkflowFactory> hardwareErrorWorkflowFactoryProvider;

  public HardwareInstallModule_ProvideHardwareInstallWorkflowFactoryFactory(
          HardwareInstallModule module,
          Provider<HardwareErrorWorkflowFactory> hardwareErrorWorkflowFactoryProvider) {
    this.module = module;
    this.hardwareErrorWorkflowFactoryProvider = hardwareErrorWorkflowFactoryProvider;
  }

  @Override
  public HardwareWorkflowFactory get() {
    // The error factory is resolved from its provider on every get() and then passed to the module
    // method.
    HardwareWorkflowFactory workflowFactory =
            module.provideHardwareInstallWorkflowFactory(hardwareErrorWorkflowFactoryProvider.get());
    WidgetUtils.checkNotNull(workflowFactory,
            "Cannot return null from a non-@Nullable @Provides method");
    return workflowFactory;
  }

}
