package com.dordatix.runtimeconfig.ui.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A View Holder that keeps the model class its view binds and whether the view is attachable.
 */

class GenericRecyclerViewHolder(itemView: View, val viewClass: Class<*>) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * An item view never changes for a holder, so this check runs once at creation.
     */
    val attachable: Boolean

    init {
        attachable = itemView is AttachableView
    }
}
