/*
 * Gives LoginActivity a Hilt activity component and ViewModel support. On first context
 * availability, the listener builds the component and performs the casts, with nothing injected.
 * componentManager creates the manager once under componentLock. onCreate links the
 * SavedStateHandleHolder when the Application is a component manager, and onDestroy clears that
 * holder.
 */
package com.dordatix.base.kit.ui.login;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LoginActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  // Generated SavedStateHandle support for ViewModels.
  public SavedStateHandleHolder savedStateHandleHolder;
  // Generated Component
  public volatile ActivityComponentManager activityComponentManager;
  public final Object componentLock = new Object();
  /**
   * Set before the casts so a repeated context callback does not build the component again.
   */
  public boolean injected = false;

  public Hilt_LoginActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        // Runs inside the context callback, so the component is first built before onCreate's code
        // after super.
        if (!injected) {
          injected = true;
          // The injector has no members to inject; only the type casts are performed.
          LoginActivity_GeneratedInjector injector = (LoginActivity_GeneratedInjector) generatedComponent();
          LoginActivity activity = (LoginActivity) Hilt_LoginActivity.this;
        }
      }
    });
  }

  /** The {@link ActivityComponentManager} instance for this Activity. */
  @NonNull
  public final ActivityComponentManager componentManager() {
    // The unlocked check reads the volatile field cheaply. The locked recheck keeps concurrent
    // callers from creating two managers.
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

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the superclass default factory as its delegate.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Application application = getApplication();
    // The holder lookup depends on the Application being a Hilt component manager; otherwise the
    // field stays null.
    boolean applicationCreated = application instanceof GeneratedComponentManager;
    if (applicationCreated) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder receives the activity's default ViewModel creation extras before any
      // ViewModel is requested.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The null check covers the case where onCreate never fetched a holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
