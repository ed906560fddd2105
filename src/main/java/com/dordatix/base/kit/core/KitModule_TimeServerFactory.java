/*
 * Provides a new TimeServerImpl on every call; the KitModule instance is not read.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.request.tools.TimeServerImpl;

public final class KitModule_TimeServerFactory {
    public static TimeServerImpl provideTimeServer(final KitModule instance) {
        return new TimeServerImpl();
    }
}
