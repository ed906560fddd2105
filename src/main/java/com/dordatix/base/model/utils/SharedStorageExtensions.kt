package com.dordatix.base.model.utils

import com.dordatix.storage.SharedStorage

/**
 * Keys are "<setting>_<homeId>"; setHomeSetting writes the same key.
 */
fun SharedStorage.getHomeSetting(homeId: String, setting: String): String = get("${setting}_$homeId", "defaultStorageConfiguration")
fun SharedStorage.setHomeSetting(homeId: String, setting: String, value: String) { putDefault("${setting}_$homeId", value) }
