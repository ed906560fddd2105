/*
 * Declares the one callback through which Hilt's generated component injects a GraphActivity.
 */
package com.dordatix.graph.opengl;

public interface GraphActivity_GeneratedInjector {
  void injectGraphActivity(GraphActivity graphActivity);
}
