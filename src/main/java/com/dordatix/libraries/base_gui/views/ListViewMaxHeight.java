/*
 * A ListView whose height can be capped by a dimension attribute; onMeasure shrinks the parent's
 * height spec to that cap and keeps the spec's mode.
 */
package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.dordatix.libraries.base_gui.R;

public class ListViewMaxHeight extends ListView {

    public final int maxHeight;


    public ListViewMaxHeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListViewMaxHeight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ListViewMaxHeight);
            // A missing attribute gives Integer.MAX_VALUE, which never caps; with no attrs at all
            // the cap is 0, which also turns the cap off.
            maxHeight = a.getDimensionPixelSize(0, Integer.MAX_VALUE);
            a.recycle();
        } else {
            maxHeight = 0;
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        int expandSpec = heightMeasureSpec;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // For example, a spec of AT_MOST 800 with maxHeight 300 becomes AT_MOST 300, while a spec
        // size of 0 is never changed.
        if (maxHeight > 0 && maxHeight < heightSize) {
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            expandSpec = MeasureSpec.makeMeasureSpec(maxHeight, heightMode);
        }

        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
