package com.dordatix.zallevex.graphs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.dordatix.libraries.base_gui.R;
import com.dordatix.libraries.base_gui.helpers.FontCtrl;
import com.dordatix.libraries.base_gui.views.FontTextView;

/**
 * Text view that reads a font name from the FontTextView styleable and falls back to
 * proxima_nova_regular when none is set.
 */
public class StationFontTextView extends FontTextView
{

    /**
     * Constructor used when inflating from XML.
     *
     * @param context reference to the owning context.
     * @param attrs set of attributes
     */
    public StationFontTextView(final Context context, final AttributeSet attrs)
    {
    	super(context, attrs);

        applyFontFromAttributes(context, attrs);
    }

    /**
     * @see TextView#TextView(Context, AttributeSet, int)
     *
     * @param context reference to the owning context.
     * @param attrs set of attributes.
     * @param defStyle Resource identifier of a style resource that supplies
     *        default attribute values, or 0 to not look for defaults.
     */
    public StationFontTextView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);

        applyFontFromAttributes(context, attrs);
    }

    private void applyFontFromAttributes(final Context context, final AttributeSet attrs)
    {
        // Skipped in the layout editor and for views built without attributes. In both cases the
        // superclass typeface stays.
        if (attrs != null && !isInEditMode())
        {

            final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);

            // Index 0 is the first attribute of the FontTextView styleable, so reordering that
            // styleable changes what is read here.
            final String font = styledAttrs.getString(0);

            if (font != null)
            {
            	Typeface typeface = FontCtrl.getInstance().loadTypeface(context, font);
                // A null typeface leaves the current one in place instead of failing.
                if (typeface != null)
                {
                    setTypeface(typeface);
                }
            }
            else
            {
                Typeface typeface = FontCtrl.getInstance().loadTypeface(context, "proxima_nova_regular");
                if (typeface != null)
                {
                    setTypeface(typeface);
                }
            }

            // Hands the pooled TypedArray back; it must not be read after this call.
            styledAttrs.recycle();
        }
    }
}
