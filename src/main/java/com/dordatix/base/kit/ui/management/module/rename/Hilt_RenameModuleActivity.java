/*
 * Hilt base for RenameModuleActivity. The constructor registers injection for when a context is
 * available, and the component manager is created lazily and then reused. onCreate ties a
 * SavedStateHandleHolder to that component when the application hosts a generated component, and
 * onDestroy clears it.
 */
package com.dordatix.base.kit.ui.management.module.rename;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_RenameModuleActivity extends AppCompatActivity
        implements
        GeneratedComponentManager {
    /**
     * Volatile together with componentLock gives double-checked lazy creation, so each activity
     * gets at most one ActivityComponentManager.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock;
    public boolean injected;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_RenameModuleActivity() {
        this.componentLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new Hilt_RenameModuleActivity$1(this));
    }

    public final ActivityComponentManager componentManager() {
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt-provided view models can be created, falling back to
        // the default factory for the rest.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only applications exposing a generated component get a holder. Otherwise
        // savedStateHandleHolder stays null, which onDestroy tolerates.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            // An invalid holder receives this activity's default creation extras so that
            // saved-state handles can be built from them.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }

    }
}
