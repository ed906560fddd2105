/*
 * Base activity that connects SoftwareInstallActivity to Hilt dependency injection. The
 * constructor registers a context listener that injects once. A lazily created
 * ActivityComponentManager is shared by generatedComponent, the view model factory and the
 * saved-state holder. onCreate fetches the holder only when the application is itself a component
 * manager, and onDestroy clears it only if it was fetched.
 */
package com.dordatix.installer.workflows.api.software;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.dordatix.base.kit.intent.ModuleConfigureActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SoftwareInstallActivity extends ModuleConfigureActivity implements GeneratedComponentManager {

    /**
     * Volatile together with the double check under lock, so concurrent callers create the manager
     * once and all see the same instance.
     */
    public volatile ActivityComponentManager componentManagerInstance;

    public final Object lock = new Object();

    /**
     * Read and set by the context listener, so injection runs at most once per activity.
     */
    public boolean injected = false;

    public Hilt_SoftwareInstallActivity() {
        super();
        addOnContextAvailableListener(new Hilt_SoftwareInstallActivity$1(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (lock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new ActivityComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so view models can be built through the activity's component.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are supplied only when the holder reports itself invalid, and an already
            // valid holder is left as it is.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
