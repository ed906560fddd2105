package com.dordatix.graph.storage

/**
 * Storage manager for zoom and timestamp data
 */
interface GraphStorageManager {
    /**
     * Seconds. Falls back to the current time.
     */
    fun getLastTimestamp(): Long
    /**
     * Falls back to 0.005.
     */
    fun getLastZoom(): Float


}
