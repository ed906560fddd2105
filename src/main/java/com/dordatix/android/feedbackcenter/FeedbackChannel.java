package com.dordatix.android.feedbackcenter;

/**
 * One way for the user to give feedback after rating. Type 0 is a channel that opens an intent
 * (a retailer or the Play Store), type 1 a selectable feature of the word cloud. Positive channels
 * are offered after a good rating, the others after a bad one.
 */
public class FeedbackChannel {

    public final int type;
    public final String identifier;
    public final String label;
    public final boolean isPositive;

    public FeedbackChannel(final int type, final String identifier, final String label, final boolean isPositive) {
        this.type = type;
        this.identifier = identifier;
        this.label = label;
        this.isPositive = isPositive;
    }
}
