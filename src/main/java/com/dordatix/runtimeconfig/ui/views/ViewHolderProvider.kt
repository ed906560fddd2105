package com.dordatix.runtimeconfig.ui.views

/**
 * class that plugs view holder builders for given type and views.
 *
 */
class ViewHolderProvider {
    var nextViewType = 0
    /**
     * Keys are compared by equals and hashCode, so each distinct key holds one item.
     */
    val items = HashMap<Any, ViewHolderProviderItem<*, *>>()

}
