package com.dordatix.zallevex.tutorial;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
    public final void a(ViewPager container, Object object) {
        // Removes the page view that d added.
        container.removeView((View) object);
    }

    @Override
    public final int b() {
        return tutorials.size();
    }

    @Override
    public final Object d(ViewPager container, int position) {
        // A new view is built on every call. Page views are not cached.
        View view = tutorials.get(position).createView(container.getContext());
        container.addView(view);

        return view;
    }

    /**
     * The key object returned by d is the page view itself, so this is an equality check between
     * the two.
     */
    @Override
    public final boolean e(Object object, View view) {
        return view.equals(object);
    }
}
