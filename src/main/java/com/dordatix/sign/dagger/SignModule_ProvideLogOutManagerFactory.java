/*
 * Supplies the LogOutManagerImpl binding: each get() asks storageManagerProvider for a
 * StorageManager, passes it to SignModule.provideLogOutManager, and returns the result after
 * WidgetUtils.checkNotNull with the non-@Nullable message. Nothing is cached here, so whether
 * callers share one instance depends on the module and the provider.
 */
package com.dordatix.sign.dagger;

import com.dordatix.base.tools.storage.StorageManager;
import com.dordatix.sign.LogOutManagerImpl;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignModule_ProvideLogOutManagerFactory implements Factory {
    public final SignModule module;
    public final Provider<StorageManager> storageManagerProvider;

    public SignModule_ProvideLogOutManagerFactory(SignModule module, Provider<StorageManager> storageManagerProvider) {
        this.module = module;
        this.storageManagerProvider = storageManagerProvider;
    }

    @Override
    public Object get() {
        LogOutManagerImpl impl = module.provideLogOutManager(storageManagerProvider.get());
        WidgetUtils.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
        return impl;
    }
}
