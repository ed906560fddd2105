/*
 * Base activity that connects Hilt dependency injection to AppManagementActivity. The constructor
 * registers a context-available listener that injects through the lazily built component manager.
 * The same manager supplies the saved-state holder that is fetched in onCreate and cleared in
 * onDestroy. The default view-model factory is wrapped so Hilt-aware view models can be created.
 */
package com.dordatix.base.kit.ui.management.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AppManagementActivity extends AppCompatActivity implements GeneratedComponentManager {
    public boolean injected;
    /**
     * Volatile so that the double-checked creation in componentManager hands a fully built manager
     * to other threads.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_AppManagementActivity() {
        super();
        injected = false;
        this.addOnContextAvailableListener(new Hilt_AppManagementActivity$1(this));
    }
    
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: once the manager exists, the unlocked read skips the lock, and
        // the second check inside the lock stops two threads from both creating one.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application hosts the generated component; otherwise
        // it stays null, which onDestroy checks for.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            // An invalid holder is given the default view-model creation extras before anything
            // uses it.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }
}
