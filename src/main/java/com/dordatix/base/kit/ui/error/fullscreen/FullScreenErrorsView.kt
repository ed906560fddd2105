package com.dordatix.base.kit.ui.error.fullscreen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.dordatix.base.kit.ui.PagerIndicator
import com.dordatix.base.model.error.FormattedError
import com.dordatix.zallevex.R

/**
 * View supporting multiple errors in a [ViewPager2] displaying a configurable error (illustration, title, description and
 * actions buttons) for each of them in a full screen error dialog
 */
class FullScreenErrorsView : LinearLayout
{

    /**
     * Adapter used to feed the [ViewPager2] embedded in this View
     */
    private val adapter = FullScreenErrorAdapter()

    /**
     * PagerIndicator to display the number of [FormattedError] held by this FullScreenErrorsView.
     */
    private val pagerIndicator: PagerIndicator

    /**
     * Listener to notify parent class of user interactions with this view.
     *
     * @see Listener
     */
    var listener : Listener? = null
        set(value) { field = value }

    /**
     * Default constructor.
     */
    constructor(context: Context) : this(context, null)

    /**
     * Default constructor.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    {

        // Set vertical orientation
        orientation = VERTICAL

        // Inflate the layout resource
        val inflater = LayoutInflater.from(context)
        // The layout is attached to this view, and the pager and indicator lookups below depend on
        // it being inflated first.
        inflater.inflate(R.layout.kui_view_errors_fullscreen, this)

        val viewPager: ViewPager2 = findViewById(R.id.fullscreen_errors_pager)
        viewPager.adapter = adapter

        // This back reference lets each error page forward retry clicks to this view's listener.
        adapter.errorsView = this

        pagerIndicator = findViewById(R.id.fullscreen_errors_pager_indicator)
        // The indicator follows page changes of this pager, and its page count is set in
        // setFormattedErrors.
        pagerIndicator.watch(viewPager)
    }

    /**
     * Set the error(s) to be displayed as a List<FormattedError>
     */
    fun setFormattedErrors(errors: List<FormattedError>)
    {
        // Reset the errors Array of the adapter
        adapter.errors.clear()
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list are not shown until this is called again.
        adapter.errors.addAll(errors)

        // Notify the adapter and PagerIndicator that the errors array has changed
        adapter.notifyDataSetChanged()
        // The page count always equals the number of errors, so an empty list gives zero pages.
        pagerIndicator.setNumberOfPage(errors.size)
    }

    /**
     * Interface to notify parent class of user interactions with this view.
     */
    interface Listener {

        /**
         * Performed when the retry button is clicked
         */
        fun onRetry() {}

    }

}
