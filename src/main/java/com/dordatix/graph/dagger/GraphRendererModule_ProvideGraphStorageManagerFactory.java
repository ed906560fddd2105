/*
 * Dagger factory whose input is the StorageManager type that the GetStorageManager factory in this
 * package supplies from a Context. Its get() resolves that input, hands it to the module's
 * provideGraphStorageManager, null-checks the result and returns it.
 */
package com.dordatix.graph.dagger;

import com.dordatix.graph.storage.GraphStorageManager;
import com.dordatix.storage.StorageManager;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the GraphStorageManager, which the module builds on top of the com.dordatix.storage
 * StorageManager binding.
 */
public final class GraphRendererModule_ProvideGraphStorageManagerFactory implements Factory {
    public final GraphRendererModule module;
    public final Provider<StorageManager> storageManagerProvider;

    public GraphRendererModule_ProvideGraphStorageManagerFactory(GraphRendererModule module, Provider<StorageManager> storageManagerProvider) {
        this.module = module;
        this.storageManagerProvider = storageManagerProvider;
    }

    @Override
    public Object get() {
        // The storage manager provider is called on each get(), so sharing depends on that
        // binding's scope.
        GraphStorageManager manager = this.module.provideGraphStorageManager(this.storageManagerProvider.get());
        WidgetUtils.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
