package com.dordatix.zallevex.welcome;

/**
 * Hilt calls this with the activity so its @Inject fields receive their dependencies.
 */
public interface WelcomeActivity_GeneratedInjector {
  void injectWelcomeActivity(WelcomeActivity welcomeActivity);
}
