/*
 * Creates one instance of each storage back end when constructed and hands out those same
 * instances from its getters, so every caller of a given manager shares them. Only the shared and
 * secure storages receive the Context; the other three are built without arguments.
 */
package com.dordatix.base.tools.storage.impl;

import android.content.Context;

import com.dordatix.base.tools.storage.StorageManager;

public class StorageManagerImpl implements StorageManager
{
    // ##################################################### //
    // ################### VARIABLE ####################### //
    // ##################################################### //

    public final SharedStorageImpl sharedStorage;
    public final CacheStorageImpl cacheStorage;
    public final SecureStorageImpl secureStorage;
    public final WidgetStorageImpl widgetStorage;
    public final AppLifeStorageImpl appLifeStorage;

    // ##################################################### //
    // ################ CONSTRUCTORS ###################### //
    // ##################################################### //

    public StorageManagerImpl(Context context)
    {
        sharedStorage = new SharedStorageImpl(context);
        // Only keeps the Context here; the KeyStore key and the encrypted file are first touched
        // later, when its methods are called.
        secureStorage = new SecureStorageImpl(context);

        appLifeStorage = new AppLifeStorageImpl();
        cacheStorage = new CacheStorageImpl();
        widgetStorage = new WidgetStorageImpl();
    }



    // ##################################################### //
    // ################ GETTER ############################ //
    // ##################################################### //

    @Override
    public final SharedStorageImpl getSharedStorage()
    {
        // Returns the instance created in the constructor; it is never null because every field is
        // final and assigned there.
        return sharedStorage;
    }

    @Override
    public final CacheStorageImpl getCacheStorage()
    {
        return cacheStorage;
    }

    @Override
    public final SecureStorageImpl getSecureStorage()
    {
        return secureStorage;
    }

    @Override
    public final WidgetStorageImpl getWidgetStorage()
    {
        return widgetStorage;
    }

    @Override
    public final AppLifeStorageImpl getAppLifeStorage()
    {
        return appLifeStorage;
    }

}
