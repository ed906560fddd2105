/*
 * Button whose font is held to FontCtrl.getRegularTypeface: both constructors set it, and every
 * two-argument setTypeface call sets it again.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;

@Deprecated
public class Button_HelveticaNeueLTStdRomain extends Button
{
    public Button_HelveticaNeueLTStdRomain(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(FontCtrl.getInstance().getRegularTypeface(getContext()));
    }

    public Button_HelveticaNeueLTStdRomain(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(FontCtrl.getInstance().getRegularTypeface(getContext()));
    }

    /**
     * The passed typeface is ignored and only style is kept, e.g. setTypeface(x, Typeface.BOLD)
     * applies the regular typeface with BOLD. In the layout editor, where isInEditMode is true,
     * the call does nothing.
     */
    @Override
    public final void setTypeface(Typeface tf, int style) {
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getRegularTypeface(getContext()), style);
        }
    }
}
