package com.dordatix.zallevex.tutorial;

import dagger.MembersInjector;

public final class TutorialDashboardView_MembersInjector implements MembersInjector<TutorialDashboardView> {
  public static void injectInteractor(TutorialDashboardView instance, Object interactor) {
    // The value is cast, so passing anything other than a TutorialDashboardInteractor throws
    // ClassCastException.
    instance.interactor = (TutorialDashboardInteractor) interactor;
  }
}
