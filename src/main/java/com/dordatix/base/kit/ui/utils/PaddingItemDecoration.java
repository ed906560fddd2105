/*
 * Item decoration that puts the same offset on every side of each RecyclerView item, so with
 * borders of 8 pixels the list edges get 8 and two neighbouring items sit 16 apart.
 */
package com.dordatix.base.kit.ui.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public PaddingItemDecoration(int borders) {
        left = borders;
        top = borders;
        right = borders;
        bottom = borders;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = top;
        outRect.bottom = bottom;
        outRect.left = left;
        outRect.right = right;
    }
}
