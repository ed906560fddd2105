/*
 * Gives BelsaBexActivity its Hilt activity component. The constructor registers a context listener
 * that injects the activity through that component. componentManager builds the manager lazily
 * under a lock. onCreate fetches the SavedStateHandleHolder only when the Application is itself a
 * component manager, and onDestroy clears it after the platform teardown. The default ViewModel
 * factory is wrapped so ViewModels are created through Hilt.
 */
package com.dordatix.base.kit.ui.belsabex;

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

/**
 * Base for BelsaBexActivity. Injection runs once, when the context first becomes
 * available, before code after super.onCreate in the subclass.
 */
public abstract class Hilt_BelsaBexActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  // Generated SavedStateHandle support for ViewModels.
  public SavedStateHandleHolder savedStateHandleHolder;
  // Generated Component
  public volatile ActivityComponentManager activityComponentManager;
  /**
   * Guards the one-time creation of activityComponentManager; being final, every thread locks the
   * same object.
   */
  public final Object componentLock = new Object();
  public boolean injected = false;

  public Hilt_BelsaBexActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        if (!injected) {
          injected = true;
          ((BelsaBexActivity_GeneratedInjector) generatedComponent())
              .inject((BelsaBexActivity) Hilt_BelsaBexActivity.this);
        }
      }
    });
  }

  @NonNull
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // check inside stops two threads from each building a manager.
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

  @Override
  @NonNull
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The activity's own default factory is passed as the delegate that Hilt's wrapper falls back
    // to.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Application application = getApplication();
    // Without a component-manager Application, savedStateHandleHolder stays null and ViewModel
    // extras are never set here.
    boolean applicationCreated = application instanceof GeneratedComponentManager;
    if (applicationCreated) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // When the holder reports invalid, it is given this activity's default ViewModel creation
      // extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The holder is null whenever onCreate skipped the lookup, so clearing is conditional.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
