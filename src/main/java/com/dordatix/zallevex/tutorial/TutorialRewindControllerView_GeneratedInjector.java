/*
 * Declares the hook through which the dependency graph injects a TutorialRewindControllerView.
 */
package com.dordatix.zallevex.tutorial;

public interface TutorialRewindControllerView_GeneratedInjector {
  void inject(TutorialRewindControllerView tutorialRewindControllerView);
}
