/*
 * Linear layout manager with the same smooth-scroll-to-position behaviour as the grid variant,
 * plus a layout pass that stops quietly on index errors. Smooth scrolling targets one adapter
 * position with a LinearSmoothScroller whose direction comes from this manager, and any exception
 * from starting it is logged. During layout, an IndexOutOfBoundsException from the base
 * implementation ends that pass without reaching RecyclerView.
 */
package com.dordatix.libraries.base_gui.helpers;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.library.utils.log.Log;

public class DordatixLinearLayoutManager extends LinearLayoutManager {

    public DordatixLinearLayoutManager(Context context) {
        super(context);
    }

    // Smoothly scrolls to the given adapter position
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Uses the default milliseconds per pixel for the display density.
                return super.calculateSpeedPerPixel(displayMetrics);
            }

            @Override
            public PointF computeScrollVectorForPosition(int i) {
                // Uses this manager's vector so the scroller follows the current orientation and
                // reverse-layout setting.
                return DordatixLinearLayoutManager.this.computeScrollVectorForPosition(i);
            }
        };

        // Exceptions are logged only, so a call that fails here leaves the list where it was.
        try {
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        } catch (Exception e) {
            Log.d(e);
        }
    }

    /**
     * Only IndexOutOfBoundsException is caught; any other exception from the base layout pass
     * still propagates.
     */
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Index errors raised during layout are ignored
        }
    }
}
