/*
 * Grid layout manager whose smooth scrolling builds a LinearSmoothScroller aimed at one adapter
 * position and takes the scroll direction from this manager's own scroll vector. Exceptions thrown
 * while setting the target or starting the scroll are logged and not passed on to the caller.
 */
package com.dordatix.libraries.base_gui.helpers;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.library.utils.log.Log;

public class DordatixGridLayoutManager extends GridLayoutManager {
    /**
     * Protected, so only subclasses or classes in this package can construct it.
     */
    protected DordatixGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    // Smoothly scrolls to the given adapter position
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Uses the default speed of LinearSmoothScroller for the given density.
                return super.calculateSpeedPerPixel(displayMetrics);
            }

            @Override
            public PointF computeScrollVectorForPosition(int i) {
                // Delegates to the outer manager, which knows the layout direction and whether
                // position i lies before or after the visible items; the scroller uses this vector
                // to seek a target that is not laid out yet.
                return DordatixGridLayoutManager.this.computeScrollVectorForPosition(i);
            }
        };

        // The target must be set before startSmoothScroll, which reads it to begin seeking.
        try {
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        } catch (Exception e) {
            Log.d(e);
        }
    }
}
