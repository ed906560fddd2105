/*
 * Shows a RatingRequest in an AlertDialog built around a RatingView and sends analytics when the
 * dialog is dismissed. The request must arrive in the arguments under ARG_RATING_REQUEST, as
 * Rating.show puts it there. onCreate reads the request and onCreateDialog hands it to the view.
 * The view's onRate callback stores info, rating and previousRating in the fragment and dismisses,
 * and onDismiss then reads those fields to choose which event to send.
 */
package com.dordatix.android.feedbackcenter

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.dordatix.analytics.Netatlytics
import com.dordatix.analytics.event.Event
import com.dordatix.zallevex.R
import com.dordatix.logger.Logger

open class RatingDialogFragment : DialogFragment() {
    private var request: RatingRequest? = null
    @JvmField var info: RatingInfo? = null
    /**
     * A value of 0 means no rating was given; onDismiss treats that as a dismissal.
     */
    @JvmField var rating: Float = 0f
    private var previousRating: Float = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // Creating the fragment without this argument fails at once instead of later inside the
        // view.
        if (arguments == null || !arguments.containsKey(ARG_RATING_REQUEST)) {
            throw IllegalArgumentException("Missing required arguments, use new instance pattern.")
        }
        request = arguments.getParcelable(ARG_RATING_REQUEST)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val scContext = requireContext()
        val builder = AlertDialog.Builder(scContext)
        val ratingView = RatingView(scContext, null)
        // Only onRate acts here; the progress, loading and sent callbacks are left empty.
        ratingView.ratingDialog = object : RatingDialogHost(this) {
            override fun showProgress(show: Boolean) {

            }

            override fun showLoadingView(show: Boolean) {

            }

            override fun onRate(info: RatingInfo, rating: Float, previousRating: Float) {
                this@RatingDialogFragment.info = info
                this@RatingDialogFragment.rating = rating
                this@RatingDialogFragment.previousRating = previousRating
                dismiss()
            }

            override fun onRatingSent(rating: RatingInfo, previousRating: Float) {

            }

        }
        ratingView.request = request
        builder.setView(ratingView)
        val dialog = builder.create()
        val window = dialog.window
        // The animation is applied only when the dialog has a window.
        window?.attributes?.windowAnimations = R.style.FlAppTheme_Dialog_Animation
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        //the fragment must be attached to the activity to know the context
        val scContext = context
        // info stays null when the dialog closed without onRate firing, and then nothing is
        // tracked.
        val info = info
        if (scContext == null) {
            Logger.error(IllegalStateException("Tracking not sent - fragment host null"))
        } else if (info != null) {
            val rating = rating
            val ratingTypes = info.productTypes
            if (rating != 0f) {
                // For example, previous 3 and new 4 gives "increase", while a previous value of 0
                // marks a first rating as "new".
                val tendency = when {
                    previousRating == 0f -> "new"
                    rating < previousRating -> "decrease"
                    rating > previousRating -> "increase"
                    else -> "stable"
                }
                val event = Event("rating_rated", 1)
                event.parameters.putString("product_code", ratingTypes.joinProductCodes())
                event.parameters.putString("rating", rating.toString())
                event.parameters.putString("tendency", tendency)
                Netatlytics.track(event)
            } else if (previousRating == 0f) {
                val connMgr = scContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connMgr.activeNetworkInfo
                // The dismiss URL is requested only with an active connection, but the analytics
                // event below is tracked either way.
                if (networkInfo != null && networkInfo.isConnected) {
                    val it = Intent(scContext, DordatixTrackerService::class.java)
                    // The URL is the base string followed by the dismiss format filled with the
                    // primary product code and the URL-encoded user email.
                    it.putExtra("tracking_url", String.format("%s%s", scContext.getString(R.string.fl_feedback_url_base), String.format(scContext.getString(R.string.fl_feedback_url_dismiss_args_format), ratingTypes.productType.code, Uri.encode(info.userEmail))))
                    scContext.startService(it)
                }
                val event = Event("rating_dismissed", 1)
                event.parameters.putString("product_code", ratingTypes.joinProductCodes())
                Netatlytics.track(event)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Stretches the dialog to full width on every resume; dialog!! throws if the fragment has
        // no dialog.
        val params = dialog!!.window
        params?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    companion object {
        const val ARG_RATING_REQUEST = "arg_rating_request"
    }
}
