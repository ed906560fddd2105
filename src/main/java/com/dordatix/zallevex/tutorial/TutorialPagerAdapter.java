package com.dordatix.zallevex.tutorial;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pages come straight from the given list, which is shared and not copied.
 */
class TutorialPagerAdapter extends PagerAdapter {

    public final ArrayList<Tutorial> tutorials;

    public TutorialPagerAdapter(ArrayList<Tutorial> tutorials) {
        this.tutorials = tutorials;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added.
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return tutorials.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // A new view is built on every call. Page views are not cached.
        View view = tutorials.get(position).createView(container.getContext());
        container.addView(view);

        return view;
    }

    /**
     * The key object returned by instantiateItem is the page view itself, so this is an equality check between
     * the two.
     */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
