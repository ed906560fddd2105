package com.dordatix.base.request.cache;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;
import com.dordatix.logger.Logger;

import java.io.File;
import java.io.IOException;

/**
 * DiskLruCache stored in the "homecache" folder of the app cache directory. appVersion is handed
 * to DiskLruCache together with the directory.
 */
public class ApiCache {

    public final Context context;
    public final int appVersion;

    public DiskLruCache diskCache;

    /** The most bytes the cache keeps on disk before it drops the least recently used entries. */
    public static final long MAX_SIZE = 10L * 1024 * 1024;

    public ApiCache(final Context context, final int appVersion) {
        this.context = context;
        this.appVersion = appVersion;
    }

    /**
     * Safe to call repeatedly. A cache whose journal writer is non-null is reused; a closed one,
     * with a null writer, is reopened.
     */
    public final synchronized void open() throws IOException {
        final DiskLruCache current = diskCache;

        if (current != null) {
            final boolean closed;
            synchronized (current) {
                closed = current.isClosed();
            }
            if (!closed) {
                return;
            }
        }

        final File directory = new File(context.getCacheDir(), "homecache");
        // DiskLruCache.open restores the journal from its backup when the journal is missing,
        // empties the directory of a cache whose journal is corrupt, and starts an empty cache
        // with a fresh journal when none exists. Each entry holds one value.
        diskCache = DiskLruCache.open(directory, appVersion, 1, MAX_SIZE);
    }

    /**
     * Returns null when the key is absent, when open fails, or on any error. Callers treat null as
     * a miss.
     */
    public final String readEntry(final String key) {
        String s = null;

        try {
            open();

            final DiskLruCache.Snapshot snapshot = diskCache.get(key);

            if (snapshot != null) {
                s = snapshot.getString(0);
            }
        } catch (final Exception e) {
            Logger.error(e);
        }

        return s;
    }

}
