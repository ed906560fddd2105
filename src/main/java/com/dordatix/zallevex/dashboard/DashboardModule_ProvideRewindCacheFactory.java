/*
 * Supplies a RewindCache by calling DashboardModule.provideRewindCache on every get(). The result
 * passes through WidgetUtils.checkNotNull before it is returned, and nothing is cached between
 * calls.
 */
package com.dordatix.zallevex.dashboard;

import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

public final class DashboardModule_ProvideRewindCacheFactory
        implements Factory<RewindCache> {
  public final DashboardModule module;

  public DashboardModule_ProvideRewindCacheFactory(DashboardModule module) {
    this.module = module;
  }

  @Override
  public RewindCache get() {
    RewindCache rewindCache = module.provideRewindCache();
    WidgetUtils.checkNotNull(rewindCache, "Cannot return null from a non-@Nullable @Provides method");
    return rewindCache;
  }

}
