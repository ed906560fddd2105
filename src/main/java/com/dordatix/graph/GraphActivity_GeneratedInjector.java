/*
 * Injection hook that Hilt_GraphActivity.onCreate calls with the activity.
 */
package com.dordatix.graph;

public interface GraphActivity_GeneratedInjector {
  void injectActivity(GraphActivity unused);
}
