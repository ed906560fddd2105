/*
 * Fills a TutorialRewindControllerView's interactor field. injectMembers asks the provider for a
 * value on each call and passes it to the static setter, which assigns the public field directly.
 */
package com.dordatix.zallevex.tutorial;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialRewindControllerView_MembersInjector implements MembersInjector<TutorialRewindControllerView> {
  private final Provider<TutorialRewindInteractor> interactorProvider;

  public TutorialRewindControllerView_MembersInjector(Provider<TutorialRewindInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public void injectMembers(TutorialRewindControllerView instance) {
    TutorialRewindControllerView_MembersInjector.injectInteractor(instance, interactorProvider.get());
  }

  /**
   * Accepts Object and casts it, so anything that is not a TutorialRewindInteractor fails with
   * ClassCastException.
   */
  public static void injectInteractor(TutorialRewindControllerView instance, Object interactor) {
    instance.interactor = (TutorialRewindInteractor) interactor;
  }
}
