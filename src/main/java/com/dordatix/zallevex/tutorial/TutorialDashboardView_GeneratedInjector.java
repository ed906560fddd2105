/*
 * Injection entry the view obtains by casting its generatedComponent().
 */
package com.dordatix.zallevex.tutorial;

public interface TutorialDashboardView_GeneratedInjector {
  void inject(TutorialDashboardView tutorialDashboardView);
}
