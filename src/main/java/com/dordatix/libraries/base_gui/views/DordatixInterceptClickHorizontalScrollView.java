/*
 * A HorizontalScrollView that claims every touch gesture for itself: onInterceptTouchEvent returns
 * true for each event, so touches go to the scroll view's own handling and its child views never
 * receive clicks or presses.
 */
package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class DordatixInterceptClickHorizontalScrollView extends HorizontalScrollView {
    public DordatixInterceptClickHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DordatixInterceptClickHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
