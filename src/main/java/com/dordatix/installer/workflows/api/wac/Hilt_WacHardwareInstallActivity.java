/*
 * Abstract base activity that connects the activity to a Hilt activity component. The constructor
 * registers a context listener that performs injection. componentManager lazily creates one
 * ActivityComponentManager, which generatedComponent and onCreate both use. onCreate takes a
 * SavedStateHandleHolder from that manager and onDestroy clears it. The default ViewModel factory
 * is wrapped by DefaultViewModelFactories for this activity.
 */
package com.dordatix.installer.workflows.api.wac;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.dordatix.installer.android.activities.HardwareInstallActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_WacHardwareInstallActivity extends HardwareInstallActivity implements GeneratedComponentManager {
    /**
     * The field is volatile so a thread that sees it non-null without taking the lock also sees a
     * fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Read and set only by the context listener, which checks it so injection runs at most once.
     */
    public boolean injected = false;
    /**
     * Stays null unless onCreate ran with an application that is a GeneratedComponentManager,
     * which is why onDestroy checks it for null.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_WacHardwareInstallActivity() {
        addOnContextAvailableListener(new Hilt_WacHardwareInstallActivity$1(this));
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Created lazily with double-checked locking.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is only taken when the application itself is a Hilt component manager;
        // otherwise the field stays null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // The creation extras are stored only when holder.isInvalid() is true.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            // Clearing on destroy releases the holder the manager handed out in onCreate.
            savedStateHandleHolder.clear();
        }

    }
}
