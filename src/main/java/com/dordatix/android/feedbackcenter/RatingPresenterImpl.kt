/*
 * Handles the feedback channel a user picked. It first logs an analytics event named for the
 * channel's positive or negative kind, carrying the joined product codes and the channel
 * identifier. It then acts on the channel type: type 0 launches the channel's intent, type 1 does
 * nothing, and any other type throws. feedbackManager is lateinit and must be set before
 * submitFeedback runs.
 */
package com.dordatix.android.feedbackcenter

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.dordatix.analytics.Netatlytics
import com.dordatix.analytics.event.Event

open class RatingPresenterImpl : RatingContract.Presenter {

    var view: RatingContract.View? = null
    lateinit var feedbackManager: FeedbackManager
    lateinit var ratingManager: RatingManager

    override fun submitFeedback(productTypes: ProductTypes, feedbackChannel: FeedbackChannel) {
        val event = Event(if (feedbackChannel.isPositive) "rating_positive_feedback" else "rating_negative_feedback", 1)
        event.params.putString("product_code", productTypes.joinProductCodes())
        event.params.putString("identifier", feedbackChannel.identifier)
        Netatlytics.track(event)

        // A type 0 channel must be an IntentFeedbackChannel, or the cast below throws
        // ClassCastException.
        when (val type = feedbackChannel.type) {
            0 -> {
                // Intent based channel: open it only if an activity can handle it
                val intentChannel = feedbackChannel as IntentFeedbackChannel
                val context: Context = feedbackManager.context
                val packageManager: PackageManager = context.packageManager
                val intent = intentChannel.intent
                // When no activity matches the intent, nothing is launched and no error is
                // reported.
                if (intent.resolveActivity(packageManager) != null) {
                    // NEW_TASK is needed because the manager's context may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
            1 -> {
            }
            else -> throw IllegalStateException("Unknown feedback channel type: $type")
        }
    }


}
