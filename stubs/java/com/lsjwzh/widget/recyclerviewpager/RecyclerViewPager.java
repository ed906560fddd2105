// Stand-in for recyclerviewpager (com.lsjwzh.widget.recyclerviewpager), which Maven Central does
// not serve. Only the members the app calls; the snapping is RecyclerView's PagerSnapHelper.
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView that settles on one page at a time and tells listeners when the page changes. */
public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnPageChangedListener> pageListeners = new ArrayList<>();
    private int currentPosition = NO_POSITION;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        snapHelper.attachToRecyclerView(this);
    }

    /** Position of the page now snapped in, or of the first page before any layout. */
    public int getCurrentPosition() {
        LayoutManager layoutManager = getLayoutManager();
        View snapped = layoutManager == null ? null : snapHelper.findSnapView(layoutManager);
        if (snapped != null) {
            int position = getChildAdapterPosition(snapped);
            if (position != NO_POSITION) {
                return position;
            }
        }
        return currentPosition == NO_POSITION ? 0 : currentPosition;
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        pageListeners.add(listener);
    }

    public void removeOnPageChangedListener(OnPageChangedListener listener) {
        pageListeners.remove(listener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            int old = currentPosition == NO_POSITION ? 0 : currentPosition;
            int now = getCurrentPosition();
            currentPosition = now;
            if (old != now) {
                for (OnPageChangedListener listener : new ArrayList<>(pageListeners)) {
                    listener.OnPageChanged(old, now);
                }
            }
        }
    }
}
