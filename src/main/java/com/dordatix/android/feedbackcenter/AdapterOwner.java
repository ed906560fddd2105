/*
 * Wraps one FeedbackChannelsAdapter in a final field that only the constructor sets.
 */
package com.dordatix.android.feedbackcenter;

class AdapterOwner {

    public final FeedbackChannelsAdapter adapter;

    public AdapterOwner(FeedbackChannelsAdapter adapter) {
        this.adapter = adapter;
    }
}
