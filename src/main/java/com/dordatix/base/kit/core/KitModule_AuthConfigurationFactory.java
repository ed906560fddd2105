/*
 * Builds the authentication configuration as a new instance from the context, the storage manager
 * and the app; the KitModule instance is accepted but not read.
 */
package com.dordatix.base.kit.core;

import android.content.Context;

import com.dordatix.auth.AuthConfiguration;
import com.dordatix.base.kit.App;
import com.dordatix.storage.StorageManager;

public final class KitModule_AuthConfigurationFactory {
    public static AuthConfiguration provideAuthConfiguration(final KitModule instance, final Context context, final StorageManager storageManager, final App<?> app) {
        return new DordatixAuthConfiguration(context, storageManager, app);
    }
}
