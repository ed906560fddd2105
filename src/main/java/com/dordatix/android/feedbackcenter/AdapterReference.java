/*
 * Wraps one FeedbackChannelsAdapter in a final field, which the adapter hands to each intent
 * channel view it creates.
 */
package com.dordatix.android.feedbackcenter;

class AdapterReference {

    public final FeedbackChannelsAdapter adapter;

    public AdapterReference(FeedbackChannelsAdapter adapter) {
        this.adapter = adapter;
    }
}
