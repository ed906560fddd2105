/*
 * Base activity that connects Hilt injection to SignActivity. The constructor registers a
 * context-available listener that injects once, through the activity component, guarded by the
 * injected flag. The component manager is created lazily with double-checked locking on lock, and
 * both generatedComponent and the saved-state holder come from it. onCreate sets up the
 * SavedStateHandleHolder only when the Application is itself a GeneratedComponentManager, and
 * onDestroy clears it.
 */
package com.dordatix.base.kit.intent.sign;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SignActivity extends AppCompatActivity
    implements GeneratedComponentManager {

    /**
     * volatile so the unlocked first check in componentManager sees a fully constructed manager.
     */
    public volatile ActivityComponentManager activityComponentManager;

    public final Object lock = new Object();

    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Guards against injecting more than once if the context-available callback runs again.
     */
    public boolean injected = false;

    public Hilt_SignActivity() {
        addOnContextAvailableListener(
            new OnContextAvailableListener() {
                @Override
                public void onContextAvailable(Context context) {
                    // The flag is set before inject, so a repeat callback skips injection.
                    if (!injected) {
                        injected = true;
                        ((SignActivity_GeneratedInjector) generatedComponent())
                            .inject((SignActivity) Hilt_SignActivity.this);
                    }
                }
            });
    }

/**
 * The second null check inside the lock stops two threads from each creating a manager.
 */
public final ActivityComponentManager componentManager() {
    if (activityComponentManager == null) {
      synchronized (lock) {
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to Hilt's activity factory, whose result is used for this
    // activity's view models.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
		
		// Without a component-managing Application the holder stays null, and onDestroy skips
		// clearing it.
		if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      
			// An invalid holder is given the default view model creation extras before use.
			if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
		
		// Null when onCreate did not obtain a holder.
		if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
