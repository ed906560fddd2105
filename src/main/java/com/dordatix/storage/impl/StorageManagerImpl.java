/*
 * Builds one shared-preferences store and one encrypted store from the same context when
 * constructed, and its getters return those same two instances on every call.
 */
package com.dordatix.storage.impl;

import android.content.Context;

import com.dordatix.storage.StorageManager;

import java.util.HashMap;

public class StorageManagerImpl implements StorageManager {

    public final SecureStorageImpl secureStorage;
    public final SharedStorageImpl sharedStorage;

    public StorageManagerImpl(Context context) {
        sharedStorage = new SharedStorageImpl(context);
        secureStorage = new SecureStorageImpl(context);
        new HashMap<>();
    }

    @Override
    public final SecureStorageImpl getSecureStorage() {
        return secureStorage;
    }

    @Override
    public final SharedStorageImpl getSharedStorage() {
        return sharedStorage;
    }
}
