/*
 * Text view for one selectable channel chip. The adapter sets owner to its word cloud's reference
 * and channel to the channel it binds.
 */
package com.dordatix.android.feedbackcenter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

final class WordCloudItemView extends AppCompatTextView {

    public static final int defaultIndex = 0;

    public WordCloudViewReference owner;

    public SelectableFeedbackChannel channel;

    public WordCloudItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
