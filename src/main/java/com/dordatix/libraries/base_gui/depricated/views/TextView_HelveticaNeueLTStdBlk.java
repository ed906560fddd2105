/*
 * TextView whose font is held to FontCtrl.getBoldTypeface: both constructors set it, and every
 * two-argument setTypeface call sets it again.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;

@Deprecated
public class TextView_HelveticaNeueLTStdBlk extends TextView
{
    public TextView_HelveticaNeueLTStdBlk(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(FontCtrl.getInstance().getBoldTypeface(getContext()));
    }

    public TextView_HelveticaNeueLTStdBlk(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(FontCtrl.getInstance().getBoldTypeface(getContext()));
    }

    /**
     * Ignores tf and keeps style, so any caller-chosen typeface becomes the bold one. Does nothing
     * when isInEditMode is true.
     */
    @Override
    public final void setTypeface(Typeface tf, int style) {
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getBoldTypeface(getContext()), style);
        }
    }
}
