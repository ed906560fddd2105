package com.dordatix.android.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Hilt base of NotificationBackgroundActionReceiver: injects the receiver from the application's
 * component on the first broadcast.
 */
public abstract class Hilt_NotificationBackgroundActionReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }

    protected void inject(Context context) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((NotificationBackgroundActionReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectNotificationBackgroundActionReceiver((NotificationBackgroundActionReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
