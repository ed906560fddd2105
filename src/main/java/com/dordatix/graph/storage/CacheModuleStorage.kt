/*
 * Holds, for one module, a lazily filled map from each GraphDataType to its CacheMeasureType;
 * getOrCreateMeasureType adds an empty entry when none exists.
 */
package com.dordatix.graph.storage

import com.dordatix.graph.models.input.GraphDataType

import java.io.Serializable
import java.util.HashMap

class CacheModuleStorage : Serializable {

    val measureTypes = HashMap<GraphDataType, CacheMeasureType>()

    fun getOrCreateMeasureType(measureType: GraphDataType) : CacheMeasureType {
        var type = measureTypes[measureType]
        if (null == type) {
            type = CacheMeasureType()
            measureTypes[measureType] = type
        }
        return type
    }

}
