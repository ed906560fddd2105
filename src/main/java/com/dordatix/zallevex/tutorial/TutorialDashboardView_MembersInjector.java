/*
 * Dagger member injector that sets the view's public interactor field from a provider, asking the
 * provider for an instance on every injectMembers call.
 */
package com.dordatix.zallevex.tutorial;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialDashboardView_MembersInjector implements MembersInjector<TutorialDashboardView> {
  private final Provider<TutorialDashboardInteractor> interactorProvider;

  public TutorialDashboardView_MembersInjector(Provider<TutorialDashboardInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public void injectMembers(TutorialDashboardView instance) {
    TutorialDashboardView_MembersInjector.injectInteractor(instance, interactorProvider.get());
  }

  /**
   * Takes an Object and casts it, so anything that is not a TutorialDashboardInteractor throws
   * ClassCastException.
   */
  public static void injectInteractor(TutorialDashboardView instance, Object interactor) {
    instance.interactor = (TutorialDashboardInteractor) interactor;
  }
}
