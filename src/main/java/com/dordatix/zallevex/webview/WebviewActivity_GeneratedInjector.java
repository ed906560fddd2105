/*
 * Declares the single inject call that the base activity makes once its context is available.
 */
package com.dordatix.zallevex.webview;

public interface WebviewActivity_GeneratedInjector {
  void inject(WebviewActivity webviewActivity);
}
