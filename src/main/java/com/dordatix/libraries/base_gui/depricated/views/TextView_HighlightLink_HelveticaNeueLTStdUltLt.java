/*
 * Has the same link handling and smallUrl field as TextView_HighlightLink, but is built on
 * TextView_HelveticaNeueLTStdUltLt, so the text also gets FontCtrl's ultra-light typeface.
 */
package com.dordatix.libraries.base_gui.depricated.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import com.dordatix.zallevex.R;

@Deprecated
public class TextView_HighlightLink_HelveticaNeueLTStdUltLt extends TextView_HelveticaNeueLTStdUltLt
{

    /**
     * The parent constructor applies the typeface first. The link setup and the xml_selector_empty
     * background then follow, and that background replaces any background set in XML.
     */
    public TextView_HighlightLink_HelveticaNeueLTStdUltLt(Context context, AttributeSet attrs){
        super(context, attrs);

        setMovementMethod(LinkMovementMethod.getInstance());
        setSelectAllOnFocus(false);
        setSelected(false);

        setBackgroundResource(R.drawable.xml_selector_empty);
    }

    public TextView_HighlightLink_HelveticaNeueLTStdUltLt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setMovementMethod(LinkMovementMethod.getInstance());
        setSelectAllOnFocus(false);
        setSelected(false);

        setBackgroundResource(R.drawable.xml_selector_empty);
    }

    public String smallUrl;

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }
}
