/*
 * Edit field built on DordatixEditText whose font is pinned to FontCtrl.getUltraLightTypeface. The
 * constructors set it, and the two-argument setTypeface swaps it back in over any typeface passed.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;
import com.dordatix.libraries.base_gui.views.DordatixEditText;

@Deprecated
public class EditText_HelveticaNeueLTStdUltLt extends DordatixEditText
{
    public EditText_HelveticaNeueLTStdUltLt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(FontCtrl.getInstance().getUltraLightTypeface(getContext()));
    }

    public EditText_HelveticaNeueLTStdUltLt(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(FontCtrl.getInstance().getUltraLightTypeface(getContext()));
    }

    /**
     * Example: setTypeface(x, Typeface.ITALIC) applies the ultra-light typeface with ITALIC. In
     * the layout editor (isInEditMode true) the call is ignored.
     */
    @Override
    public final void setTypeface(Typeface tf, int style) {
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getUltraLightTypeface(getContext()), style);
        }
    }
}
