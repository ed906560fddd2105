/*
 * Declares the single method through which Hilt's component injects a BelsaBexActivity.
 */
package com.dordatix.base.kit.ui.belsabex;

public interface BelsaBexActivity_GeneratedInjector {
  void inject(BelsaBexActivity activity);
}
