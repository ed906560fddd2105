/*
 * Dagger factory whose get() resolves the Context provider, calls the module's getStorageManager
 * with it, checks the result against null and returns it. The ProvideGraphStorageManager factory
 * in this package consumes this StorageManager type.
 */
package com.dordatix.graph.dagger;

import android.content.Context;

import com.dordatix.storage.StorageManager;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the com.dordatix.storage StorageManager, which the module builds from the Context
 * provider.
 */
public final class GraphRendererModule_GetStorageManagerFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final GraphRendererModule module;

    public GraphRendererModule_GetStorageManagerFactory(GraphRendererModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Each get() makes a new module call, and this class keeps no instance.
        StorageManager manager = this.module.getStorageManager(this.contextProvider.get());
        WidgetUtils.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
