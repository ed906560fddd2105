/*
 * Edit field built on DordatixEditText whose font is pinned to FontCtrl.getLightTypeface. The
 * constructors set it, and the two-argument setTypeface swaps in the light typeface for whatever
 * is passed.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;
import com.dordatix.libraries.base_gui.views.DordatixEditText;

@Deprecated
public class EditText_HelveticaNeueLTStdLt extends DordatixEditText
{
    public EditText_HelveticaNeueLTStdLt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(FontCtrl.getInstance().getLightTypeface(getContext()));
    }

    public EditText_HelveticaNeueLTStdLt(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(FontCtrl.getInstance().getLightTypeface(getContext()));
    }

    /**
     * Only style is taken from the caller. In edit mode the call does nothing, so the typeface set
     * by the constructors stays.
     */
    @Override
    public final void setTypeface(Typeface tf, int style) {
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getLightTypeface(getContext()), style);
        }
    }
}
