/*
 * Compares two feeds slot by slot for DiffUtil. Any two divider slots count as the same item, and
 * entries match by id, then by equality.
 */
package com.dordatix.base.kit.ui.belsabex

import androidx.recyclerview.widget.DiffUtil

class BelsaBexDiffUtil(
    private val oldFeed: BelsaBexFeed,
    private val newFeed: BelsaBexFeed
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldFeed.itemCount

    override fun getNewListSize() = newFeed.itemCount

    /**
     * DiffUtil reaches this only for pairs that areItemsTheSame accepted. Two dividers carry no
     * content, so they always count as equal.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        if (oldFeed.hasEntry(oldItemPosition) &&  newFeed.hasEntry(newItemPosition)) {
            oldFeed.getEntry(oldItemPosition) == newFeed.getEntry(newItemPosition)
        } else {
            true
        }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        when {
            // dividers has no key at entry positions, so the lookup returns null there and the ==
            // true check is needed.
            oldFeed.dividers[oldItemPosition] == true &&
             newFeed.dividers[newItemPosition] == true -> true
            oldFeed.hasEntry(oldItemPosition) &&
             newFeed.hasEntry(newItemPosition) -> {
                val oldEntry = oldFeed.getEntry(oldItemPosition)
                val newEntry = newFeed.getEntry(newItemPosition)
                oldEntry.id == newEntry.id
            }
            else -> false
    }
}
