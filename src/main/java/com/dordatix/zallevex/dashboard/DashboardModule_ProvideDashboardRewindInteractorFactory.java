/*
 * Supplies DashboardRewindInteractor instances. Each get() resolves the time server, rewind cache
 * and application context from their providers and builds a new DashboardRewindInteractorImpl.
 */
package com.dordatix.zallevex.dashboard;

import android.content.Context;

import com.dordatix.base.request.tools.TimeServer;

import dagger.internal.Provider;

public final class DashboardModule_ProvideDashboardRewindInteractorFactory
    implements Provider<DashboardRewindInteractor> {
  private final DashboardModule module;
  private final Provider<TimeServer> timeServerProvider;
  private final Provider<RewindCache> rewindCacheProvider;
  private final Provider<Context> applicationContextProvider;

  public DashboardModule_ProvideDashboardRewindInteractorFactory(DashboardModule module,
      Provider<TimeServer> timeServerProvider,
      Provider<RewindCache> rewindCacheProvider,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.timeServerProvider = timeServerProvider;
    this.rewindCacheProvider = rewindCacheProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public DashboardRewindInteractor get() {
    return provideDashboardRewindInteractor(
        module, timeServerProvider.get(), rewindCacheProvider.get(), applicationContextProvider.get());
  }

  /**
   * Static form of get() for values already resolved; every call constructs a new
   * DashboardRewindInteractorImpl.
   */
  public static DashboardRewindInteractor provideDashboardRewindInteractor(DashboardModule module,
      TimeServer timeServer,
      RewindCache rewindCache,
      Context applicationContext) {
    return new DashboardRewindInteractorImpl(timeServer, rewindCache, applicationContext);
  }
}
