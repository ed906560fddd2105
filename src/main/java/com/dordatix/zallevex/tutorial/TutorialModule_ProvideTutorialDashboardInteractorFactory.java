/*
 * Returns a new TutorialDashboardInteractorImpl on each call, built from the context and tutorial
 * interactor, and ignores the module argument.
 */
package com.dordatix.zallevex.tutorial;

import android.content.Context;


public final class TutorialModule_ProvideTutorialDashboardInteractorFactory {
  public static TutorialDashboardInteractorImpl provideTutorialDashboardInteractor(TutorialModule instance,
      Context context, TutorialInteractor tutorialInteractor) {
    return new TutorialDashboardInteractorImpl(context, tutorialInteractor);
  }
}
