/*
 * Keeps a refresh token in secure storage when that storage is usable, and otherwise in shared
 * storage split into two halves. Two flags persisted in shared storage steer the choice.
 * storedSecurely marks that a token was written securely. secureStorageDisabled marks that such a
 * token later went missing, after which all reads and writes use shared storage only.
 * getRefreshToken can move a shared-storage token into secure storage, storeToken writes, and
 * clearToken wipes both stores. The flags are loaded once, in the constructor.
 */
package com.dordatix.zallevex.storage;

import strings.FieldStringBuilder;

import com.dordatix.base.tools.RefreshTokenInterface;
import com.dordatix.base.tools.storage.SecureStorage;
import com.dordatix.base.tools.storage.SharedStorage;
import com.dordatix.base.tools.storage.StorageManager;
import com.dordatix.base.tools.storage.impl.SecureStorageImpl;
import com.dordatix.base.tools.storage.impl.SharedStorageImpl;
import com.dordatix.library.utils.log.Log;

import java.util.HashMap;

public class SecureRefreshTokenImpl implements RefreshTokenInterface {
    private static final String KEY_TOKEN = "srti_key_1";
    private static final String KEY_TOKEN_FIRST_HALF = "srti_key_2";
    private static final String KEY_STORED_SECURELY = "srti_key_3";
    private static final String KEY_SECURE_STORAGE_DISABLED = "srti_key_4";
    public final SharedStorage sharedStorage;
    public final SecureStorage secureStorage;
    public boolean storedSecurely;
    public boolean secureStorageDisabled;

    public SecureRefreshTokenImpl(StorageManager storageManager) {
        this.sharedStorage = storageManager.getSharedStorage();
        this.secureStorage = storageManager.getSecureStorage();
        // A flag counts as set whenever its key exists in shared storage; the stored value itself
        // is never read.
        this.storedSecurely = ((SharedStorageImpl) this.sharedStorage).getString(KEY_STORED_SECURELY) != null;
        this.secureStorageDisabled = ((SharedStorageImpl) this.sharedStorage).getString(KEY_SECURE_STORAGE_DISABLED) != null;
    }

    /**
     * Removes both token halves and both flag markers, so a new instance starts with both flags
     * false.
     */
    public final void clearSharedStorage() {
        ((SharedStorageImpl) this.sharedStorage).remove(KEY_TOKEN);
        ((SharedStorageImpl) this.sharedStorage).remove(KEY_TOKEN_FIRST_HALF);
        ((SharedStorageImpl) this.sharedStorage).remove(KEY_STORED_SECURELY);
        ((SharedStorageImpl) this.sharedStorage).remove(KEY_SECURE_STORAGE_DISABLED);
    }

    /**
     * Reads secure storage first. If the token is missing there, a shared-storage copy is moved
     * into secure storage and shared storage is cleared, unless the missing token has just
     * disabled secure storage: the copy then stays in shared storage. Any exception falls back to
     * shared storage.
     */
    public final String getRefreshToken() {
        String str = null;
        if (!this.secureStorageDisabled) {
            try {
                // hasKey controls all secure access; when it is false, control skips to the
                // shared-storage read at the end.
                if (((SecureStorageImpl) this.secureStorage).hasKey()) {
                    SecureStorageImpl storage = (SecureStorageImpl) this.secureStorage;
                    if (!storage.hasKey()) {
                        throw new UnsupportedOperationException("SecureStorageBase needs API >= 21 (>=5.0)");
                    }
                    // The cache is loaded on first access and reused afterwards.
                    if (storage.cache == null) {
                        storage.load();
                    }
                    HashMap<String, Object> data = storage.cache;
                    Object object = data != null ? data.get(KEY_TOKEN) : null;
                    // A value of any type other than String is treated as no token.
                    if (object != null && (object instanceof String)) {
                        str = (String) object;
                    }
                    if (str == null) {
                        // Token expected in secure storage but missing: stop using secure storage
                        if (this.storedSecurely) {
                            this.secureStorageDisabled = true;
                            ((SharedStorageImpl) this.sharedStorage).putString(KEY_SECURE_STORAGE_DISABLED, Boolean.TRUE.toString(), "defaultStorageConfiguration");
                        }
                        str = readFromSharedStorage();
                        if (str != null && !this.secureStorageDisabled) {
                            ((SecureStorageImpl) this.secureStorage).put(str);
                            clearSharedStorage();
                        }
                    }
                    return str;
                }
            } catch (Exception e) {
                // Exceptions are only logged, and the method then falls through to reading shared
                // storage.
                Log.d(e);
            }
        }
        return readFromSharedStorage();
    }

    public final String readFromSharedStorage() {
        String str = ((SharedStorageImpl) this.sharedStorage).getString(KEY_TOKEN);
        String str2 = ((SharedStorageImpl) this.sharedStorage).getString(KEY_TOKEN_FIRST_HALF);
        // Reverses the stored first half back and passes it, together with the second half, to
        // FieldStringBuilder.concat. If either key is missing, the result is null.
        return (str == null || str2 == null) ? null : FieldStringBuilder.concat(new StringBuffer(str2).reverse().toString(), str);
    }

    /**
     * Shared storage, including both flag markers, is cleared unconditionally, but the in-memory
     * flags keep their current values.
     */
    public final void clearToken() {
        clearSharedStorage();
        try {
            if (((SecureStorageImpl) this.secureStorage).hasKey()) {
                SecureStorageImpl storage = (SecureStorageImpl) this.secureStorage;
                if (!storage.hasKey()) {
                    throw new UnsupportedOperationException("SecureStorageBase needs API >= 21 (>=5.0)");
                }
                if (storage.cache == null) {
                    storage.load();
                }
                HashMap<String, Object> data = storage.cache;
                // Only the token entry is removed; the rest of the cache is saved back.
                if (data != null) {
                    data.remove(KEY_TOKEN);
                }
                storage.save();
            }
        } catch (Exception e) {
            Log.d(e);
        }
    }

    public final void storeToken(String str) {
        // Once secure storage is disabled, tokens go straight to the split shared-storage form.
        if (!this.secureStorageDisabled) {
            try {
                if (((SecureStorageImpl) this.secureStorage).hasKey()) {
                    ((SecureStorageImpl) this.secureStorage).put(str);
                    // With this flag set, a later missing secure token makes getRefreshToken
                    // disable secure storage.
                    this.storedSecurely = true;
                    ((SharedStorageImpl) this.sharedStorage).putString(KEY_STORED_SECURELY, Boolean.TRUE.toString(), "defaultStorageConfiguration");
                    return;
                }
            } catch (Exception e) {
                Log.d(e);
            }
        }
        // Fallback: second half as is, first half reversed
        int length = str.length() / 2;
        String substring = str.substring(0, length);
        String substring2 = str.substring(length);
        ((SharedStorageImpl) this.sharedStorage).putString(KEY_TOKEN, substring2, "defaultStorageConfiguration");
        ((SharedStorageImpl) this.sharedStorage).putString(KEY_TOKEN_FIRST_HALF, substring == null ? null : new StringBuffer(substring).reverse().toString(), "defaultStorageConfiguration");
    }
}
