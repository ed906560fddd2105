/*
 * Activity base that builds its Hilt component on demand and runs a one-time injection step when
 * the context becomes available, which happens during onCreate before the subclass body runs. The
 * component manager is shared state created under double-checked locking. onCreate takes its
 * SavedStateHandleHolder and onDestroy clears it, and view models come from Hilt's factory wrapped
 * around the default one.
 */
package com.dordatix.base.kit.ui.trusteddevice;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TrustedDeviceActivity extends AppCompatActivity
        implements GeneratedComponentManager {

    // Generated Component
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * The outer null check skips the lock once the manager exists; the inner one stops two threads
     * that both saw null from each building a manager; the field is volatile so a reader that sees
     * it non-null sees it fully built.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    // Generated Injector
    public boolean injected = false;

    public Hilt_TrustedDeviceActivity() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Makes the injection step run at most once for this instance.
                if (!injected) {
                    injected = true;
                    // The entry point declares no members: only the component type is checked.
                    TrustedDeviceActivity_GeneratedInjector injector =
                            (TrustedDeviceActivity_GeneratedInjector) generatedComponent();
                }
            }
        });
    }

    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is set up only when the application itself is a Hilt component manager;
        // otherwise it stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
