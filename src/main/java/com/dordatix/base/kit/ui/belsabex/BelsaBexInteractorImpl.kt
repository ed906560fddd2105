/*
 * Rebuilds the list in activity from the selected home's resolved state and switches which section
 * is visible. updateFeed is the entry point. It needs activity to be set first; otherwise it only
 * records homeId.
 */
package com.dordatix.base.kit.ui.belsabex

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.dordatix.base.kit.install.assistant.BelsaBexManager
import com.dordatix.base.kit.install.assistant.BelsaBexPending
import com.dordatix.base.kit.intent.KitIntentHelper
import com.dordatix.base.peltavan.notifier.SelectedHomeNotifier
import javax.inject.Inject

class BelsaBexInteractorImpl @Inject internal constructor(
    private val belsaBexManager: BelsaBexManager,
    private val selectedHomeNotifier: SelectedHomeNotifier,
    private val kitIntentHelper: KitIntentHelper
) : BelsaBexInteractor {

    private var homeId: String? = null
    var activity: BelsaBexActivity? = null

    fun updateFeed() {
        // With no selected home nothing changes, not even homeId.
        selectedHomeNotifier.selectedHome?.also { home ->
            homeId = home
            activity?.also { activity ->
                belsaBexManager.resolveState(home).let { state ->
                    val adapter = activity.adapter
                    // Building the feed reports each of its entries to analytics again on every
                    // call.
                    val feed = BelsaBexFeed(state)
                    val oldFeed = adapter.feed

                    // The first feed has nothing to diff against, so the whole list is reloaded.
                    if (oldFeed != null) {
                        // The old side of the diff reuses the adapter's feed object.
                        val copyFeed = oldFeed

                        // Only the changed positions are notified. The new feed is assigned right
                        // after, in the same call.
                        DiffUtil
                            .calculateDiff(BelsaBexDiffUtil(copyFeed, feed))
                            .dispatchUpdatesTo(adapter)

                        adapter.feed = feed
                    } else {
                        adapter.feed = feed
                        adapter.notifyDataSetChanged()
                    }

                    // A pending state shows the install list; every other state shows only the
                    // congratulations view.
                    when (state) {
                        is BelsaBexPending -> {
                            activity.congratsView.visibility = View.GONE
                            activity.installGroup.visibility = View.VISIBLE
                        }
                        else -> {
                            activity.congratsView.visibility = View.VISIBLE
                            activity.installGroup.visibility = View.GONE
                        }
                    }

                }
            }
        }
    }
}
