/*
 * Declares the cache contract: turning measures into a blob unit, storing and reloading units per
 * module, data type and scale, converting their values, clearing everything, and computing the
 * time window a request covers.
 */
package com.dordatix.graph.storage

import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.graphdata.data.MeasureWithTimestamp
import com.dordatix.measures.MeasureScale

interface CacheStorage {

    fun fromMeasures(measures: List<MeasureWithTimestamp>): CacheBlobUnit

    fun loadBlobUnit(moduleId: String, measureType: GraphDataType, measureScale: MeasureScale, start: Long, end: Long): CacheBlobUnit?
    fun storeBlobs(moduleId: String, measureType: GraphDataType, measureScale: MeasureScale, units: CacheBlobUnit)
    fun clear()
    fun convertUnits(blobUnit: CacheBlobUnit, measureType: GraphDataType)
    fun getBlobRange(
        moduleId: String,
        measureType: GraphDataType,
        measureScale: MeasureScale,
        start: Long,
        end: Long
    ): Array<Long?>
}
