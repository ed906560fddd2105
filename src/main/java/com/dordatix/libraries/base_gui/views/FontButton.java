/*
 * A Button that applies a custom typeface named in its XML attributes. Both constructors call
 * applyFontAttributes after the superclass has built the view, and the name is looked up through
 * FontCtrl. The button keeps its default typeface when no name is given or the lookup returns
 * null.
 */
package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.dordatix.libraries.base_gui.R;
import com.dordatix.libraries.base_gui.helpers.FontCtrl;

public class FontButton extends Button {

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyFontAttributes(context, attrs);
    }

    public final void applyFontAttributes(Context context, AttributeSet attrs) {
        // Nothing is read in the layout editor or for views created without attributes.
        if (attrs != null && !isInEditMode()) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontView);
            String typefaceName = a.getString(0);

            if(typefaceName != null) {
                Typeface typeface = FontCtrl.getInstance().loadTypeface(context, typefaceName);
                if (typeface != null) {
                    setTypeface(typeface);
                }
            }

            a.recycle();
        }
    }

    public FontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyFontAttributes(context, attrs);
    }
}
