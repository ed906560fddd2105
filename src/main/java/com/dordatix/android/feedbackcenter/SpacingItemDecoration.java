/*
 * Item decoration that spaces only intent channel views: twice the spacing on each side, and one
 * spacing below except on the last adapter position.
 */
package com.dordatix.android.feedbackcenter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any other view, such as the word cloud row, gets no offsets and spans the full width.
        if (view instanceof IntentFeedbackChannelView) {
            outRect.right = spacing * 2;
            outRect.left = spacing * 2;
            // Example: a spacing of 16 and 4 items give 16 px below positions 0 to 2 and none
            // below position 3.
            if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = spacing;
            }
        }
    }
}
