/*
 * Edit field built on DordatixEditText whose font is pinned to FontCtrl.getThinTypeface. The
 * constructors set it, and the two-argument setTypeface replaces any typeface passed in.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;
import com.dordatix.libraries.base_gui.views.DordatixEditText;

@Deprecated
public class EditText_HelveticaNeueLTStdTh extends DordatixEditText
{
    public EditText_HelveticaNeueLTStdTh(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(FontCtrl.getInstance().getThinTypeface(getContext()));
    }

    public EditText_HelveticaNeueLTStdTh(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(FontCtrl.getInstance().getThinTypeface(getContext()));
    }

    /**
     * Keeps only style from the arguments and applies the thin typeface with it. When isInEditMode
     * is true, nothing happens and the earlier typeface stays.
     */
    @Override
    public final void setTypeface(Typeface tf, int style) {
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getThinTypeface(getContext()), style);
        }
    }
}
