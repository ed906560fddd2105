/*
 * Base class that connects HCDashActivity to Hilt. It creates one ActivityComponentManager per
 * activity on first use, injects the subclass once when a context becomes available, and supplies
 * Hilt's view model factory. Context-available listeners fire inside ComponentActivity.onCreate,
 * so the injected fields are set before HCDashActivity.onCreate uses them after its super call.
 * onCreate readies a saved-state holder, and onDestroy clears it.
 */
package com.dordatix.zallevex;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_HCDashActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public Hilt_HCDashActivity() {
    // Registered in the constructor, which is before any context exists, so injection is in place
    // at the earliest point the activity can use it.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // The injected flag limits injection to a single run even if the listener fires again.
        if (!injected) {
          injected = true;
          ((HCDashActivity_GeneratedInjector) generatedComponent()).injectActivity((HCDashActivity) Hilt_HCDashActivity.this);
        }
      }
    });
  }

  /**
   * This provides the ActivityComponentManager which manages the components scoped to this
   * activity. Clients of this class should not need to override this method.
   */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile read avoids the lock once the manager exists, and the
    // second check under the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the default factory, so Hilt view models can be created while
    // other view models still come from the default factory.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A holder is taken only when the application is itself a component manager. Otherwise it
    // stays null, and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();

      // An invalid holder receives the default view model creation extras from this activity.
      if (savedStateHandleHolder.isInvalid()) {
          savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public boolean injected = false;
}
