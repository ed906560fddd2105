package com.dordatix.android.notification;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of NotificationBackgroundActionReceiver: injects the service from the service component once, before
 * its onCreate runs.
 */
public abstract class Hilt_NotificationBackgroundActionReceiver extends Service implements GeneratedComponentManager<Object> {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((NotificationBackgroundActionReceiver_GeneratedInjector) generatedComponent()).injectNotificationBackgroundActionReceiver((NotificationBackgroundActionReceiver) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
