/*
 * Activity base that lazily builds one Hilt activity component manager and registers the listener
 * that injects the activity. The listener fires during onCreate, so the subclass's code after its
 * super.onCreate call already sees injected fields.
 */
package com.dordatix.zallevex.nfa;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_NewFeatureAvailableActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_NewFeatureAvailableActivity() {
        // Registered in the constructor so the listener is in place before onCreate dispatches the
        // context-available event.
        addOnContextAvailableListener(new Hilt_NewFeatureAvailableActivity$1(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked first read skip the lock
        // once the manager exists, and the second check under componentLock stops two threads from
        // each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
