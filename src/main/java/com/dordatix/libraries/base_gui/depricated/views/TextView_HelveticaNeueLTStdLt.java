/*
 * TextView whose font is held to FontCtrl.getLightTypeface: both constructors set it, and every
 * two-argument setTypeface call sets it again.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;

@Deprecated
public class TextView_HelveticaNeueLTStdLt extends TextView
{
    public TextView_HelveticaNeueLTStdLt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(FontCtrl.getInstance().getLightTypeface(getContext()));
    }

    public TextView_HelveticaNeueLTStdLt(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(FontCtrl.getInstance().getLightTypeface(getContext()));
    }

    /**
     * tf is replaced by the light typeface while style is passed through. In the layout editor the
     * call changes nothing.
     */
    @Override
    public final void setTypeface(Typeface tf, int style) {
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getLightTypeface(getContext()), style);
        }
    }
}
