/*
 * Button whose font is held to FontCtrl.getThinTypeface: both constructors set it, and the
 * two-argument setTypeface sets it again.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;

@Deprecated
public class Button_HelveticaNeueLTStdTh extends Button
{
    public Button_HelveticaNeueLTStdTh(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(FontCtrl.getInstance().getThinTypeface(getContext()));
    }

    public Button_HelveticaNeueLTStdTh(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(FontCtrl.getInstance().getThinTypeface(getContext()));
    }

    /**
     * Discards tf and keeps only style, so setTypeface(x, Typeface.ITALIC) gives the thin typeface
     * with ITALIC. When isInEditMode is true, nothing is changed.
     */
    @Override
    public final void setTypeface(Typeface tf, int style) {
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getThinTypeface(getContext()), style);
        }
    }
}
