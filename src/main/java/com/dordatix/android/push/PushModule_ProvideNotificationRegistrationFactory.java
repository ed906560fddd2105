/*
 * Dagger provider that builds a fresh PushRegistrationImpl on each get, so each instance starts
 * with an empty provider set.
 */
package com.dordatix.android.push;

import dagger.internal.Provider;

public final class PushModule_ProvideNotificationRegistrationFactory implements Provider<PushRegistration> {

    @Override public PushRegistration get() {
        return provideNotificationRegistration(new PushModule());
    }

    public static PushRegistration provideNotificationRegistration(final PushModule module) {
        return new PushRegistrationImpl();
    }
}
