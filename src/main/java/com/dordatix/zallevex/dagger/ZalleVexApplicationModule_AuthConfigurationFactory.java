package com.dordatix.zallevex.dagger;

import com.dordatix.base.request.auth.AuthConfiguration;
import com.dordatix.base.tools.storage.StorageManager;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the com.dordatix.base.request.auth AuthConfiguration, built from the base.tools.storage
 * StorageManager.
 */
public final class ZalleVexApplicationModule_AuthConfigurationFactory implements Factory {
    public final ZalleVexApplicationModule module;
    public final Provider<StorageManager> storageManagerProvider;

    public ZalleVexApplicationModule_AuthConfigurationFactory(ZalleVexApplicationModule module, Provider<StorageManager> storageManagerProvider) {
        this.module = module;
        this.storageManagerProvider = storageManagerProvider;
    }

    @Override
    public Object get() {
        // This StorageManager is a different type from the com.dordatix.storage StorageManager used
        // by the graph module.
        AuthConfiguration configuration = this.module.authConfiguration(this.storageManagerProvider.get());
        WidgetUtils.checkNotNull(configuration, "Cannot return null from a non-@Nullable @Provides method");
        return configuration;
    }
}
