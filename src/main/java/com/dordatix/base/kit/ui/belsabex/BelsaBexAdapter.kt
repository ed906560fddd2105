/*
 * Turns a BelsaBexFeed into rows of two kinds: view type 0 for entries drawn by BelsaBexItemView,
 * and 1 for dividers. getItemViewType asks the feed which kind each position holds.
 * onCreateViewHolder builds the matching view, and onBindViewHolder fills entry rows from
 * feed.getEntry. Clicking an entry reads back the BelsaBexEntry stored in the view's tag during
 * binding and hands it to the listener. The feed!! calls are reached only once a feed is set,
 * because the item count is 0 while feed is null.
 */
package com.dordatix.base.kit.ui.belsabex

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.base.kit.install.assistant.BelsaBexEntry

class BelsaBexAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * While null, getItemCount reports 0, so RecyclerView asks for no view types and binds no
     * rows.
     */
    var feed: BelsaBexFeed? = null

    var listener: Listener? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    {
        lateinit var entry: BelsaBexItemView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val context = parent.context
        val layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return when (viewType)
        {
            // Entry
            0 ->
            {
                BelsaBexItemView(context, null).apply {
                    this.layoutParams = layoutParams

                    // The click handler reads the entry from the tag set in onBindViewHolder, so
                    // it always passes the entry most recently bound to this recycled view.
                    setOnClickListener { view ->
                        this@BelsaBexAdapter.listener?.onOpenEntry(view.tag as BelsaBexEntry)
                    }
                }.let {
                    ViewHolder(it).apply {
                        entry = it
                    }
                }
            }
            // Divider
            1 ->
            {
                BelsaBexDividerView(context, null).apply {
                    this.layoutParams = layoutParams

                    // Dividers only consume the click
                    setOnClickListener { }
                }.let {
                    ViewHolder(it)
                }
            }
            else ->
            {
                // Only the types 0 and 1 returned by getItemViewType are expected here.
                throw IllegalStateException("View type $viewType does not seem to exist.")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // Every holder built in onCreateViewHolder is this ViewHolder class, so the cast holds for
        // both row kinds.
        val viewHolder = holder as ViewHolder
        when (viewHolder.itemViewType)
        {
            // Entry
            0 ->
            {
                // The adapter position is passed to the feed unchanged, so the feed's entry
                // indices share one numbering with its divider positions.
                feed!!.getEntry(position).let { entry ->
                    viewHolder.entry.let {
                        it.setTitle(entry.name)
                        it.setIcon(entry.icon)
                        it.setDescription(entry.description)
                        // The tag is what the click listener reads back, so it must be refreshed
                        // on every bind.
                        it.tag = entry
                    }
                }
            }
            // Divider
            1 ->
            {
                // Nothing to do here yet.
            }
            else ->
            {
                throw IllegalStateException("View holder binding not handled")
            }
        }
    }

    override fun getItemViewType(position: Int): Int
    {
        return when
        {
            // Entries are checked first, so a position that is both an entry and a divider shows
            // as an entry.
            feed!!.hasEntry(position) ->
            {
                0
            }
            // Any value other than true, such as false or no value, falls through to the exception
            // below.
            feed!!.dividers[position] == true ->
            {
                1
            }
            else ->
            {
                throw IllegalStateException("Item at position $position does not seem to be of any of the available types.")
            }
        }
    }

    override fun getItemCount(): Int
    {
        // A missing feed yields 0 rows rather than an exception.
        return feed?.itemCount ?: 0
    }

    interface Listener
    {
        // The empty default body lets a listener such as the activity's empty object skip the
        // method, and then clicks do nothing.
        fun onOpenEntry(entry: BelsaBexEntry)
        {
        }
    }
}
