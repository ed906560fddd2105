/*
 * Dagger factory whose get asks the module's provideUserNotifier for a UserNotifier on each call.
 * It runs the result through WidgetUtils.requireNonNull with the @Provides message, returns it,
 * and caches nothing.
 */
package com.dordatix.base.peltavan;

import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

public final class BasePeltavanModuleDefault_UserNotifierFactory implements Factory<UserNotifier> {
  public final BasePeltavanModuleDefault module;

  public BasePeltavanModuleDefault_UserNotifierFactory(BasePeltavanModuleDefault module) {
    this.module = module;
  }

  @Override
  public UserNotifier get() {
    UserNotifier result = module.provideUserNotifier();
    WidgetUtils.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
