/*
 * Dagger factory that builds a UserDispatcher on every get by passing a BaseApi and a UserNotifier
 * from their providers to the module's provideUserDispatcher. The result goes through
 * WidgetUtils.requireNonNull with the non-@Nullable @Provides message before it is returned.
 */
package com.dordatix.base.peltavan;

import com.dordatix.base.peltavan.dispatchers.UserDispatcher;
import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.base.request.api.BaseApi;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasePeltavanModuleDefault_UserDispatcherFactory implements Factory<UserDispatcher> {
  public final BasePeltavanModuleDefault module;

  public final Provider<BaseApi> baseApiProvider;

  public final Provider<UserNotifier> userNotifierProvider;

  public BasePeltavanModuleDefault_UserDispatcherFactory(BasePeltavanModuleDefault module,
      Provider<BaseApi> baseApiProvider,
      Provider<UserNotifier> userNotifierProvider) {
    this.module = module;
    this.baseApiProvider = baseApiProvider;
    this.userNotifierProvider = userNotifierProvider;
  }

  @Override
  public UserDispatcher get() {
    // Both providers are asked again on each call, and this factory caches nothing.
    UserDispatcher result = module.provideUserDispatcher(baseApiProvider.get(), userNotifierProvider.get());
    WidgetUtils.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
