/*
 * Reads and writes a per-home setting in shared storage, keyed by the setting name, an underscore
 * and the home id.
 */
package com.dordatix.base.model.utils

import com.dordatix.storage.impl.SharedStorageImpl

fun SharedStorageImpl.getHomeSetting(homeId: String, setting: String): String? = getValue("${setting}_$homeId", "defaultStorageConfiguration")
fun SharedStorageImpl.setHomeSetting(homeId: String, setting: String, value: String) { putDefaultValue("${setting}_$homeId", value) }
