/*
 * Declares the presenter call that submits feedback for some product types through a channel, plus
 * an empty view interface.
 */
package com.dordatix.android.feedbackcenter

interface RatingContract {
    interface Presenter {
        fun submitFeedback(productTypes: ProductTypes, feedbackChannel: FeedbackChannel)
    }

    interface View
}
