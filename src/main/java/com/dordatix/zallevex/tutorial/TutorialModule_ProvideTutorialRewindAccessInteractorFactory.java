/*
 * Returns a new TutorialRewindInteracorImpl on each call, built from the context and tutorial
 * interactor, and ignores the module argument.
 */
package com.dordatix.zallevex.tutorial;

import android.content.Context;


public final class TutorialModule_ProvideTutorialRewindAccessInteractorFactory {
  public static TutorialRewindInteracorImpl provideTutorialRewindAccessInteractor(TutorialModule instance,
      Context context, TutorialInteractor tutorialInteractor) {
    return new TutorialRewindInteracorImpl(context, tutorialInteractor);
  }
}
