/*
 * Supplies a RoutingNotifier by calling HCPeltavanModule.routingNotifier on each get(), then
 * checks the result with WidgetUtils.checkNotNull.
 */
package com.dordatix.zallevex.peltavan;

import com.dordatix.zallevex.peltavan.notifiers.RoutingNotifier;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

public final class HCPeltavanModule_RoutingNotifierFactory
        implements Factory<RoutingNotifier> {
  public final HCPeltavanModule module;

  public HCPeltavanModule_RoutingNotifierFactory(HCPeltavanModule module) {
    this.module = module;
  }

  @Override
  public RoutingNotifier get() {
    // The module method takes no arguments, so the constructor needs only the module.
    RoutingNotifier notifier = module.routingNotifier();
    WidgetUtils.checkNotNull(notifier,
            "Cannot return null from a non-@Nullable @Provides method");
    return notifier;
  }

}
