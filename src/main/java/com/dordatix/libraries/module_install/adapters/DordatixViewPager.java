/*
 * Extends ViewPager so that pages change only through code and never by touch, because both touch
 * handlers are overridden to return false. Each setCurrentItem call is routed through
 * setCurrentItemAnimated, which chooses between a smooth scroll and a fade-in jump. The fade
 * animation is loaded once in the constructor and reused for each long jump.
 */
package com.dordatix.libraries.module_install.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dordatix.base.application.BApp;
import com.dordatix.libraries.module_install.base.NAInstallFragmentGenericBase;

public class DordatixViewPager extends ViewPager {
    public Animation fadeAnimation;

    public DordatixViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The fade-in is loaded from the application context in BApp and also set as this view's
        // animation.
        fadeAnimation = AnimationUtils.loadAnimation(BApp.appContext, android.R.anim.fade_in);
        setAnimation(fadeAnimation);
        setAnimationCacheEnabled(true);
    }

    @Override
    public final void setCurrentItem(int item, boolean smoothScroll) {
        // The smoothScroll argument is ignored, and the distance to the target page decides the
        // transition instead.
        setCurrentItemAnimated(item);
    }

    // Jumps of more than one page fade in instead of scrolling through the pages in between
    public final void setCurrentItemAnimated(int item) {
        // For example, going from page 0 to page 3 gives a difference of 3, so the view fades and
        // jumps, while going from page 2 to page 1 gives 1 and scrolls smoothly.
        if (Math.abs(item - getCurrentItem()) > 1) {
            if (fadeAnimation != null) {
                startAnimation(fadeAnimation);
            }
            super.setCurrentItem(item, false);
        }
        else {
            super.setCurrentItem(item, true);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItemAnimated(item);
    }

    public NAInstallFragmentGenericBase getCurrentFragment() {
        // This assumes the adapter is a FragmentStatePagerAdapter whose getItem returns an
        // NAInstallFragmentGenericBase, or the cast throws ClassCastException.
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) getAdapter();
        getCurrentItem();
        return (NAInstallFragmentGenericBase) adapter.getItem(getCurrentItem());
    }

    public Integer getCurrentFragmentID() {
        int pos = getCurrentItem();
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) getAdapter();
        NAInstallFragmentGenericBase f = null;
        if (pos < adapter.getCount()) {
            f = ((NAInstallFragmentGenericBase)adapter.getItem(pos));
        }
        return null;
    }


    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here and in onTouchEvent keeps swipes from paging.
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

}
