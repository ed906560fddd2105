/*
 * A plain view that reads its height in pixels from a dimension resource once, at construction. It
 * uses the divider drawable as its background and forces that height on every measure pass, while
 * the parent still decides the width.
 */
package com.dordatix.widget.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import com.dordatix.widget.R;

/**
 * Divider view with a fixed height and the default divider background.
 */
class DefaultDivider extends View {
    /**
     * Pixel height read in initialize and imposed in onMeasure; it is not refreshed if resources
     * change later.
     */
    private int height;

    public DefaultDivider(Context context) {
        this(context, null);
    }

    public DefaultDivider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultDivider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        Resources resources = context.getResources();
        height = resources.getDimensionPixelSize(R.dimen.wl_default_divider_height);
        setBackgroundResource(R.drawable.wl_default_divider_background);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's width spec passes through unchanged, but the height spec is replaced by an
        // exact one, so any height given in layout XML is ignored.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
