package com.dordatix.base.request.cache;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;
import com.jakewharton.disklrucache.Util;
import com.dordatix.logger.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.regex.Pattern;

/**
 * DiskLruCache stored in the "homecache" folder of the app cache directory. appVersion is handed
 * to DiskLruCache together with the directory.
 */
public class ApiCache {

    public final Context context;
    public final int appVersion;

    public DiskLruCache diskCache;

    public ApiCache(final Context context, final int appVersion) {
        this.context = context;
        this.appVersion = appVersion;
    }

    /**
     * Safe to call repeatedly. A cache whose journal writer is non-null is reused; a closed one,
     * with a null writer, is reopened.
     */
    public final void open() throws IOException {
        final DiskLruCache current = diskCache;

        if (current != null) {
            final boolean closed;
            synchronized (current) {
                closed = current.journalWriter == null;
            }
            if (!closed) {
                return;
            }
        }

        final File directory = new File(context.getCacheDir(), "homecache");
        final Pattern keyPattern = DiskLruCache.LEGAL_KEY_PATTERN;

        // Restore the journal from its backup if the journal itself is missing
        final File backupFile = new File(directory, "journal.bkp");
        if (backupFile.exists()) {
            final File journalFile = new File(directory, "journal");
            if (journalFile.exists()) {
                // The journal exists, so the backup is stale and is dropped.
                backupFile.delete();
            } else {
                DiskLruCache.renameTo(backupFile, journalFile, false);
            }
        }

        DiskLruCache cache = new DiskLruCache(directory, appVersion);
        boolean opened = false;

        // A journal that fails to read or process is treated as corrupt: the cache is closed and
        // its directory emptied, then rebuilt below.
        if (cache.journalFile.exists()) {
            try {
                cache.readJournal();
                cache.processJournal();
                // Opened in append mode so new journal lines follow the ones just read.
                cache.journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(cache.journalFile, true), Util.US_ASCII));
                opened = true;
            } catch (final IOException e) {
                System.out.println("DiskLruCache " + directory + " is corrupt: " + e.getMessage() + ", removing");
                cache.close();
                Util.deleteContents(cache.directory);
            }
        }

        // Also reached when no journal existed. This starts an empty cache with a fresh journal.
        if (!opened) {
            directory.mkdirs();
            cache = new DiskLruCache(directory, appVersion);
            cache.rebuildJournal();
        }

        diskCache = cache;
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
                s = snapshot.a();
            }
        } catch (final Exception e) {
            Logger.error(e);
        }

        return s;
    }

}
