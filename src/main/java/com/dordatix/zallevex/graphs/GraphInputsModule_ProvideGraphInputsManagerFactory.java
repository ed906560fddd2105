/*
 * Supplies a GraphInputsManager by calling GraphInputsModule.provideGraphInputsManager with the
 * current values of three providers. The module instance and the providers are fixed at
 * construction. Each get() resolves all three providers again and calls the module again, so this
 * class keeps no instance between calls.
 */
package com.dordatix.zallevex.graphs;

import android.content.Context;

import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZalleVexDevicesNotifier;
import com.dordatix.graph.GraphInputsManager;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GraphInputsModule_ProvideGraphInputsManagerFactory
        implements Factory<GraphInputsManager> {
  public final GraphInputsModule module;

  public final Provider<ZalleVexDevicesNotifier> weatherStationsNotifierProvider;

  public final Provider<UserNotifier> userNotifierProvider;

  public final Provider<Context> contextProvider;

  public GraphInputsModule_ProvideGraphInputsManagerFactory(
          GraphInputsModule module,
          Provider<ZalleVexDevicesNotifier> weatherStationsNotifierProvider,
          Provider<UserNotifier> userNotifierProvider,
          Provider<Context> contextProvider) {
    this.module = module;
    this.weatherStationsNotifierProvider = weatherStationsNotifierProvider;
    this.userNotifierProvider = userNotifierProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GraphInputsManager get() {
    // The providers are resolved in argument order: devices notifier, then user notifier, then
    // context. Their values go to the module method positionally, so adding or reordering a module
    // parameter means changing both the constructor and this call. The result then passes through
    // WidgetUtils.checkNotNull before it is returned.
    GraphInputsManager graphInputsManager = module.provideGraphInputsManager(weatherStationsNotifierProvider.get(),
            userNotifierProvider.get(),
            contextProvider.get());
    WidgetUtils.checkNotNull(graphInputsManager,
            "Cannot return null from a non-@Nullable @Provides method");
    return graphInputsManager;
  }

}
