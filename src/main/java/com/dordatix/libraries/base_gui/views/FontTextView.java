/*
 * A TextView that applies a typeface named in XML and can reinterpret its own text as HTML.
 * applyFontAttributes runs after the superclass constructor, so getText already holds the text set
 * in XML when it is read here.
 */
package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dordatix.libraries.base_gui.R;
import com.dordatix.libraries.base_gui.helpers.FontCtrl;

public class FontTextView extends TextView {

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyFontAttributes(context, attrs);
    }

    public final void applyFontAttributes(Context context, AttributeSet attrs) {
        if (attrs != null && !isInEditMode()) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontView);
            String typefaceName = a.getString(0);

            if (typefaceName != null) {
                Typeface typeface = FontCtrl.getInstance().loadTypeface(context, typefaceName);
                if (typeface != null) {
                    setTypeface(typeface);
                }
            }

            // Any non-null value at index 1 turns this on: the current plain text is parsed with
            // Html.fromHtml, so markup such as bold tags becomes styled spans.
            if (a.getString(1) != null)
                setText(Html.fromHtml(getText().toString()));

            a.recycle();
        }
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyFontAttributes(context, attrs);
    }
}
