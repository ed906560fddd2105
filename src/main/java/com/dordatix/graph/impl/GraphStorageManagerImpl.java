/*
 * Reads the graph's last zoom and last viewed timestamp back from shared storage as strings and
 * checks each one before returning it. A missing or out-of-range zoom gives 0.005, and a bad
 * stored zoom is also rewritten. A missing or stale timestamp gives the current time in seconds.
 */
package com.dordatix.graph.impl;

import com.dordatix.graph.storage.GraphStorageManager;
import com.dordatix.graph.surface.GraphLibraryBridge;
import com.dordatix.logger.Logger;
import com.dordatix.storage.StorageManager;

import java.util.Date;

public class GraphStorageManagerImpl implements GraphStorageManager {

    public final StorageManager storageManager;

    public GraphStorageManagerImpl(StorageManager storageManager) {
        this.storageManager = storageManager;
    }

    @Override
    public final float getLastZoom() {
        String stringZoom = this.storageManager.getSharedStorage().getValue("GLSURFACEVIEW_STORAGE_KEY_ZOOM", "dordatix_telephone_storage_key");
        // -999 marks a missing value, and it is replaced by the 0.005 default before the range
        // check.
        float safeZoom = stringZoom == null ? -999.0f : Float.parseFloat(stringZoom);
        if (safeZoom == -999.0f) {
            safeZoom = 0.005f; // Default zoom
        }
        // NaN needs its own test because every comparison with it is false. A rejected value is
        // overwritten with the default, so the next read succeeds.
        if (Float.isInfinite(safeZoom) || Float.isNaN(safeZoom) || safeZoom > 1.0f || safeZoom < GraphLibraryBridge.nativeScaleGetMinimumZoom()) {
            this.storageManager.getSharedStorage().putTelephoneStorageValue("GLSURFACEVIEW_STORAGE_KEY_ZOOM", String.valueOf(0.005f));
            Logger.E("Invalid zoom in Storage, reinitializing");
            return 0.005f;
        }
        return safeZoom;
    }

    @Override
    public final long getLastTimestamp() {
        String stringTs = this.storageManager.getSharedStorage().getValue("GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP", "dordatix_telephone_storage_key");
        String stringStoreTime = this.storageManager.getSharedStorage().getValue("GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP_STORE_TIME", "dordatix_telephone_storage_key");
        long ts = -999;
        if ((stringTs != null) && (stringStoreTime != null)) {
            // The stored timestamp counts only if it was saved no more than an hour ago and not in
            // the future, both in seconds: saved at 1000 with now 4000 gives 3000 and is kept; now
            // 5000 gives 4000 and is ignored.
            if (((((new Date().getTime()) / 1000) >= Long.parseLong(stringStoreTime)) && (((new Date().getTime()) / 1000) - Long.parseLong(stringStoreTime)) <= 3600)) {
                ts = Long.parseLong(stringTs);
            }
        }
        // Falls back to the current time in seconds; a stored timestamp of exactly -999 is also
        // treated as missing.
        return ts == -999 ? (new Date().getTime()) / 1000 : ts;
    }

}
