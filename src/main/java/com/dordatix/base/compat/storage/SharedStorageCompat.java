/*
 * Presents the base tools' shared storage as the API's SharedStorageImpl, built on the same
 * Android context. Reads and writes go through the wrapped storage, which must be a base
 * SharedStorageImpl for the casts to succeed. put, get and the zoom-pinch tutorial flag use the
 * "dordatix_telephone_storage_key" preferences file and putDefault uses
 * "defaultStorageConfiguration", while getValue and remove call the wrapped storage without naming
 * a file.
 */
package com.dordatix.base.compat.storage;

import android.content.Context;

import com.dordatix.base.tools.storage.impl.SharedStorageImpl;
import com.dordatix.utils.tools.StringUtils;

public class SharedStorageCompat extends com.dordatix.storage.impl.SharedStorageImpl {
    public final com.dordatix.base.tools.storage.SharedStorage storage;

    public SharedStorageCompat(com.dordatix.base.tools.storage.SharedStorage storage) {
        // The cast runs before the super call, so a storage of any other type fails here with
        // ClassCastException.
        super(((SharedStorageImpl) storage).context);
        this.storage = storage;
    }

    public final void put(String key, String value) {
        ((SharedStorageImpl) this.storage).putString(key, value, "dordatix_telephone_storage_key");
    }

    public final String get(String key) {
        SharedStorageImpl impl = (SharedStorageImpl) this.storage;
        // Reads the same "dordatix_telephone_storage_key" preferences file that put writes, in
        // private mode. An empty key returns null without a lookup.
        return !StringUtils.isEmpty(key) && !StringUtils.isEmpty("dordatix_telephone_storage_key")
                ? impl.context.getSharedPreferences("dordatix_telephone_storage_key", Context.MODE_PRIVATE).getString(key, null) : null;
    }

    public final String getValue(String key) {
        return ((SharedStorageImpl) this.storage).getString(key);
    }

    /**
     * The tutorial counts as seen when any value at all is stored under its key, not only the
     * "true" that markZoomPinchTutorialSeen writes.
     */
    public final boolean isZoomPinchTutorialSeen() {
        SharedStorageImpl impl = (SharedStorageImpl) this.storage;
        return (!StringUtils.isEmpty("eTutoFirstUseZoomPinch") && !StringUtils.isEmpty("dordatix_telephone_storage_key")
                ? impl.context.getSharedPreferences("dordatix_telephone_storage_key", Context.MODE_PRIVATE).getString("eTutoFirstUseZoomPinch", null)
                : null) != null;
    }

    public final void putDefault(String key, String value) {
        ((SharedStorageImpl) this.storage).putString(key, value, "defaultStorageConfiguration");
    }

    /**
     * Stores String.valueOf(Boolean.TRUE), that is "true", in the same file that
     * isZoomPinchTutorialSeen reads.
     */
    public final void markZoomPinchTutorialSeen() {
        ((SharedStorageImpl) this.storage)
                .putString("eTutoFirstUseZoomPinch", String.valueOf(Boolean.TRUE), "dordatix_telephone_storage_key");
    }

    public final void remove(String key) {
        ((SharedStorageImpl) this.storage).remove(key);
    }
}
