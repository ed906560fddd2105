/*
 * Holds a user's rating alongside the positive and negative feedback channels.
 */
package com.dordatix.android.feedbackcenter

data class RatingQueryData(
        val userRating: Float,
        val positiveChannels: ArrayList<FeedbackChannel>,
        val negativeChannels: ArrayList<FeedbackChannel>
)
