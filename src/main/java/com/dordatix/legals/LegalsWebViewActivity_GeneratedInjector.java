/*
 * Declares the Hilt injection method for LegalsWebViewActivity instances.
 */
package com.dordatix.legals;

public interface LegalsWebViewActivity_GeneratedInjector {
  void injectLegalsWebViewActivity(LegalsWebViewActivity legalsWebViewActivity);
}
