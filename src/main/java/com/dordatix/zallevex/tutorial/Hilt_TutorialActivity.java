/*
 * Base activity that connects the tutorial activity to Hilt. It registers the injection callback
 * in its constructor, builds the activity component manager lazily on first use, and routes the
 * default view-model factory through Hilt. onCreate fetches the saved-state holder only when the
 * application is itself a component manager, and onDestroy clears it, so the holder lives no
 * longer than the activity.
 */
package com.dordatix.zallevex.tutorial;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TutorialActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked lock in componentManager publishes a fully built manager to
     * other threads.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object lock = new Object();
    /**
     * Read and set by the context-available callback so that injection runs once per activity.
     */
    public boolean injected = false;

    public Hilt_TutorialActivity() {
        super();
        // Registered in the constructor so the callback is in place before the context becomes
        // available.
        addOnContextAvailableListener(new Hilt_TutorialActivity$1(this));
    }

    public final ActivityComponentManager componentManager() {
        if (activityComponentManager == null) {
            synchronized (lock) {
                // Checked again inside the lock so two threads racing past the first check create
                // only one manager.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder receives this activity's default view-model creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when the application is not a component manager, because onCreate then never
        // assigns it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
