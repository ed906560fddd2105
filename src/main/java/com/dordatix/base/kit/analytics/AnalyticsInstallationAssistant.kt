/*
 * Sends one INSTALLATION_ASSISTANT_ITEM_ENTRY event per call, created with 1, carrying the item
 * name marked as displayed from a cell, and hands it to Netatlytics.track.
 */
package com.dordatix.base.kit.analytics

import com.dordatix.analytics.Netatlytics
import com.dordatix.analytics.event.Event

object AnalyticsInstallationAssistant {
    @JvmStatic
    fun trackItemEntry(itemName: String) {
        Event("INSTALLATION_ASSISTANT_ITEM_ENTRY", 1).apply {
            with(params) {
                putString("item_name", itemName);
                putString("action_name", "displayed");
                putString("from", "cell");
            }
        }.also(Netatlytics::track);
    }
}
