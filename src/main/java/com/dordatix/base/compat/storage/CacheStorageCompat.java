/*
 * Takes the base tools' cache storage, which must be a CacheStorageImpl or the cast throws
 * ClassCastException, and reads its bitmap storage; no fields are kept.
 */
package com.dordatix.base.compat.storage;

import com.dordatix.base.tools.storage.CacheStorage;
import com.dordatix.base.tools.storage.impl.CacheBitmapStorageImpl;
import com.dordatix.base.tools.storage.impl.CacheStorageImpl;

public class CacheStorageCompat {

    public CacheStorageCompat(CacheStorage storage) {
        CacheBitmapStorageImpl bitmapStorage = ((CacheStorageImpl) storage).bitmapStorage;
    }
}
