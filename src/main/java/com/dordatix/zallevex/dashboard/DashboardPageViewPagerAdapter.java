/*
 * Feeds a ViewPager with one newly built DashboardPageView per page and tracks which view and page
 * are primary. Every view gets the same PageViewListener, which is how a view reaches back to this
 * adapter and its listener. The adapter holds the page list by reference. Because getItemPosition
 * reports POSITION_NONE, notifyDataSetChanged rebuilds every view from the current list.
 */
package com.dordatix.zallevex.dashboard;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Dashboard page view adapter.
 */
class DashboardPageViewPagerAdapter extends PagerAdapter {
    //-------------------------------------------------------------------------
    // region Fields
    //-------------------------------------------------------------------------
    public final DashboardPageView.Listener emptyListener;
    /**
     * This is the caller's list itself, not a copy, so changes to it appear after
     * notifyDataSetChanged.
     */
    public final ArrayList<DashboardPage> pages;

    @Nullable
    public Listener listener;
    @Nullable
    public DashboardPageView currentView;
    @Nullable
    public DashboardPage currentPage;
    public int currentPosition;
    // endregion

    // region Public methods

    /**
     * Constructor.
     *
     * @param pages The dashboard page list
     */
    public DashboardPageViewPagerAdapter(final ArrayList<DashboardPage> pages) {
        super();
        this.pages = pages;
        // A single instance is shared by all views and carries only the adapter reference.
        emptyListener = new PageViewListener(this);
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(@NonNull final Object object) {
        // Reporting every item as gone makes ViewPager destroy and reinstantiate all pages on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int datePosition) {

        final DashboardPageView view = new DashboardPageView(container.getContext(), null);
        view.bind(pages.get(datePosition));
        view.setTag(datePosition);
        view.listener = emptyListener;
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull final View view,
                                    @NonNull final Object object) {
        // instantiateItem returns the view itself as the key object, so comparing the two is
        // enough.
        return view.equals(object);
    }

    @Override
    public void setPrimaryItem(@NonNull final ViewGroup container,
                               final int position,
                               @NonNull final Object object) {
        currentView = (DashboardPageView) object;
        // currentPage is read from the list only on the first call or when the position changes,
        // and never from an empty list. Repeated calls for position 2 keep the page read the first
        // time.
        if (pages.size() > 0 && (null == currentPage || position != currentPosition)) {
            currentPage = pages.get(position);
        }
        currentPosition = position;
    }
    //endregion

    // region Interface Listener

    /**
     * The adapter listener interface.
     */
    public interface Listener {
    }

    // endregion

    /**
     * Page view listener that keeps a reference to its adapter.
     */
    static final class PageViewListener implements DashboardPageView.Listener {
        final DashboardPageViewPagerAdapter adapter;

        PageViewListener(final DashboardPageViewPagerAdapter adapter) {
            this.adapter = adapter;
        }
    }

    // region Public methods
    /**
     * Changes the alpha of visibility of the subtitle view.
     *
     * @param visible Whether it should be visible or not
     */
    public void setSubtitleVisible(final boolean visible) {
        if (null != currentView) {
            if (visible) {
                // setListener(null) clears any listener left on the view's shared animator.
                // Clickability follows visibility, so a faded subtitle ignores taps. Before the
                // first setPrimaryItem, currentView is null and nothing happens.
                currentView.subtitleView.animate().alpha(1.0F).setDuration(300L).setListener(null);
                currentView.subtitleView.setClickable(true);
            } else {
                currentView.subtitleView.animate().alpha(0.0F).setDuration(300L).setListener(null);
                currentView.subtitleView.setClickable(false);
            }
        }
    }
    // endregion
}
