/*
 * Persists room orderings for every home as one JSON map keyed by home id in shared storage.
 * Loading returns an empty map when nothing is stored or decoding fails. Saving loads that map,
 * replaces one home's entry and writes the whole map back.
 */
package com.dordatix.base.model.order

import com.dordatix.logger.Logger
import com.dordatix.storage.StorageManager

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Storage is fetched through this function on every load and save.
 */
internal open class BaseOrderManager internal constructor(private val storageAccess: () -> StorageManager) {

    @Serializable
    data class HomesOrderData(val homes: Map<String, List<String>>)

    fun loadHomesOrderData(): HomesOrderData {
        val json = storageAccess().sharedStorage.getValue("PREF_ROOM_IDS_ORDER_ALL_HOMES", "dordatix_telephone_storage_key")
        if (json != null) {
            try {
                return Json.decodeFromString(HomesOrderData.serializer(), json)
            } catch (e: Exception) {
                Logger.log("failed to load home order data for some reason")
                Logger.logException(e)
            }
        }
        return HomesOrderData(emptyMap())
    }

    /**
     * Stores the room order of one home beside the stored orders of the other homes.
     */
    fun saveRoomsOrder(homeId: String, roomIds: List<String>) {
        // If loading fell back to an empty map, this write keeps only this home's order and drops
        // other homes' stored orders.
        val data = HomesOrderData(loadHomesOrderData().homes + (homeId to roomIds))
        storageAccess().sharedStorage.putValue("PREF_ROOM_IDS_ORDER_ALL_HOMES", Json.encodeToString(HomesOrderData.serializer(), data), "dordatix_telephone_storage_key")
    }
}
