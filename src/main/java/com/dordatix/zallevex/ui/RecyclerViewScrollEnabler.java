/*
 * Touch listener that lets a RecyclerView scroll or not, depending on one public flag that is read
 * on every intercept check.
 */
package com.dordatix.zallevex.ui;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewScrollEnabler implements RecyclerView.OnItemTouchListener {

    /**
     * When false, gestures are taken by this listener and dropped, so the list stays still; when
     * true, touches reach the RecyclerView as usual.
     */
    public boolean scrollLocked;

    // intercepting the touch stream keeps the RecyclerView from scrolling
    @Override
    public final boolean onInterceptTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
        return !this.scrollLocked;
    }

    @Override
    public final void onTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(final boolean disallowIntercept) {
    }
}
