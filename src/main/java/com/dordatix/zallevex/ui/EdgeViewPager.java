/*
 * Pager that lets the user drag past its first or last page and passes the resulting overscroll on
 * to its page-change listeners. onTouchEvent tracks edge drags on the first and last pages through
 * flags and pixel deltas that are shared with internalListener. internalListener is the only
 * listener registered on ViewPager; it rewrites scroll offsets while an edge drag is active and
 * forwards every callback to the listeners held here. On release, releaseAnimator replays the drag
 * distance shrinking to 0 through internalListener, so listeners settle smoothly.
 */
package com.dordatix.zallevex.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/** A viewpager with edge pull magic. */
public class EdgeViewPager extends ViewPager {

    /**
     * Horizontal drag distance in pixels, computed as downX minus x, so it is negative when the
     * finger moves right. It is rescaled while pulling and animated back to 0 on release.
     */
    public int dragDelta;
    /**
     * dragDelta captured when an edge drag first turns back toward its start; onPageScrolled
     * scales it by the scroll offset.
     */
    public int edgeDelta;

    public final ValueAnimator releaseAnimator;
    /**
     * Listeners added through addOnPageChangeListener. They get adjusted offsets from internalListener, which is the
     * only listener on the superclass.
     */
    public final ArrayList<ViewPager.OnPageChangeListener> listeners;

    public final OnPageChangeListener internalListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int inPosition,
                      float inOffset,
                      int inOffsetPixels) {

            float decimalOffset = inOffset;
            int pixelOffset = inOffsetPixels;

            // Needs an adapter to be set; with a single page the scaling is skipped and the
            // raw-drag branch below applies.
            if ((edgePulling) && (getAdapter().getCount() > 1)) {
                // Example for the last page: edgeDelta 200 and offset 0.5 give dragDelta 100, so a
                // pager 1080 wide reports 1180 pixels and an offset of about 0.59.
                if (rightEdgeStarted) {
                    // if the current page is the last
                    dragDelta = (int) (edgeDelta * inOffset);
                    pixelOffset = getWidth() + dragDelta;
                    decimalOffset += (float) dragDelta / (float) getWidth();
                } else if (leftEdgeStarted) {
                    // if the current page is the first
                    dragDelta = (int) (edgeDelta * (1.0f - inOffset));
                    pixelOffset += dragDelta;
                    decimalOffset += (float) dragDelta / (float) getWidth();
                }
            } else if (leftEdgeStarted || rightEdgeStarted) {
                pixelOffset = dragDelta;
                decimalOffset = (float) dragDelta / getWidth();
            }

            for (int listenerIterator = 0; listenerIterator < listeners.size(); ++listenerIterator) {
                listeners.get(listenerIterator).onPageScrolled(inPosition, decimalOffset, pixelOffset);
            }
        }

        @Override
        public void onPageScrollStateChanged(int inState) {
            for (int listenerIterator = 0; listenerIterator < listeners.size(); ++listenerIterator) {
                listeners.get(listenerIterator).onPageScrollStateChanged(inState);
            }
        }

        @Override
        public void onPageSelected(int inPage) {
            for (int listenerIterator = 0; listenerIterator < listeners.size(); ++listenerIterator) {
                listeners.get(listenerIterator).onPageSelected(inPage);
            }
        }
    };
    public boolean dragging;
    public float downX = 0f;
    public float lastX;
    public boolean leftEdgeStarted = false;
    public boolean rightEdgeStarted = false;
    public boolean edgePulling = false;
    public boolean touchDisabled = false;

    public EdgeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super directly so internalListener bypasses the overridden addOnPageChangeListener and does not land in
        // listeners.
        super.addOnPageChangeListener(internalListener);

        listeners = new ArrayList<ViewPager.OnPageChangeListener>();
        // Created without values; each release sets them to run from dragDelta down to 0.
        releaseAnimator = ValueAnimator.ofInt();
        releaseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator inValueAnimator) {
                // Each frame feeds the shrinking drag to internalListener. Once ACTION_UP has
                // cleared the edge flags, these values reach the listeners unchanged.
                int inComingValue = (Integer) inValueAnimator.getAnimatedValue();
                internalListener.onPageScrolled(
                        getCurrentItem(),
                        (float) inComingValue / (float) getWidth(),
                        inComingValue);
            }
        });
        releaseAnimator.setInterpolator(new DecelerateInterpolator());
        releaseAnimator.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
    }

    @Override
    public final void addOnPageChangeListener(OnPageChangeListener inListener) {
        // Listeners are kept here rather than on ViewPager, so they only receive offsets rewritten
        // by internalListener.
        listeners.add(inListener);
    }

    @Override
    public final void removeOnPageChangeListener(OnPageChangeListener inListener) {
        listeners.remove(inListener);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent inEvent) {
        // When touch is disabled the method returns before ViewPager sees the event, so neither
        // paging nor edge tracking happens.
        if (touchDisabled) {
            return false;
        }

        float x = inEvent.getX();
        switch (inEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Edge tracking is armed only on the first or last page; a drag begun on a middle
                // page never sets dragging.
                if ((getCurrentItem() == 0) || (getCurrentItem() == (getAdapter().getCount() - 1))) {
                    dragging = true;
                    downX = x;
                    lastX = x;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    dragDelta = (int) (downX - x);

                    // The first move toward the outer edge only sets the started flag. A later
                    // move back toward downX, while still past it, starts the pull and freezes
                    // edgeDelta at the current dragDelta.
                    if ((x > downX) && (getCurrentItem() == 0)) {
                        if (leftEdgeStarted) {
                            if (!edgePulling && (x < lastX)) {
                                edgePulling = true;
                                edgeDelta = dragDelta;
                            }
                        } else {
                            leftEdgeStarted = true;
                        }
                    } else if ((x < downX) && (getCurrentItem() == (getAdapter().getCount() - 1))) {
                        if (rightEdgeStarted) {
                            if (!edgePulling && (x > lastX)) {
                                edgePulling = true;
                                edgeDelta = dragDelta;
                            }
                        } else {
                            rightEdgeStarted = true;
                        }
                    } else {
                        // Crossing back over downX, or dragging the wrong way for this page,
                        // clears the started flags; edgePulling is left as it was.
                        leftEdgeStarted = false;
                        rightEdgeStarted = false;
                    }
                }
                // Updated on every move, even when not dragging, so the direction checks compare
                // against the previous event.
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
                // If an edge drag was under way, dragDelta is animated back to 0 so listeners ease
                // out of the overscroll.
                if (leftEdgeStarted || rightEdgeStarted) {
                    releaseAnimator.setIntValues(dragDelta, 0);
                    releaseAnimator.start();
                }
                dragging = false;
                edgePulling = false;
                leftEdgeStarted = false;
                rightEdgeStarted = false;
                break;
        }

        // The event still reaches ViewPager, so normal paging runs alongside the edge tracking.
        return super.onTouchEvent(inEvent);
    }
}
