/*
 * Push provider that adds and removes registration listeners on an FCMRegistration. Each caller
 * listener is wrapped in an FCMRegistrationCallback whose mode selects the handling: 1 for
 * register, 0 for unregister. lastError holds the latest error stored by those callbacks.
 */
package com.dordatix.android.push;

import android.content.Context;

public class FCMProvider implements PushProvider {

    public final Context context;
    public final FCMRegistration registration;

    public PushError lastError;

    public FCMProvider(final Context context, final FCMRegistration registration) {
        this.context = context;
        this.registration = registration;
    }

    @Override public final void register(final Listener listener) {
        final FCMRegistrationCallback fcmRegistrationListener = new FCMRegistrationCallback(this, listener, 1);
        registration.addListener(fcmRegistrationListener);
    }

    @Override public final void unregister(final Listener listener) {
        final FCMRegistrationCallback fcmRegistrationListener = new FCMRegistrationCallback(this, listener, 0);
        registration.removeListener(fcmRegistrationListener);
    }
}
