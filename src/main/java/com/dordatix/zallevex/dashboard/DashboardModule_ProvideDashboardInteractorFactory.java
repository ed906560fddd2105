/*
 * Supplies DashboardInteractor instances from the module and eight providers, one per dependency
 * of DashboardInteractorImpl. Each get() asks every provider for its current value and builds a
 * new DashboardInteractorImpl, so nothing is cached here between calls.
 */
package com.dordatix.zallevex.dashboard;

import android.content.Context;

import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZalleVexDevicesNotifier;
import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZallevexDataNotifier;
import com.dordatix.android.pulling.PullingManager;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.zallevex.tutorial.TutorialInteractor;

import dagger.internal.Provider;

public final class DashboardModule_ProvideDashboardInteractorFactory
    implements Provider<DashboardInteractor> {
  private final DashboardModule module;
  private final Provider<ZalleVexDevicesNotifier> devicesNotifierProvider;
  private final Provider<ZallevexDataNotifier> zalleVexDataNotifierProvider;
  private final Provider<UserNotifier> userNotifierProvider;
  private final Provider<Context> applicationContextProvider;
  private final Provider<TimeServer> timeServerProvider;
  private final Provider<TutorialInteractor> tutorialInteractorProvider;
  private final Provider<LogOutManager> logOutManagerProvider;
  private final Provider<PullingManager> pullingManagerProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() runs.
   */
  public DashboardModule_ProvideDashboardInteractorFactory(DashboardModule module,
      Provider<ZalleVexDevicesNotifier> devicesNotifierProvider,
      Provider<ZallevexDataNotifier> zalleVexDataNotifierProvider,
      Provider<UserNotifier> userNotifierProvider,
      Provider<Context> applicationContextProvider,
      Provider<TimeServer> timeServerProvider,
      Provider<TutorialInteractor> tutorialInteractorProvider,
      Provider<LogOutManager> logOutManagerProvider,
      Provider<PullingManager> pullingManagerProvider) {
    this.module = module;
    this.devicesNotifierProvider = devicesNotifierProvider;
    this.zalleVexDataNotifierProvider = zalleVexDataNotifierProvider;
    this.userNotifierProvider = userNotifierProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.timeServerProvider = timeServerProvider;
    this.tutorialInteractorProvider = tutorialInteractorProvider;
    this.logOutManagerProvider = logOutManagerProvider;
    this.pullingManagerProvider = pullingManagerProvider;
  }

  @Override
  public DashboardInteractor get() {
    return provideDashboardInteractor(
        module,
        devicesNotifierProvider.get(),
        zalleVexDataNotifierProvider.get(),
        userNotifierProvider.get(),
        applicationContextProvider.get(),
        timeServerProvider.get(),
        tutorialInteractorProvider.get(),
        logOutManagerProvider.get(),
        pullingManagerProvider.get());
  }

  /**
   * Static form of get() for callers that already hold resolved values. Its parameter order
   * differs from the constructor's: applicationContext, fifth here, is passed last to
   * DashboardInteractorImpl.
   */
  public static DashboardInteractor provideDashboardInteractor(DashboardModule module,
      ZalleVexDevicesNotifier devicesNotifier,
      ZallevexDataNotifier zalleVexDataNotifier,
      UserNotifier userNotifier,
      Context applicationContext,
      TimeServer timeServer,
      TutorialInteractor tutorialInteractor,
      LogOutManager logOutManager,
      PullingManager pullingManager) {
    return new DashboardInteractorImpl(devicesNotifier, zalleVexDataNotifier, userNotifier,
        timeServer, tutorialInteractor, logOutManager, pullingManager, applicationContext);
  }
}
