/*
 * Base activity that sets up Hilt. It lazily creates one ActivityComponentManager and exposes its
 * component. It registers a listener that injects fields once the context is available, and routes
 * default ViewModel creation through Hilt. It ties a SavedStateHandleHolder to the activity from
 * onCreate to onDestroy, but only when the application itself manages a component.
 */
package com.dordatix.zallevex.install.wifi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ConfigureWifiActivity extends AppCompatActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager activityComponentManager;
  public final Object componentLock = new Object();

  /**
   * Returns the component manager of this activity, creating it on first use.
   */
  public final ActivityComponentManager componentManager() {
    // This is double-checked locking: the volatile field lets later calls skip the lock, and the
    // second check stops two threads from each creating a manager.
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        if (activityComponentManager == null) {
          activityComponentManager = new ActivityComponentManager(this);
        }
      }
    }
    return activityComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public boolean injected = false;
  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_ConfigureWifiActivity() {
    super();
    // The listener is registered in the constructor so that it is in place before onCreate makes
    // the context available and triggers injection.
    addOnContextAvailableListener(new Hilt_ConfigureWifiActivity$1(this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is fetched only when the application is a component manager. When it is not, the
    // holder stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Default creation extras are supplied only while the holder reports itself as invalid.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The null check covers the case where onCreate never set a holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear(); 
    }
  }
}
