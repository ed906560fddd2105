/*
 * Base OpenGL surface view that injects the GLSurfaceView subclass from its constructor. The
 * component comes from a view component manager that is created on the first generatedComponent
 * call.
 */
package com.dordatix.graph.opengl.view;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_GLSurfaceView extends android.opengl.GLSurfaceView implements GeneratedComponentManager {
  public ViewComponentManager componentManager;

  public boolean injected;

  public Hilt_GLSurfaceView(Context context, @androidx.annotation.Nullable
      AttributeSet attrs) {
    super(context, attrs);
    // Injection is skipped in edit mode, so the layout editor can render the view without any
    // injection.
    if (!isInEditMode() && !injected) {
      injected = true;
      ((GLSurfaceView_GeneratedInjector) generatedComponent()).injectGLSurfaceView((GLSurfaceView) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager.generatedComponent();
  }
}
