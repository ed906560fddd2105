package com.dordatix.base.kit.ui.error.fullscreen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.get
import com.dordatix.base.kit.ui.error.ErrorActionComparator
import com.dordatix.base.model.error.FormattedError
import com.dordatix.zallevex.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Error view style used in full screen, meaning part of the screen minus the status bar and the title bar. It can be
 * helpful to show a configurable error (illustration, title, description and actions buttons) in a full screen
 * error dialog
 */
@AndroidEntryPoint
class FullScreenErrorView : ScrollView
{
    /**
     * Listener to notify parent class of user interactions with this view.
     *
     * @see Listener
     */
    var listener : Listener? = null

    /**
     * Interactor performing the error actions selected by the user.
     */
    @Inject
    lateinit var interactor: FullScreenErrorContract.Interactor

    /**
     * ImageView holding the resource displayed as illustration in this view.
     */
    val imageView: ImageView

    /**
     * TextView displaying the error's title in this view.
     */
    val titleView: TextView

    /**
     * TextView displaying the error's description in this view.
     */
    val descriptionView: TextView

    /**
     * LinearLayout view holding the action buttons defined in this error.
     */
    val buttonsContainer: LinearLayout

    /**
     * Comparator used to display the error actions in a defined order
     */
    private val actionComparator = ErrorActionComparator()

    /**
     * Default constructor.
     */
    constructor(context: Context) : this(context, null)

    /**
     * Default constructor.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * Default constructor.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)
    {
        // Inflate the layout resource
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // The layout is attached to this view, and the findViewById calls below depend on it being
        // inflated first.
        inflater.inflate(R.layout.kui_view_error_fullscreen, this)

        // When the content is shorter than the screen, it is stretched to the full height instead
        // of being left at its natural size.
        isFillViewport = true

        imageView = findViewById(R.id.error_image)
        titleView = findViewById(R.id.error_title)
        descriptionView = findViewById(R.id.error_description)
        buttonsContainer = findViewById(R.id.error_buttons_container)

        // The view takes the whole space given by its parent, as a full screen error.
        layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Resolve the default padding dimension
        context.resources.getDimensionPixelOffset(R.dimen.nui_default_padding)
    }

    /**
     * Set the error to be displayed from a [FormattedError]
     */
    fun setFormattedError(formattedError: FormattedError)
    {
        // An illustration of 0 means none was set, so the general error illustration is used
        // instead.
        val errorIllu: Int = when (formattedError.illustration)
        {
            // Default value is not specified means 0, use the default illustration instead
            DEFAULT_VALUE -> R.drawable.nui_illu_full_large_error_general

            // The error has a given illustration, use it
            else -> formattedError.illustration
        }

        val drawable = AppCompatResources.getDrawable(context, errorIllu)

        imageView.setImageDrawable(drawable)

        titleView.text = formattedError.title
        descriptionView.text = formattedError.description


        // Remove all actions buttons from actions container
        buttonsContainer.removeAllViews()

        // Inflate buttons defined by formatted error actions and add them to the dialog container
        val sortedErrorActions = formattedError.actions
        // This sorts the error's own action list in place, so the FormattedError passed in is
        // reordered as well.
        sortedErrorActions.sortWith(actionComparator)

        for (action in sortedErrorActions)
        {

            // Make a copy of action to use it in click listener
            val finalAction = action

            // Display the button corresponding to the error's action
            val layoutButton = when (action.style)
            {
                // Type 1 gets the primary style and type 2 the secondary style; any other type
                // falls back to tertiary.
                1 ->
                    R.layout.kui_view_error_full_button_primary
                2 ->
                    R.layout.kui_view_error_full_button_secondary
                else -> R.layout.kui_view_error_full_button_tertiary
            }

            // Inflating without a root drops the layout parameters declared in the button XML, so
            // addView below supplies them explicitly.
            val buttonLayoutView = LayoutInflater.from(context).inflate(layoutButton, null)

            // The button layout must have a FrameLayout root whose first child is a Button;
            // otherwise these casts throw ClassCastException.
            val button = (buttonLayoutView as FrameLayout)[0] as Button

            // Set button text from error action
            button.text = action.text

            // Clicks go to the injected interactor, not to the listener.
            button.setOnClickListener { interactor.performAction(finalAction) }

            buttonsContainer.addView(buttonLayoutView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ))
        }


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

    companion object
    {

        const val DEFAULT_VALUE = 0

    }

}
