/*
 * Holds one section's optional header and items, with count including the header row.
 */
package com.dordatix.runtimeconfig.ui.views

class GenericRecyclerViewAdapterSection(val header: String?, items: List<*>) {
    val items: List<*>
    val count: Int

    init {
        this.items = items
        count = items.size + if (header != null) 1 else 0
    }
}
