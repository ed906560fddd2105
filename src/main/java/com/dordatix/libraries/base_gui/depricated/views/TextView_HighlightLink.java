/*
 * TextView that makes links in its text respond to taps through LinkMovementMethod, and carries a
 * smallUrl string for callers.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dordatix.zallevex.R;

@Deprecated
public class TextView_HighlightLink extends TextView
{
    /**
     * Both constructors do the same setup: link movement, no select-all on focus, not selected,
     * and the xml_selector_empty background. That background replaces any background given in the
     * XML attributes, because it is set after super.
     */
    public TextView_HighlightLink(Context context, AttributeSet attrs){
        super(context, attrs);

        setMovementMethod(LinkMovementMethod.getInstance());
        setSelectAllOnFocus(false);
        setSelected(false);

        setBackgroundResource(R.drawable.xml_selector_empty);
    }

    public TextView_HighlightLink(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setMovementMethod(LinkMovementMethod.getInstance());
        setSelectAllOnFocus(false);
        setSelected(false);

        setBackgroundResource(R.drawable.xml_selector_empty);
    }

    /**
     * Plain public value with accessors. Setting it does not change the text or the link handling.
     */
    public String smallUrl;

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }
}
