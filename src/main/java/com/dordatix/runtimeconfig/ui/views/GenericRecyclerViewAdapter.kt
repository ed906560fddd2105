/*
 * Drives a RecyclerView from sections, each an optional string header followed by items, and picks
 * each row's view by the item's exact class. registerViewType must run for every class that can
 * appear, String included for headers, before rows are shown. getItemAt maps a flat position onto
 * a section, and getItemViewType turns the item's class into the number stored for it at
 * registration. onCreateViewHolder builds the matching view by reflection, and onBindViewHolder
 * hands the item to it. Recycling calls unbindItem, and attach and detach reach only
 * AttachableView rows.
 */
package com.dordatix.runtimeconfig.ui.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter that creates and binds [GenericRecyclerViewHolder] views registered per model class,
 * with items grouped in sections.
 */

class GenericRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val viewHolderProvider = ViewHolderProvider()
    var sections: List<GenericRecyclerViewAdapterSection> = emptyList()

    /**
     * Must equal the sum of the sections' count values, because positions beyond them make
     * getItemAt throw.
     */
    @JvmField
    var itemCount = 0

    /**
     * Register a view for the given model class.
     *
     * @param <T>            model class.
     * @param <V>            bindable view type.
     * @param modelClass     model class.
     * @param viewClass      bindable view type.
     * @param viewCustomizer Used to customise the view that will be used to display the object.
     */
    fun <T : Any, V> registerViewType(
        modelClass: Class<T>,
        viewClass: Class<V>,
        viewCustomizer: ViewCustomizer<V>?
    ) where V : View, V : BindableView<in T> {
        // Entries are keyed by model class, so registering the same class again replaces its entry
        // while the view-type counter still advances.
        viewHolderProvider.items.put(
            modelClass,
            ViewHolderProviderItem(modelClass, viewClass, viewHolderProvider.nextViewType++, viewCustomizer)
        )
    }

    /**
     * Replaces the sections and the item count together, then redraws every row.
     */
    fun setSections(sections: List<GenericRecyclerViewAdapterSection>, itemCount: Int) {
        this.sections = sections
        this.itemCount = itemCount
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun getItemId(position: Int): Long {
        return getItemAt(position)?.hashCode()?.toLong() ?: 0L
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItemAt(position)
        return if (item != null) {
            // Lookup is by exact runtime class, so an instance of a subclass of a registered model
            // class is rejected.
            val providerItem = viewHolderProvider.items[item.javaClass]
                ?: throw IllegalArgumentException("Item class (" + item.javaClass.name + ") is not registered.")
            providerItem.layoutResId
        } else {
            -1
        }
    }

    /**
     * Walks the sections, keeping cursor at each section's first flat position. Example: take a
     * section with a header and 2 items (count 3) followed by one with no header and 1 item (count
     * 1). Position 0 returns the header, position 2 returns items[1] of the first section, and
     * position 3 moves the cursor to 3 and returns items[0] of the second.
     */
    fun getItemAt(pos: Int): Any? {
        var cursor = 0
        for (section in sections) {
            val nextCursor = cursor + section.count
            if (pos >= cursor && pos <= nextCursor - 1) {
                section.header?.let {
                    if (pos == cursor) {
                        return it
                    }
                }
                val index = pos - cursor - if (section.header != null) 1 else 0
                return section.items[index]
            }
            cursor = nextCursor
        }
        throw IndexOutOfBoundsException("Wrong position")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItemAt(position)?.let { item ->
            val viewHolder = holder as GenericRecyclerViewHolder
            val viewClass = viewHolder.viewClass
            // The holder's viewClass holds the registered model class, so this checks the item
            // against the class the view was created for.
            require(
                viewClass.isInstance(
                    item
                )
            ) { "item object is not an " + viewClass.name + " object" }

            (viewHolder.itemView as BindableView<Any?>).bindItem(item)
        } ?: throw IndexOutOfBoundsException("Wrong position")
    }

    override fun onCreateViewHolder(parent: ViewGroup, layoutId: Int): RecyclerView.ViewHolder {
        for (item in viewHolderProvider.items.values) {
            if (item.layoutResId == layoutId) {
                val clazz = item.viewClass
                // Each registered view class needs a public constructor taking only a Context; the
                // @JvmOverloads constructors of these views provide it.
                val constructor = clazz.getConstructor(Context::class.java)
                val view = constructor.newInstance(parent.context) as View
                val viewHolder = GenericRecyclerViewHolder(
                    view,
                    item.modelClass
                )
                (item.viewCustomizer as ViewCustomizer<View>?)?.customize(view)
                return viewHolder
            }
        }
        throw IllegalArgumentException("Illegal viewType (" + layoutId + ").")
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val viewHolder = holder as GenericRecyclerViewHolder
        if (viewHolder.attachable) {
            val itemView = viewHolder.itemView
            if (itemView is AttachableView) {
                itemView.attach()
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val viewHolder = holder as GenericRecyclerViewHolder
        if (viewHolder.attachable) {
            val itemView = viewHolder.itemView
            if (itemView is AttachableView) {
                itemView.detach()
            }
        }
    }

    /**
     * Clears the row's bound item when RecyclerView recycles it; the cast holds because
     * registerViewType only accepts BindableView types.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val viewHolder = holder as GenericRecyclerViewHolder
        (viewHolder.itemView as BindableView<*>).unbindItem()
    }
}
