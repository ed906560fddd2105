/*
 * Dagger provider that builds a fresh PushDispatcherImpl on each get, so instances share no
 * handlers or queue.
 */
package com.dordatix.android.push;

import dagger.internal.Provider;

public final class PushModule_ProvideNotificationDispatcherFactory implements Provider<PushDispatcher> {

    @Override public PushDispatcher get() {
        return provideNotificationDispatcher(new PushModule());
    }

    public static PushDispatcher provideNotificationDispatcher(final PushModule module) {
        return new PushDispatcherImpl();
    }
}
