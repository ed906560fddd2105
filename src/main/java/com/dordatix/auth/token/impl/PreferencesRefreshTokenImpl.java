/*
 * Keeps the refresh token in shared storage under the key refresh_token, while still reading any
 * copy left in secure storage. Writes go only to shared storage. Reads first try secure storage
 * when it has a private key entry, copy a found token into shared storage, and otherwise fall back
 * to the shared value. Both storages come from one StorageManager and must be SecureStorageImpl
 * and SharedStorageImpl instances, because the methods cast to those types.
 */
package com.dordatix.auth.token.impl;

import com.dordatix.auth.token.RefreshTokenInterface;
import com.dordatix.logger.Logger;
import com.dordatix.storage.SecureStorage;
import com.dordatix.storage.SharedStorage;
import com.dordatix.storage.StorageManager;
import com.dordatix.storage.impl.SecureStorageImpl;
import com.dordatix.storage.impl.SharedStorageImpl;

import java.util.HashMap;

public class PreferencesRefreshTokenImpl implements RefreshTokenInterface {
    public final SecureStorage secureStorage;
    public final SharedStorage sharedStorage;

    public PreferencesRefreshTokenImpl(StorageManager storageManager) {
        this.sharedStorage = storageManager.getSharedStorage();
        this.secureStorage = storageManager.getSecureStorage();
    }

    @Override
    public final void clearToken() {
        SharedStorage sharedStorage = this.sharedStorage;
        SecureStorage secureStorage = this.secureStorage;
        Logger.log("PreferencesRefreshTokenImpl reset");
        ((SharedStorageImpl) sharedStorage).removeKey("refresh_token");
        try {
            // Without a private key entry, secure storage is left untouched.
            if (((SecureStorageImpl) secureStorage).getPrivateKeyEntry() != null) {
                ((SecureStorageImpl) secureStorage).saveStorage();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public final void storeToken(String token) {
        SharedStorage sharedStorage = this.sharedStorage;
        Logger.log("PreferencesRefreshTokenImpl unsecure_store");
        ((SharedStorageImpl) sharedStorage).putDefaultValue("refresh_token", token);
    }

    @Override
    public final String get() {
        SharedStorage sharedStorage = this.sharedStorage;
        SecureStorage secureStorage = this.secureStorage;
        String token = null;
        try {
            if (((SecureStorageImpl) secureStorage).getPrivateKeyEntry() != null) {
                Object obj;
                SecureStorageImpl secureStorageImpl = (SecureStorageImpl) secureStorage;
                if (secureStorageImpl.getPrivateKeyEntry() != null) {
                    // storedData is loaded lazily on first read; if it is still null after
                    // loading, the token counts as absent.
                    if (secureStorageImpl.storedData == null) {
                        secureStorageImpl.loadStorage();
                    }
                    HashMap hashMap = secureStorageImpl.storedData;
                    if (hashMap != null) {
                        obj = hashMap.get("refresh_token");
                    } else {
                        obj = null;
                    }
                    // A non-String value stored under refresh_token is treated as no token.
                    if (obj == null || !(obj instanceof String)) {
                        token = null;
                    } else {
                        token = (String) obj;
                    }
                    // Move the token from the secure storage to the shared storage
                    if (token != null) {
                        ((SharedStorageImpl) sharedStorage).putDefaultValue("refresh_token", token);
                        secureStorageImpl.saveStorage();
                    }
                } else {
                    // The catch below handles this like any other exception, so the call falls
                    // back to shared storage.
                    throw new UnsupportedOperationException("SecureStorageBase needs API >= 21 (>=5.0)");
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
            // Any failure in the secure path clears token, so the shared value is returned
            // instead.
            token = null;
        }
        // Reached when there is no key entry, no String token, or an exception was thrown.
        if (token == null) {
            Logger.log("PreferencesRefreshTokenImpl unsecure_get");
            return ((SharedStorageImpl) sharedStorage).getValue("refresh_token", "defaultStorageConfiguration");
        }
        return token;
    }
}
