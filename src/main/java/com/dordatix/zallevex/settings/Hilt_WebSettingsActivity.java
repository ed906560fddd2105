/*
 * Base class that gives WebSettingsActivity its Hilt activity component and arranges injection.
 * The constructor registers a listener that injects on context availability. generatedComponent
 * lazily creates one ActivityComponentManager per activity. That listener shares the injected flag
 * with this class.
 */
package com.dordatix.zallevex.settings;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_WebSettingsActivity extends AppCompatActivity implements GeneratedComponentManager
{
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_WebSettingsActivity()
    {
        // AndroidX dispatches context availability inside super.onCreate, so fields are injected
        // before the subclass sets up its views.
        addOnContextAvailableListener(new Hilt_WebSettingsActivity$1(this));
    }

    @Override
    public final Object generatedComponent()
    {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built manager, and the lock stops two threads each creating one.
        if(componentManager == null)
            synchronized(componentLock)
            {
                if(componentManager == null)
                    componentManager = new ActivityComponentManager(this);
            }
        return componentManager.generatedComponent();
    }
}
