/*
 * Horizontal RecyclerView that snaps between fixed-width pages. A scroll listener sums horizontal
 * movement and turns it into currentPosition, counted from the end of the list. fling() uses that
 * position to choose a target page. The internal layout manager then scrolls there, faster per
 * pixel the more pages away the target is.
 */
package com.dordatix.zallevex.dashboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.zallevex.R;

/**
 * A custom recyclerView that handles paging
 */
public class DashboardRewindControllerRecyclerView extends RecyclerView {
    //-------------------------------------------------------------------------
    // region Fields
    //-------------------------------------------------------------------------

    public final int pageWidth;
    /**
     * Converts fling velocity from pixels per second to dp per second.
     */
    public final float density;

    public int currentPosition;
    /**
     * Sum of every horizontal delta reported to the scroll listener.
     */
    public int scrollOffset;
    // endregion

    // region Constructor
    /**
     * Constructor.
     *
     * @param context A context reference
     * @param attrs   An attribute set
     */
    public DashboardRewindControllerRecyclerView(@NonNull final Context context,
                                                 @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor.
     *
     * @param context A context reference
     * @param attrs   An attribute set
     */
    public DashboardRewindControllerRecyclerView(@NonNull final Context context,
                                                 @Nullable final AttributeSet attrs,
                                                 final int defStyle) {
        super(context, attrs, defStyle);
        final Resources res = context.getResources();
        pageWidth = res.getDimensionPixelOffset(R.dimen.dashboard_rewind_controller_view_pager_page_view_width);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView,
                          int dx,
                          int dy) {
                scrollOffset += dx;
                // An adapter must be set, and pageWidth must be nonzero for the division below.
                final int itemCount = getAdapter().getItemCount();
                // pages are counted from the end of the list
                int page = itemCount - 1 - (Math.abs(scrollOffset) + pageWidth / 2) / pageWidth;
                // Adding half a page width rounds to the nearest page. With 24 items, a 100 px
                // page and a scrollOffset of -260, (260 + 50) / 100 = 3, giving position 20.
                currentPosition = page;
            }
        });
        super.setLayoutManager(new InternalLayoutManager(this));
        this.density = res.getDisplayMetrics().density;
    }
    // endregion

    // region [RecyclerView] RecyclerView overrides
    @Override
    public boolean fling(final int velocityX,
                            final int velocityY) {
        // During a drag or settle the fling jumps a velocity-dependent number of pages; when idle
        // it only snaps back to the current page. velocityY is ignored, and returning true marks
        // the fling as handled.
        if (getScrollState() != SCROLL_STATE_IDLE) {
            // converts the fling velocity into a number of pages to skip
            final float velocity = velocityX;
            final float signum = Math.signum(velocity);
            final float absVelocity = Math.abs(velocity / density);
            // The page jump is absVelocity raised to (2.9999972e-05 × absVelocity + 1.07), divided
            // by 1000 and truncated toward zero. At 1000 dp/s the exponent is 1.1 and 1000^1.1 ≈
            // 1995, a jump of 1 page. At 500 dp/s the result is about 848, so the jump is 0.
            int newCurrentValue = currentPosition
                    + (int) (Math.pow(absVelocity, 2.9999972e-05F * absVelocity + 1.07F) / 1000.0 * signum);
            // Clamps the target into the range 0 to itemCount - 1.
            if (newCurrentValue < 0) {
                newCurrentValue = 0;
            } else if (newCurrentValue >= getAdapter().getItemCount()) {
                newCurrentValue = getAdapter().getItemCount() - 1;
            }
            final int finalValue = newCurrentValue;
            // RecyclerView passes this call to InternalLayoutManager.smoothScrollToPosition.
            smoothScrollToPosition(finalValue);
        } else {
            smoothScrollToPosition(currentPosition);
        }
        return true;
    }
    // endregion


    /**
     * A custom layout manager for the recycle view
     */
    public static class InternalLayoutManager extends LinearLayoutManager {
        public final DashboardRewindControllerRecyclerView recyclerView;

        /**
         * Constructor.
         *
         * @param recyclerView The recyclerView this layout manager is for
         */
        public InternalLayoutManager(DashboardRewindControllerRecyclerView recyclerView) {
            // Horizontal and not reversed, so adapter index 0 is laid out at the left.
            super(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            this.recyclerView = recyclerView;
        }

        @Override
        public void smoothScrollToPosition(final RecyclerView recyclerView,
                                           final RecyclerView.State state,
                                           final int position) {
            final LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

                @Override
                public PointF computeScrollVectorForPosition(final int targetPosition) {
                    // Reuses LinearLayoutManager's direction vector so the scroller knows which
                    // way to move.
                    return InternalLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }

                @Override
                protected float calculateSpeedPerPixel(final DisplayMetrics dm) {
                    // slower scrolling for nearby pages, faster for distant ones
                    return 500f / (Math.abs(InternalLayoutManager.this.recyclerView.currentPosition - position) / 2f + 1f) / (float) dm.densityDpi;
                }
            };
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }
}
