/*
 * Adds Hilt field injection to DashboardRewindControllerView. The two-argument constructor injects
 * the view once through its view component, except in layout edit mode. generatedComponent builds
 * the ViewComponentManager on first use and reuses it.
 */
package com.dordatix.zallevex.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DashboardRewindControllerView extends FrameLayout implements GeneratedComponentManager {
  public ViewComponentManager componentManager;

  public boolean injected = false;

  public Hilt_DashboardRewindControllerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The flag keeps injection to at most once per instance.
    if (!isInEditMode() && !injected) {
      injected = true;
      ((DashboardRewindControllerView_GeneratedInjector) generatedComponent()).inject((DashboardRewindControllerView) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Built lazily on the first call and reused after that.
    if (componentManager == null) {
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager.generatedComponent();
  }

  public Hilt_DashboardRewindControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
