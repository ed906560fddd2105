/*
 * Process-wide singleton at the root of the cache tree; getOrCreateModule adds an empty
 * CacheModuleStorage for an unknown module id before returning it.
 */
package com.dordatix.graph.storage

import java.io.Serializable
import java.util.HashMap

object GraphCacheStorage : Serializable {

    val modules = HashMap<String, CacheModuleStorage>()

    fun getOrCreateModule(moduleId: String): CacheModuleStorage {
        val map = modules
        var res = map[moduleId]
        if (null == res) {
            res = CacheModuleStorage()
            map[moduleId] = res
        }
        return res
    }

}
