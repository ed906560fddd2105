/*
 * Keeps the storage manager it is given and an optional logout reason, which stays null until
 * something assigns it.
 */
package com.dordatix.sign;

import androidx.annotation.Nullable;

import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.tools.storage.StorageManager;

public class LogOutManagerImpl {

    public final StorageManager storageManager;

    @Nullable
    public LogOutManager.Reason reason = null;

    public LogOutManagerImpl(StorageManager storageManager) {
        this.storageManager = storageManager;
    }
}
