/*
 * Supplies a HardwareErrorWorkflowFactory by handing the current Context to
 * HardwareInstallModule.provideHardwareErrorInstallWorkflowFactory. The module method's name
 * differs from the returned type's name. Each get() calls the module again and checks the result
 * with WidgetUtils.checkNotNull.
 */
package com.dordatix.zallevex.install.hardware;

import android.content.Context;

import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HardwareInstallModule_ProvideHardwareErrorInstallWorkflowFactoryFactory
        implements Factory<HardwareErrorWorkflowFactory> {
  public final HardwareInstallModule module;

  public final Provider<Context> contextProvider;

  public HardwareInstallModule_ProvideHardwareErrorInstallWorkflowFactoryFactory(
          HardwareInstallModule module,
          Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public HardwareErrorWorkflowFactory get() {
    // The context provider is resolved on every call, and the resulting factory is not stored
    // here.
    HardwareErrorWorkflowFactory workflowFactory =
            module.provideHardwareErrorInstallWorkflowFactory(contextProvider.get());
    WidgetUtils.checkNotNull(workflowFactory,
            "Cannot return null from a non-@Nullable @Provides method");
    return workflowFactory;
  }

}
