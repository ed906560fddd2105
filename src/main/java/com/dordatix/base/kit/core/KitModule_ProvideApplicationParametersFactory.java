/*
 * Supplies ApplicationParameters as a new ApiParameters wrapping the app, with a new instance on
 * every call.
 */
package com.dordatix.base.kit.core;

import com.dordatix.api.ApplicationParameters;
import com.dordatix.base.kit.App;

public final class KitModule_ProvideApplicationParametersFactory {
    public static ApplicationParameters provideApplicationParameters(final KitModule instance, final App<?> app) {
        return new ApiParameters(app);
    }
}
