/*
 * Reads, removes and lists string values in the private SharedPreferences file named
 * defaultStorageConfiguration, and writes strings to a file named by the caller. Each method
 * returns early on an empty key or value, so such calls change nothing and reads give null.
 * Removal and writes go through apply.
 */
package com.dordatix.base.tools.storage.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordatix.base.tools.storage.SharedStorage;
import com.dordatix.utils.tools.StringUtils;

import java.util.Formatter;
import java.util.Map;
import java.util.TreeSet;

public class SharedStorageImpl implements SharedStorage
{
    // ##################################################### //
    // ################## VARIABLE ######################## //
    // ##################################################### //

    public final Context context;

    // ##################################################### //
    // ##################### CONSTRUCTORS ################# //
    // ##################################################### //

    public SharedStorageImpl(Context context)
    {
        this.context = context;
    }

    // ##################################################### //
    // ##################### ALL ########################## //
    // ##################################################### //

    public final void remove(String key)
    {
        if(StringUtils.isEmpty(key))
            return;

        if(StringUtils.isEmpty("defaultStorageConfiguration"))
            return;

        SharedPreferences preferences = context.getSharedPreferences("defaultStorageConfiguration", Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().remove(key).apply();
    }

    public final String getString(String key)
    {
        if(StringUtils.isEmpty(key))
            return null;

        if(StringUtils.isEmpty("defaultStorageConfiguration"))
            return null;

        // Returns null both for an empty key and for a key that is absent from the file.
        return context.getSharedPreferences("defaultStorageConfiguration", Context.MODE_PRIVATE).getString(key, null);
    }

    public final void printAll()
    {
        if(StringUtils.isEmpty("defaultStorageConfiguration"))
            return;

        try
        {
            SharedPreferences preferences = context.getSharedPreferences("defaultStorageConfiguration", Context.MODE_PRIVATE);
            Map<String,?> keys = preferences.getAll();

            // Copies the keys into a TreeSet so they are visited in alphabetical order.
            for(String key: new TreeSet<>(keys.keySet()))
                new Formatter().format("printPref: |key:%-32s|value:%-22s|", key, keys.get(key)).toString();
        }
        catch(Exception e)
        {
            e.getMessage();
        }
    }

    /**
     * The third argument names the preferences file, so getString only sees the value when it is
     * defaultStorageConfiguration. An empty key, value or file name makes the call a no-op, which
     * means an empty string can never be stored.
     */
    public final void putString(final String key, final String value, final String normal)
    {
        if(StringUtils.isEmpty(key))
            return;

        if(StringUtils.isEmpty(value))
            return;

        if(StringUtils.isEmpty(normal))
            return;

        SharedPreferences preferences = context.getSharedPreferences(normal, Context.MODE_PRIVATE);
        preferences.edit().putString(key, value).apply();
    }
}
