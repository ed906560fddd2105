/*
 * Wraps the platform EditText: both constructors pass straight to the superclass, and setError is
 * overridden only to delegate, marked final so that no subclass can change how an error message
 * and icon are shown.
 */
package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

public class DordatixEditText extends EditText {


    public DordatixEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DordatixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setError(CharSequence error, Drawable icon) {
        super.setError(error, icon);
    }
}
