/*
 * Base activity that wires WebviewActivity into Hilt dependency injection. The constructor's
 * context listener injects through the component that componentManager() builds lazily under a
 * lock. onCreate takes the SavedStateHandleHolder from that manager only when the application is
 * itself a Hilt component manager, and onDestroy clears it.
 */
package com.dordatix.zallevex.webview;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_WebviewActivity extends AppCompatActivity
    implements GeneratedComponentManager<Object> {
  public Hilt_WebviewActivity() {
    super();

    // Inject the activity once, as soon as its context is available.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          // The flag is set before inject runs, so a repeated context event on this instance skips
          // injection.
          if (!injected) {
            injected = true;
            ((WebviewActivity_GeneratedInjector) generatedComponent())
                .inject((WebviewActivity) Hilt_WebviewActivity.this);
          }
        }
    });
  }

  public volatile ActivityComponentManager componentManager;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets callers skip the lock once the manager
    // exists, and the second check stops two threads from each building one.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public SavedStateHandleHolder savedStateHandleHolder;
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof GeneratedComponentManager) {
      SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
      savedStateHandleHolder = holder;
      // An invalid holder is given this activity's default view-model creation extras.
      if (holder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public final Object lock = new Object();
  public boolean injected = false;
}
