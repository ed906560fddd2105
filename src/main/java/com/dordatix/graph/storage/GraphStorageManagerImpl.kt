/*
 * Reads the last graph timestamp and zoom back from shared storage under fixed keys, checking each
 * and falling back to the current time in seconds or a zoom of 0.005. Only getLastZoom writes,
 * replacing a stored zoom that fails its range check.
 */
package com.dordatix.graph.storage

import com.dordatix.graph.NativeGraphBridge
import com.dordatix.logger.Logger
import com.dordatix.storage.StorageManager

import java.util.Date

/**
 * Storage manager for zoom and timestamp data
 */
class GraphStorageManagerImpl (
    val storageManager: StorageManager,
    val bridge: NativeGraphBridge
    ) : GraphStorageManager {

    override fun getLastTimestamp(): Long {
        Logger.info( "Retrieving the last timestamp stored...")

        val lastTimestamp = storageManager.getSharedStorage().getValue( "GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP", "dordatix_telephone_storage_key")
        val storeTime = storageManager.getSharedStorage().getValue( "GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP_STORE_TIME", "dordatix_telephone_storage_key")

        // The stored timestamp is used only when both keys exist and the store time lies within
        // the past 3600 seconds; otherwise the -999 marker becomes the current time, as does a
        // stored timestamp of exactly -999.
        var timestamp = if (null == lastTimestamp || null == storeTime) {
            Logger.info( "Nothing stored")
            -999L
        } else if (Date().time / 1000 < storeTime.toLong()) {
            Logger.info( "Stored sometime in the future")
            -999L
        } else if (Date().time / 1000 - storeTime.toLong() > 3600) {
            Logger.info( "Too long since storage")
            -999L
        } else {
            Logger.info( "Found last timestamp: $lastTimestamp")
            lastTimestamp.toLong()

        }

        if (timestamp == -999L)
            timestamp = Date().time / 1000

        return timestamp
    }



    override fun getLastZoom(): Float {
        Logger.info( "Retrieving the last zoom stored...")

        val zoom = storageManager.getSharedStorage().getValue( "GLSURFACEVIEW_STORAGE_KEY_ZOOM", "dordatix_telephone_storage_key")
        var finalZoom = if (zoom == null) {
            Logger.info( "Nothing stored")
            -999f
        } else {
            Logger.info( "Found zoom: $zoom")
            zoom.toFloat()
        }

        // A missing zoom becomes 0.005, and any value that is infinite, NaN, above 1 or below the
        // bridge's minimum zoom is reset to 0.005 and written back.
        if (finalZoom == -999f) finalZoom = 0.005f

        // verify if zoom is coherent with graph limits
        if (finalZoom.isInfinite() || finalZoom.isNaN() || finalZoom > 1.0f || finalZoom < bridge.scaleGetMinimumZoom()) {
            finalZoom = 0.005f
            Logger.info( "Storing current zoom: $finalZoom")
            storageManager.getSharedStorage().putTelephoneStorageValue( "GLSURFACEVIEW_STORAGE_KEY_ZOOM", finalZoom.toString())
            Logger.error( "Invalid zoom in Storage, reinitializing")
        }
        return finalZoom
    }


}
