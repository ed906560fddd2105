/*
 * An empty class whose instance the presenter factory accepts but never reads.
 */
package com.dordatix.base.kit.webview;

public class WebviewModule {
}
