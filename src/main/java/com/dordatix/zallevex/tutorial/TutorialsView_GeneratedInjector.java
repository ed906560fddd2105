package com.dordatix.zallevex.tutorial;

/**
 * Injects the dependencies of a {@link TutorialsView}.
 */
public interface TutorialsView_GeneratedInjector {
  /**
   * Sets the injected fields of the given view, including its interactor.
   */
  void inject(TutorialsView view);
}
