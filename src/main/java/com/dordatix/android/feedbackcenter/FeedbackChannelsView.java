/*
 * A vertical RecyclerView for the feedback channel list, configured in its constructor; the
 * adapter and ratingListener are not set here.
 */
package com.dordatix.android.feedbackcenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.android.feedbackcenter.R;

public final class FeedbackChannelsView extends RecyclerView {

    public RatingView.ChannelsListener ratingListener;

    public FeedbackChannelsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Delegates with no default style attribute.
        this(context, attrs, 0);
    }

    public FeedbackChannelsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutManager layoutManager;
        final int fl_default_padding = context.getResources().getDimensionPixelOffset(R.dimen.fl_default_padding);
        layoutManager = new LinearLayoutManager(context, LinearLayout.VERTICAL, false);
        this.setLayoutManager(layoutManager);
        this.setVerticalScrollBarEnabled(true);
        // With clipping off, items still draw inside the padding area while scrolling.
        this.setClipToPadding(false);
        // Turns off the overscroll effect at the list edges.
        this.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The spacing equals the default padding, and the decoration applies it only to intent
        // channel views.
        this.addItemDecoration(new SpacingItemDecoration(fl_default_padding));
    }
}
