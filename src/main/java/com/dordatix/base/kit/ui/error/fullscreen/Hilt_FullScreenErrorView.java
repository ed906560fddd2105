/*
 * Base class for FullScreenErrorView, a ScrollView that reaches its Hilt view component through
 * generatedComponent. That method creates the ViewComponentManager on its first call. The
 * constructor only forwards its arguments to ScrollView.
 */
package com.dordatix.base.kit.ui.error.fullscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_FullScreenErrorView extends ScrollView implements GeneratedComponentManager<Object> {

  public ViewComponentManager componentManager;

  public boolean injected;

   @Override
   public final Object generatedComponent() {
      if (componentManager == null) {
         // The manager is created lazily with no locking. Passing false requests a component
         // without fragment bindings.
         componentManager = new ViewComponentManager(this, false);
      }
      return componentManager.generatedComponent();
   }

   public Hilt_FullScreenErrorView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
       super(context, attrs, defStyleAttr);
   }
}
