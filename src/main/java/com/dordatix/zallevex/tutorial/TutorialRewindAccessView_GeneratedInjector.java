/*
 * Declares the hook through which the dependency graph injects a TutorialRewindAccessView.
 */
package com.dordatix.zallevex.tutorial;

public interface TutorialRewindAccessView_GeneratedInjector {
  void inject(TutorialRewindAccessView tutorialRewindAccessView);
}
