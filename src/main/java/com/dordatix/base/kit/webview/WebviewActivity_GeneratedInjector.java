/*
 * Declares one method receiving the WebviewActivity to be injected.
 */
package com.dordatix.base.kit.webview;

public interface WebviewActivity_GeneratedInjector {
  void injectActivity(WebviewActivity webviewActivity);

}
