/*
 * TextView whose font is held to FontCtrl.getRegularTypeface: both constructors set it, and every
 * two-argument setTypeface call sets it again.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;

@Deprecated
public class TextView_HelveticaNeueLTStdRoman extends TextView
{
    public TextView_HelveticaNeueLTStdRoman(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(FontCtrl.getInstance().getRegularTypeface(getContext()));
    }

    public TextView_HelveticaNeueLTStdRoman(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(FontCtrl.getInstance().getRegularTypeface(getContext()));
    }

    /**
     * Example: setTypeface(x, Typeface.BOLD) applies the regular typeface with BOLD, whatever x
     * is. When isInEditMode is true the call does nothing.
     */
    @Override
    public final void setTypeface(Typeface tf, int style) {
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getRegularTypeface(getContext()), style);
        }
    }
}
