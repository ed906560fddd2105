/*
 * Edit field built on DordatixEditText whose font is pinned to FontCtrl.getBoldTypeface. The
 * constructors set it, and the two-argument setTypeface replaces any typeface passed in.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;
import com.dordatix.libraries.base_gui.views.DordatixEditText;

@Deprecated
public class EditText_HelveticaNeueLTStdBlk extends DordatixEditText
{
    public EditText_HelveticaNeueLTStdBlk(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(FontCtrl.getInstance().getBoldTypeface(getContext()));
    }

    public EditText_HelveticaNeueLTStdBlk(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(FontCtrl.getInstance().getBoldTypeface(getContext()));
    }

    /**
     * Example: setTypeface(x, Typeface.NORMAL) applies the bold typeface with NORMAL style. When
     * isInEditMode is true, the call leaves the view unchanged.
     */
    @Override
    public final void setTypeface(Typeface tf, int style) {
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getBoldTypeface(getContext()), style);
        }
    }
}
