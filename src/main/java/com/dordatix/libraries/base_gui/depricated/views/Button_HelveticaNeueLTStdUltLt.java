/*
 * Button whose font is held to FontCtrl.getUltraLightTypeface: both constructors set it, and any
 * two-argument setTypeface call sets it again.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;

@Deprecated
public class Button_HelveticaNeueLTStdUltLt extends Button
{
    public Button_HelveticaNeueLTStdUltLt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(FontCtrl.getInstance().getUltraLightTypeface(getContext()));
    }

    public Button_HelveticaNeueLTStdUltLt(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(FontCtrl.getInstance().getUltraLightTypeface(getContext()));
    }

    /**
     * Only style survives from the arguments; tf is replaced by the ultra-light typeface. In the
     * layout editor (isInEditMode true) the call is a no-op.
     */
    @Override
    public final void setTypeface(Typeface tf, int style) {
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getUltraLightTypeface(getContext()), style);
        }
    }
}
