/*
 * Item decoration that puts twice the spacing on the left and right of every item, and one spacing
 * below every item except the last.
 */
package com.dordatix.android.feedbackcenter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class ChoiceSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public ChoiceSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.right = spacing * 2;
        outRect.left = spacing * 2;
        // Example: a spacing of 16 gives 32 px on each side and 16 px below. The last adapter
        // position gets no bottom offset, so the list ends flush.
        if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = spacing;
        }
    }
}
