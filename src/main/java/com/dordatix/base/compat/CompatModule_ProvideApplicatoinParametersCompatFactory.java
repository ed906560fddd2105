/*
 * Supplies an ApplicationParametersCompat by fetching ApplicationParameters from its provider and
 * passing them to CompatModule.createApplicationParametersCompat.
 */
package com.dordatix.base.compat;

import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompatModule_ProvideApplicatoinParametersCompatFactory implements Factory {
  public final CompatModule module;
  public final Provider<ApplicationParameters> applicationParametersProvider;

  public CompatModule_ProvideApplicatoinParametersCompatFactory(CompatModule module,
      Provider<ApplicationParameters> applicationParametersProvider) {
    this.module = module;
    this.applicationParametersProvider = applicationParametersProvider;
  }

  @Override
  public Object get() {
    // Every get() call builds a new compat object from the currently provided parameters. The
    // result goes through WidgetUtils.checkNotNull with a fixed message and is returned as a raw
    // Object.
    ApplicationParametersCompat result = module.createApplicationParametersCompat(applicationParametersProvider.get());
    WidgetUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
