package com.dordatix.graph.dagger;

import android.content.Context;

import com.dordatix.graph.impl.GraphStorageManagerImpl;
import com.dordatix.graph.storage.GraphStorageManager;
import com.dordatix.storage.StorageManager;
import com.dordatix.storage.impl.StorageManagerImpl;

/**
 * Supplies the graph's storage: the shared storage manager and the graph storage over it.
 */
public class GraphRendererModule {

    /**
     * The graph keeps its last zoom and timestamp in the app's shared storage.
     */
    public StorageManager getStorageManager(Context context) {
        return new StorageManagerImpl(context);
    }

    public GraphStorageManager provideGraphStorageManager(StorageManager storageManager) {
        return new GraphStorageManagerImpl(storageManager);
    }
}
