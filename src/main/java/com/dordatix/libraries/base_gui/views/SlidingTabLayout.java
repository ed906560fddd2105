package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Scrolling row of tab titles, one per page of a ViewPager, held in a SlidingTabStrip that draws
 * the indicator under the selected tab and follows the pager while it scrolls.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the colors of the indicator. The strip reads the colors of its SimpleTabColorizer.
     */
    public interface TabColorizer {
    }

    public final SlidingTabStrip tabStrip;
    public ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The tabs scroll with the pager, never on their own scroll bar.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * A null colorizer brings back the strip's default colors.
     */
    public final void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.tabColorizer = tabColorizer;
        tabStrip.invalidate();
    }

    /**
     * The indicator takes the colors in turn, one per tab position.
     */
    public final void setSelectedIndicatorColors(int... colors) {
        SlidingTabStrip.SimpleTabColorizer colorizer = new SlidingTabStrip.SimpleTabColorizer();
        colorizer.indicatorColors = colors;
        tabStrip.tabColorizer = colorizer;
        tabStrip.invalidate();
    }

    /**
     * Builds one tab per page of the pager's adapter, titled with the page title, and follows the
     * pager from then on. A click on a tab selects its page.
     */
    public final void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();
        if (this.viewPager != null && pageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onTabScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                onTabScrolled(position, 0f);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter != null ? adapter.getCount() : 0;
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        for (int i = 0; i < count; i++) {
            TextView tabView = new TextView(getContext());
            tabView.setGravity(Gravity.CENTER);
            tabView.setPadding(padding, padding, padding, padding);
            tabView.setText(adapter.getPageTitle(i));
            final int position = i;
            tabView.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabStrip.addView(tabView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        onTabScrolled(viewPager.getCurrentItem(), 0f);
    }

    /**
     * Moves the indicator to the given fraction of the way from the tab at position to the next,
     * and scrolls the row so that the tab stays in view.
     */
    public final void onTabScrolled(int position, float positionOffset) {
        int tabCount = tabStrip.getChildCount();
        if (position < 0 || position >= tabCount) {
            return;
        }
        tabStrip.selectedPosition = position;
        tabStrip.positionOffset = positionOffset;
        tabStrip.invalidate();
        View selectedTab = tabStrip.getChildAt(position);
        int extraOffset = (int) (positionOffset * selectedTab.getWidth());
        scrollTo(selectedTab.getLeft() + extraOffset, 0);
    }
}
