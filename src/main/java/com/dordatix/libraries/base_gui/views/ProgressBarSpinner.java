/*
 * A ProgressBar whose indeterminate spinner is tinted with a color read from XML in either
 * constructor, or set later through setSpinnerColor.
 */
package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.dordatix.libraries.base_gui.R;

public class ProgressBarSpinner extends ProgressBar {

    public ProgressBarSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressBarSpinner, 0, -16777216);
            // Attribute 0 is the spinner color, opaque white by default.
            setSpinnerColor(a.getColor(0, Color.WHITE));
            a.recycle();
        }
    }

    public ProgressBarSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressBarSpinner, 0, -16777216);
            setSpinnerColor(a.getColor(0, Color.WHITE));
            a.recycle();
        }
    }

    /**
     * SRC_ATOP keeps the drawable's shape and alpha but replaces its color; the filter goes on
     * whatever drawable getIndeterminateDrawable returns at the time of the call.
     */
    public void setSpinnerColor(int color) {
        Drawable drawable = getIndeterminateDrawable();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
