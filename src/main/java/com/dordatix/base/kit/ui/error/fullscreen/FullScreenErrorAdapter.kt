package com.dordatix.base.kit.ui.error.fullscreen

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.base.model.error.FormattedError

/**
 * Adapter of all full screen error views. Used to support multiple errors in a [ViewPager2]
 */
class FullScreenErrorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Errors format to display in the full screen error dialog.
     */
    val errors = mutableListOf<FormattedError>()

    /**
     * Parent view containing this adapter in a [ViewPager2]
     */
    var errorsView : FullScreenErrorsView? = null

    /**
     * ViewHolder holding a single full screen error view
     */
    inner class ViewHolder(val errorView: FullScreenErrorView) : RecyclerView.ViewHolder(errorView) {

        /**
         * Each holder registers its retry listener once, at creation, so rebinding to another
         * error keeps the same listener.
         */
        init
        {
            errorView.listener = object:FullScreenErrorView.Listener {

                // Retry is forwarded to the parent view's listener; if there is no parent or no
                // listener, nothing happens.
                override fun onRetry() = errorsView?.listener?.onRetry() ?: Unit

            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder
    {
        val parentActivity : Context = parent.context
        val errorView = FullScreenErrorView(parentActivity)
        // ViewPager2 requires every page to fill the whole pager and throws otherwise, so both
        // dimensions are MATCH_PARENT.
        errorView.layoutParams =
            RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.MATCH_PARENT)
        return ViewHolder(errorView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // onCreateViewHolder only ever creates this adapter's ViewHolder, so the cast holds.
        val viewHolder = holder as ViewHolder
        val formattedError = errors[position]
        viewHolder.errorView.setFormattedError(formattedError)
    }

    override fun getItemCount() : Int = errors.size

}
