/*
 * Exposes the app's storage back ends (shared preferences, cache, secure, widget and app-life
 * storage), returning concrete implementation types rather than interfaces, so callers can reach
 * their public fields.
 */
package com.dordatix.base.tools.storage;

import com.dordatix.base.tools.storage.impl.AppLifeStorageImpl;
import com.dordatix.base.tools.storage.impl.CacheStorageImpl;
import com.dordatix.base.tools.storage.impl.SecureStorageImpl;
import com.dordatix.base.tools.storage.impl.SharedStorageImpl;
import com.dordatix.base.tools.storage.impl.WidgetStorageImpl;

public interface StorageManager
{
    SharedStorageImpl getSharedStorage();
    CacheStorageImpl getCacheStorage();
    SecureStorageImpl getSecureStorage();
    WidgetStorageImpl getWidgetStorage();
    AppLifeStorageImpl getAppLifeStorage();
}
