/*
 * Flattens a state into position-keyed slots for a list. Only a pending state yields items:
 * non-dismissible entries first, then one divider, then dismissible entries. Every entry placed is
 * reported to analytics, so each new feed reports all its entries again.
 */
package com.dordatix.base.kit.ui.belsabex

import android.util.SparseArray
import com.dordatix.base.kit.analytics.AnalyticsInstallationAssistant
import com.dordatix.base.kit.install.assistant.BelsaBexEntry
import com.dordatix.base.kit.install.assistant.BelsaBexPending
import com.dordatix.base.kit.install.assistant.BelsaBexState

class BelsaBexFeed(state: BelsaBexState) {

    private val entries: SparseArray<BelsaBexEntry> = SparseArray()
    val dividers: SparseArray<Boolean> = SparseArray()

    val state: BelsaBexState

    /**
     * Precondition: hasEntry(position). Divider and out-of-range positions have no entry.
     */
    fun getEntry(position: Int): BelsaBexEntry = entries[position]

    fun hasEntry(position: Int) = entries[position] != null

    /**
     * Also serves as the next free position while init fills the arrays.
     */
    val itemCount: Int get() = entries.size() + dividers.size()

    init {
        // Any other state leaves both arrays empty, so itemCount is 0.
        when (state) {
            is BelsaBexPending -> {

                val (highPrioEntries, lowPrioEntries) = state
                    .belsaBexNonCompleted.partition {
                        !it.dismissible
                    }

                // Example: non-dismissible A and B with dismissible C give A=0, B=1, divider=2,
                // C=3, and itemCount 4.
                highPrioEntries.forEach {
                    entries.put(itemCount, it)
                    AnalyticsInstallationAssistant.trackItemEntry(it.id)
                }

                // No divider is added when every entry is non-dismissible.
                if (lowPrioEntries.isNotEmpty()) {
                    dividers.put(itemCount, true)
                    lowPrioEntries.forEach {
                        entries.put(itemCount, it)
                        AnalyticsInstallationAssistant.trackItemEntry(it.id)
                    }
                }
            }
            else -> {
            }
        }
        this.state = state
    }
}
