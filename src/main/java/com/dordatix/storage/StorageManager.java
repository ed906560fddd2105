/*
 * Declares access to the encrypted store and the shared-preferences store, returning their
 * concrete classes.
 */
package com.dordatix.storage;

import com.dordatix.storage.impl.SecureStorageImpl;
import com.dordatix.storage.impl.SharedStorageImpl;

public interface StorageManager {

    SecureStorageImpl getSecureStorage();
    SharedStorageImpl getSharedStorage();
}
