/*
 * Declares the method through which Hilt's component injects a BelsaBexCardView instance.
 */
package com.dordatix.base.kit.ui.belsabex;

public interface BelsaBexCardView_GeneratedInjector {
  void inject(BelsaBexCardView belsaBexCardView);

}
