/*
 * Text view for one intent channel. FeedbackChannelsAdapter sets textFormat and intentOwner when
 * it creates the view, and sets channel each time it binds it.
 */
package com.dordatix.android.feedbackcenter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

final class IntentFeedbackChannelView extends AppCompatTextView {

    public IntentFeedbackChannel channel;
    public String textFormat;
    public AdapterReference intentOwner;

    public IntentFeedbackChannelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
