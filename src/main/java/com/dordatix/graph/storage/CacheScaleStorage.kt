package com.dordatix.graph.storage

import java.io.Serializable
import java.util.HashMap

/**
 * Contains every blob stored for a single module, a single scale, a single measure type
 */
class CacheScaleStorage (j: Int) : Serializable {

    val blobs = HashMap <Long,CacheBlobUnit>()
    /**
     * j must be 0..4 and the chosen value is tripled, e.g. j = 0 gives 43200 * 3 = 129600 seconds.
     */
    val blobSpan = (floatArrayOf(43200.0f, 259200.0f, 1.5552E6f, 1.2096E7f, 8.4672E7f)[j]*3).toInt() // span of a blob in seconds
}
