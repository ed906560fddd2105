/*
 * Edit field built on DordatixEditText whose font is pinned to FontCtrl.getRegularTypeface,
 * applied by the constructors and forced on every two-argument setTypeface call.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;
import com.dordatix.libraries.base_gui.views.DordatixEditText;

@Deprecated
public class EditText_HelveticaNeueLTStdRoman extends DordatixEditText
{
    public EditText_HelveticaNeueLTStdRoman(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Goes through the overridden two-argument setter, unlike the other constructor, so in the
        // layout editor no font is applied here.
        setTypeface(FontCtrl.getInstance().getRegularTypeface(getContext()), Typeface.NORMAL);
    }

    public EditText_HelveticaNeueLTStdRoman(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontCtrl.getInstance().getRegularTypeface(getContext()));
    }

    /**
     * tf is discarded and only style is used, e.g. setTypeface(x, Typeface.BOLD) gives the regular
     * typeface in BOLD; skipped entirely in edit mode.
     */
    @Override
    public final void setTypeface(Typeface tf, int style) {
        if (!isInEditMode()) {
            super.setTypeface(FontCtrl.getInstance().getRegularTypeface(getContext()), style);
        }
    }
}
