/*
 * Adapts the base tools' storage manager to the API's StorageManager by keeping only a wrapped
 * shared storage. Secure storage is created anew on each call from that shared storage's context.
 */
package com.dordatix.base.compat.storage;

import com.dordatix.storage.impl.SecureStorageImpl;
import com.dordatix.storage.impl.SharedStorageImpl;
import com.dordatix.storage.StorageManager;

public class StorageManagerCompat implements StorageManager {
    public final SharedStorageCompat sharedStorage;

    public StorageManagerCompat(com.dordatix.base.tools.storage.StorageManager storageManager) {
        com.dordatix.base.tools.storage.StorageManager storage = storageManager;
        storage.getSecureStorage();
        // The shared storage must be a base SharedStorageImpl, or SharedStorageCompat's cast
        // throws during this construction.
        this.sharedStorage = new SharedStorageCompat(storage.getSharedStorage());
        storage.getAppLifeStorage();
        // The cache storage must be a CacheStorageImpl, or CacheStorageCompat's cast throws here.
        new CacheStorageCompat(storage.getCacheStorage());
        storage.getWidgetStorage();
    }

    @Override
    public final SharedStorageImpl getSharedStorage() {
        return this.sharedStorage;
    }

    /**
     * The app's secure store, on the same context as the shared storage.
     */
    @Override
    public final SecureStorageImpl getSecureStorage() {
        return new SecureStorageImpl(this.sharedStorage.context);
    }
}
