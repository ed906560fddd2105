package com.dordatix.android.securityanalyzer.foreground;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.invitation.ClickListener;

/**
 * Footer of the security report: a link that opens helpLinkUrl in a browser.
 */
public class FooterView extends AppCompatTextView {

    public String helpLinkUrl;

    public FooterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHelpLink(CharSequence text, String url) {
        helpLinkUrl = url;
        setText(text);
        setOnClickListener(new ClickListener(this, FOOTER_LINK_KIND));
    }

    /** Kind of app.invitation.ClickListener that opens the footer's link. */
    static final int FOOTER_LINK_KIND = 18;
}
