/*
 * Reads and writes string values in Android SharedPreferences files opened in private mode, chosen
 * by a file name the caller passes or by one of two fixed names. putValue, getValue and removeKey
 * refuse blank arguments and only log the skip. Writes use apply, so they are queued rather than
 * finished when the method returns. logAllPreferences dumps the default file's entries to the
 * debug log in key order.
 */
package com.dordatix.storage.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordatix.logger.Logger;
import com.dordatix.storage.SharedStorage;

import java.util.Formatter;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public class SharedStorageImpl implements SharedStorage {

    public final Context context;

    public SharedStorageImpl(Context context) {
        this.context = context;
    }

    /**
     * Treats the literal text "null" like null or empty, so such keys, values or file names are
     * rejected.
     */
    public static boolean isBlank(String value) {
        return value == null || value.isEmpty() || value.equals("null");
    }

    /**
     * Always acts on the default file, whichever file the key was written to.
     */
    public final void removeKey(String key) {
        if (!isBlank(key) && !isBlank("defaultStorageConfiguration")) {
            SharedPreferences.Editor editor = context.getSharedPreferences("defaultStorageConfiguration",
                    Context.MODE_PRIVATE).edit();
            editor.remove(key);
            editor.apply();
        } else {
            Logger.debug("err: config:defaultStorageConfiguration " + ",key:" + key + " . Skip action ...");
        }
    }

    public final String getValue(String key, String config) {
        if (isBlank(key) || isBlank(config)) {
            Logger.debug("config:" + config + " ,key:" + key + " . Skip action ...");
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(config, Context.MODE_PRIVATE);
        // Returns null both for a missing key and for blank arguments.
        return prefs.getString(key, null);
    }

    public final void logAllPreferences() {
        Logger.debug("config:" + "defaultStorageConfiguration");
        if (!isBlank("defaultStorageConfiguration")) {
            try {
                SharedPreferences sharedPrefs = context.getSharedPreferences("defaultStorageConfiguration",
                        Context.MODE_PRIVATE);
                Map<String, ?> prefsMap = sharedPrefs.getAll();

                // Copies the keys into a TreeSet so entries are logged in sorted order.
                SortedSet<String> keysSortedSet = new TreeSet<>(prefsMap.keySet());

                Iterator itKeys = keysSortedSet.iterator();

                int count = 0;

                while (itKeys.hasNext()) {
                    final String k = (String) itKeys.next();
                    final Object v = prefsMap.get(k);

                    count++;
                    // Pads keys to 32 and values to 22 characters so the entries line up as
                    // columns.
                    Logger.debug(new Formatter().format("printPref: |key:%-32s|value:%-22s|", k, v).toString());
                }

                Logger.debug(" count:" + count);
            } catch (Exception e) {
                Logger.debug("exception:" + e.getMessage());
            }
        }

        Logger.debug(" OK\n");
    }

    public final void putValue(String key, String value, String config) {
        // A blank value is skipped rather than stored, so putValue cannot clear a key; removeKey
        // does that, for the default file only.
        if (isBlank(key) || isBlank(value) || isBlank(config)) {
            Logger.debug("err: config:" + config + " ,key:" + key + " ,value:" + value + " . Skip action ...");
            return;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(config, Context.MODE_PRIVATE).edit();

        editor.putString(key, value);
        editor.apply();
    }

    public final void putDefaultValue(String key, String value) {
        putValue(key, value, "defaultStorageConfiguration");
    }

    public final void putTelephoneStorageValue(String key, String value) {
        putValue(key, value, "dordatix_telephone_storage_key");
    }
}
