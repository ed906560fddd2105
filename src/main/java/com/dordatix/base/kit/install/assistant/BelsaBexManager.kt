package com.dordatix.base.kit.install.assistant

import android.content.Context
import com.dordatix.base.kit.intent.KitIntentHelper
import com.dordatix.base.model.utils.getHomeSetting
import com.dordatix.base.model.utils.setHomeSetting
import com.dordatix.storage.StorageManager

internal class BelsaBexManager(
    // Context to query services
    private val applicationContext: Context,
    // The storage manager to read settings from
    val storageManager: StorageManager,
    // To build intents for a module configuration
    private val kitIntentHelper: KitIntentHelper,
    // The raw entries
    private val completeBelsaBexEntries: Set<BelsaBexEntry>,
) {

    private val loadedEntries: ArrayList<BelsaBexEntry> = arrayListOf()
    private var currentHomeId: String? = null

    /**
     * Locks on loadedEntries so a reload for one home cannot interleave with reads from another
     * call.
     */
    fun resolveState(homeId: String): BelsaBexState = synchronized(loadedEntries) {
        loadBelsaBexEntries(homeId)

        // Compute the number of items (non irrelevant ones) we have
        val entryCount = loadedEntries.count {
            // Irrelevant entries are skipped but fulfilled ones still count, so 3 relevant entries
            // with 1 left give a count of 3.
            it.requireUserAction(homeId) != BelsaBexEntryState.IRRELEVANT
        }
        val entries = loadedEntries.filter {
            it.requireUserAction(homeId) == BelsaBexEntryState.UNFULFILLED
        } as ArrayList<BelsaBexEntry>
        // An unset value counts as dismissed, so congrats only appear after a Pending result has
        // stored false.
        val dismissedCongratsMessage =
            storageManager.sharedStorage.getHomeSetting(
                homeId,
                "DISMISSED_CONGRATS_MESSAGE"
            )
                ?.toBoolean() ?: true
        if (entryCount == 0) {
            BelsaBexNothingToDo
        } else if (entries.isNotEmpty()) {
            BelsaBexPending(
                entryCount,
                entries
            ).also {
                storageManager.sharedStorage.setHomeSetting(
                    homeId,
                    "DISMISSED_CONGRATS_MESSAGE",
                    "false"
                )
            }
        } else {
            if (!dismissedCongratsMessage) {
                BelsaBexCongrats
            } else {
                BelsaBexNothingToDo
            }
        }
    }

    private fun loadBelsaBexEntries(homeId: String?) {
        // Entries are rebuilt only when the home differs from the last load. A null id keeps the
        // list but clears the cached home, so the next call reloads.
        if (homeId != currentHomeId && homeId != null) {
            loadedEntries.clear()

            // We turn the immutable set we get to a mutable list we can manipulate
            val mutableEntries = completeBelsaBexEntries.toMutableList()

            // We remove entries that are already dismissed
            storageManager.sharedStorage.getHomeSetting(
                homeId,
                "DISMISSED_INSTALL_ASSISTANT_ENTRY"
            )
                ?.split(",")
                ?.let { dismissedEntry ->
                    mutableEntries.removeAll { dismissedEntry.contains(it.id) }
                }

            // We remove entries without their own intent that no activity of the app handles
            mutableEntries.removeAll {
                // An entry with its own intent lambda is kept even if no activity handles its
                // default action.
                it.createIntent == null &&
                    applicationContext.packageManager.resolveActivity(
                        KitIntentHelper.createBelsaBexEntryIntent(applicationContext, it.id),
                        0
                    ) == null
            }

            // We now sort by dismissible and priority
            if (mutableEntries.size > 1) {
                mutableEntries.sortByDescending {
                    it.dismissible
                }
            }
            // sortBy is stable, so this second pass keeps dismissible entries first within each
            // priority. For example, (2,false),(1,false),(1,true) ends as
            // (1,true),(1,false),(2,false).
            if (mutableEntries.size > 1) {
                mutableEntries.sortBy {
                    it.priority
                }
            }

            // We finally keep the sorted entries
            loadedEntries.addAll(mutableEntries)
        }

        currentHomeId = homeId
    }
}
