/*
 * Wires Hilt injection into the installer activity. The constructor registers a context-available
 * listener that calls inject(), which injects once through the component's injector. A lazily
 * created component manager backs generatedComponent(), the saved-state holder and the ViewModel
 * factory. onCreate fetches that holder and onDestroy clears it.
 */
package com.dordatix.base.kit.ui.addproducts;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AddProductInstallerActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Created at most once by componentManager(); volatile lets the double-checked locking there
     * publish a fully built manager to other threads.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so repeated context-available callbacks inject only once.
     */
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_AddProductInstallerActivity() {
        addOnContextAvailableListener(new Hilt_AddProductInstallerActivity$1(this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // The unlocked read is the fast path; the second check inside the lock stops two threads
        // from both creating a manager.
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((AddProductInstallerActivity_GeneratedInjector) generatedComponent()).inject((AddProductInstallerActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the Application implements GeneratedComponentManager;
        // otherwise it stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // Only an invalid holder receives the activity's default ViewModel creation extras.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when onCreate skipped fetching the holder, so there is nothing to clear.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's DefaultViewModelFactories, which returns the
        // factory used for this activity's ViewModels.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
