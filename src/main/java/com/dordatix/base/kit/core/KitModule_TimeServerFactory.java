package com.dordatix.base.kit.core;

import com.dordatix.base.request.tools.TimeServerImpl;

import dagger.internal.Provider;

public final class KitModule_TimeServerFactory
        implements Provider {
    /**
     * Returns a new time server per call, with no configuration.
     */
    public static TimeServerImpl provideTimeServer(final KitModule instance) {
        return new TimeServerImpl();
    }
}
