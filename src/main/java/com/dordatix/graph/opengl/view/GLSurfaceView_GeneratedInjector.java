/*
 * Declares the one callback through which Hilt's generated component injects a GLSurfaceView.
 */
package com.dordatix.graph.opengl.view;

public interface GLSurfaceView_GeneratedInjector {
  void injectGLSurfaceView(GLSurfaceView gLSurfaceView);
}
