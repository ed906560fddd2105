/*
 * Wraps one FeedbackChannelsView in a final field that only the constructor sets.
 */
package com.dordatix.android.feedbackcenter;

class FeedbackChannelsViewReference {
    public final FeedbackChannelsView view;

    public FeedbackChannelsViewReference(FeedbackChannelsView feedbackChannelsView) {
        this.view = feedbackChannelsView;
    }
}
