/*
 * Declares the method through which Hilt's component injects a FullScreenErrorView.
 */
package com.dordatix.base.kit.ui.error.fullscreen;

public interface FullScreenErrorView_GeneratedInjector {
  void inject(FullScreenErrorView view);
}
