/*
 * Holds, for one measure type, a lazily filled map from each MeasureScale to its
 * CacheScaleStorage; days only matters when a scale's storage is first created.
 */
package com.dordatix.graph.storage

import com.dordatix.measures.MeasureScale

import java.io.Serializable
import java.util.HashMap

class CacheMeasureType : Serializable {

    val scaleStorages = HashMap<MeasureScale, CacheScaleStorage>()

    fun getOrCreateScale(days: Int, scale: MeasureScale): CacheScaleStorage {
        var storage = scaleStorages[scale]
        if (null == storage) {
            storage = CacheScaleStorage(days)
            scaleStorages[scale] = storage
        }
        return storage
    }

}
