package com.dordatix.base.kit.ui.addproducts.invitation;

import com.dordatix.android.pulling.PullingManager;
import com.dordatix.base.peltavan.notifier.HomeNotifier;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds RequestInvitationInteractorImpl through its injected constructor. It is unscoped: every
 * get() gives a new interactor, so each invitation screen counts its own homes.
 */
public final class RequestInvitationInteractorImpl_Factory implements Factory<RequestInvitationInteractorImpl> {
  private final Provider<HomeNotifier> homeNotifierProvider;

  private final Provider<PullingManager> pullingManagerProvider;

  public RequestInvitationInteractorImpl_Factory(Provider<HomeNotifier> homeNotifierProvider,
      Provider<PullingManager> pullingManagerProvider) {
    this.homeNotifierProvider = homeNotifierProvider;
    this.pullingManagerProvider = pullingManagerProvider;
  }

  @Override
  public RequestInvitationInteractorImpl get() {
    return newInstance(homeNotifierProvider.get(), pullingManagerProvider.get());
  }

  public static RequestInvitationInteractorImpl_Factory create(
      Provider<HomeNotifier> homeNotifierProvider, Provider<PullingManager> pullingManagerProvider) {
    return new RequestInvitationInteractorImpl_Factory(homeNotifierProvider, pullingManagerProvider);
  }

  public static RequestInvitationInteractorImpl newInstance(HomeNotifier homeNotifier,
      PullingManager pullingManager) {
    return new RequestInvitationInteractorImpl(homeNotifier, pullingManager);
  }
}
