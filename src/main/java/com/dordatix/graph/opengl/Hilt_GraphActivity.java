/*
 * Base activity that wires Hilt dependency injection into GraphActivity. The component manager is
 * built lazily and then shared. The constructor registers a listener that runs once a context
 * exists: it casts the generated component to the injector and injects the subclass a single time.
 * onCreate fetches the saved-state holder only when the application is itself a generated
 * component manager, and onDestroy clears that holder when one was fetched.
 */
package com.dordatix.graph.opengl;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dordatix.graph.view.AbstractGraphActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_GraphActivity extends AbstractGraphActivity implements GeneratedComponentManager {
  /**
   * Volatile so that the double-checked locking in componentManager() hands other threads a fully
   * built manager, not a partly constructed one.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  public boolean injected = false;

  public Hilt_GraphActivity() {
    super();

    // Inject once a context is available
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public final void onContextAvailable(Context context) {
        // The flag keeps the listener from injecting a second time if the context-available
        // callback fires again.
        if (!injected) {
          injected = true;
          ((GraphActivity_GeneratedInjector) Hilt_GraphActivity.this.generatedComponent()).injectGraphActivity((GraphActivity) Hilt_GraphActivity.this);
        }
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return this.componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Application application = getApplication();
    // With a non-Hilt application no holder is fetched and savedStateHandleHolder stays null,
    // which is why onDestroy checks for null before clearing.
    boolean isHilt = application instanceof GeneratedComponentManager;
    if (isHilt) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Clear the extras held for ViewModel creation
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
