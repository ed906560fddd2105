/*
 * Base class for BelsaBexCardView that injects the view through a Hilt view component once, during
 * construction. Injection is skipped when the view is shown in the layout editor.
 */
package com.dordatix.base.kit.ui.belsabex;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for BelsaBexCardView. It injects once, from the constructor.
 */
public abstract class Hilt_BelsaBexCardView extends ConstraintLayout implements GeneratedComponentManager<Object> {
  public ViewComponentManager componentManager;
  
  public boolean injected;
  
  public Hilt_BelsaBexCardView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
    // isInEditMode skips injection in layout previews; the injected flag prevents a second
    // injection.
    if (!isInEditMode() && !injected) {
      injected = true;
      ((BelsaBexCardView_GeneratedInjector) generatedComponent()).inject((BelsaBexCardView) this);
    }
  }
  
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      // The component manager is built without a lock on first use. The false flag asks for a
      // component without fragment bindings.
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager.generatedComponent();
  }
}
