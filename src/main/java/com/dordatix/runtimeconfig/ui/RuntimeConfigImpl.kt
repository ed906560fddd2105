/*
 * Holds runtime config values in memory and stores them as a Java-serialized map from key to value
 * in the runtime_config file under the app's files directory. load fills both the working map and
 * a snapshot of what was stored. get and set use the working map and register each descriptor they
 * receive. save writes the working map back to the file. shouldCleanCredentials compares the
 * working map with the snapshot for keys whose descriptor asks for credential cleanup.
 */
package com.dordatix.runtimeconfig.ui

import android.content.Context
import com.dordatix.zallevex.utils.RuntimeConfigurationContainer
import com.dordatix.logger.Logger
import com.dordatix.runtimeconfig.RuntimeConfig
import com.dordatix.runtimeconfig.RuntimeConfigContainer
import com.dordatix.runtimeconfig.RuntimeConfigValue
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import javax.inject.Inject

class RuntimeConfigImpl @Inject internal constructor(@param:ApplicationContext private val context: Context) : RuntimeConfig
{
    // Working values keyed by descriptor key; only load, clear and set replace or change them.
    private var currentValues: MutableMap<String, Any> = HashMap()
    // Snapshot from the last load; save does not refresh it, so it stays the baseline for
    // shouldCleanCredentials.
    private var persistedValues: Map<String, Any> = HashMap()
    private val configValues = HashMap<String, RuntimeConfigValue<*>>()

    init {
        // Loaded at construction, so get returns stored values before any explicit load.
        load()
    }

    override fun clear() {
        // persistedValues is left as it was, so until load runs, every previously stored key
        // counts as changed.
        currentValues = HashMap()
        val file = File(context.filesDir, "runtime_config")
        if (file.exists()) {
            file.delete()
        }
    }

    override fun save() {
        try {
            val file = File(context.filesDir, "runtime_config")
            ObjectOutputStream(FileOutputStream(file)).use { oos ->
                oos.writeObject(currentValues)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun getValues(): Collection<RuntimeConfigValue<*>> {
        return configValues.values
    }

    override fun loadContainer()
    {
        try {
            // newInstance needs an accessible no-arg constructor; any failure is only logged, and
            // registrations made before it stay.
            val c: RuntimeConfigContainer = RuntimeConfigurationContainer::class.java.newInstance()
            c.configure(this)
        } catch (e: Exception) {
            Logger.error(e)
        }

    }

    override fun load()
    {
        val file = File(context.filesDir, "runtime_config")
        var persistedMap: Map<String, Any>
        persistedMap = try {
            if (file.exists()) {
                val read = ObjectInputStream(FileInputStream(file)).use { inputStream ->
                    inputStream.readObject()
                }

                @Suppress("UNCHECKED_CAST")
                (read as Map<String, Any>)
            } else {
                HashMap()
            }
        } catch (e: Exception) {
            Logger.error(e)
            // An unreadable or wrongly typed file is deleted and treated as empty, so startup goes
            // on with defaults.
            file.delete()
            HashMap()
        }
        persistedValues = persistedMap
        // The copy keeps edits to currentValues from changing the persisted snapshot.
        currentValues = persistedMap.toMutableMap()
    }

    override fun register(runtimeConfigValue: RuntimeConfigValue<*>) {
        // A later descriptor with the same key is ignored, even if its default or flags differ.
        if (!configValues.containsKey(runtimeConfigValue.key)) {
            configValues[runtimeConfigValue.key] = runtimeConfigValue
        }
    }

    override fun <T : Any> get(runtimeConfigValue: RuntimeConfigValue<out T>): T {
        register(runtimeConfigValue)
        val result = currentValues[runtimeConfigValue.key]
        return if (result != null) {
            @Suppress("UNCHECKED_CAST")
            result as T
        } else {
            runtimeConfigValue.defaultValue
        }
    }

    override fun <T: Any> set(runtimeConfigValue: RuntimeConfigValue<out T>, v : T?) {
        register(runtimeConfigValue)
        val configValueKey = runtimeConfigValue.key
        if (v != null) {
            currentValues[configValueKey] = v
        } else {
            // Passing null removes the key, so get returns defaultValue again.
            currentValues.remove(configValueKey)
        }
    }

    override fun shouldCleanCredentials(): Boolean {
        if (currentValues.isEmpty() && persistedValues.isEmpty()) {
            return false
        }
        // Using keys from both maps counts added, changed and removed values alike; keys with no
        // registered descriptor are skipped. Example: persisted {a=1}, current {a=2}, and a
        // registered with the flag set gives true.
        for (k in currentValues.keys + persistedValues.keys) {
            val value = configValues[k] ?: continue
            val currentValue = currentValues[k]
            val persistedValue = persistedValues[k]
            if (currentValue != persistedValue) {
                if (value.cleanUserCredentialsOnChange) {
                    Logger.info("runtime_config,  id:" + k + ", value:" + value + " with getCleanUserCredentialsOnChange changed")
                    return true
                }
            }
        }
        return false
    }
}
