/*
 * TextView whose font is held to FontCtrl.getUltraLightTypeface: both constructors set it, and
 * every two-argument setTypeface call sets it again.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;

@Deprecated
public class TextView_HelveticaNeueLTStdUltLt extends TextView
{
    public TextView_HelveticaNeueLTStdUltLt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(FontCtrl.getInstance().getUltraLightTypeface(getContext()));
    }

    public TextView_HelveticaNeueLTStdUltLt(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(FontCtrl.getInstance().getUltraLightTypeface(getContext()));
    }

    /**
     * Example: setTypeface(x, Typeface.NORMAL) applies the ultra-light typeface with NORMAL. In
     * the layout editor, where isInEditMode is true, the call is a no-op.
     */
    @Override
    public final void setTypeface(Typeface tf, int style) {
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getUltraLightTypeface(getContext()), style);
        }
    }
}
