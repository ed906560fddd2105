/*
 * Cache storage whose only content is one bitmap cache, created with the object and never replaced
 * because the field is final.
 */
package com.dordatix.base.tools.storage.impl;

import com.dordatix.base.tools.storage.CacheStorage;

public class CacheStorageImpl implements CacheStorage
{
    // ##################################################### //
    // ############################ VARIABLE  ############## //
    // ##################################################### //

    public final CacheBitmapStorageImpl bitmapStorage= new CacheBitmapStorageImpl();
}
