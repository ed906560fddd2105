/*
 * Vertical error panel inflated from a layout, with a title, a description and an optional link
 * button whose text and click action are set together by showLinkAction.
 */
package com.dordatix.installer.wac.block.error;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.click.ActionClickListener;
import app.invitation.ClickListener;

import com.dordatix.zallevex.R;

public class ShowWacErrorView extends LinearLayout {
    public Listener listener;
    public final Button linkButton;
    public final TextView titleText;
    public final TextView descriptionText;

    /**
     * Stored by setListener; the layout's main button gets its own ClickListener in the
     * constructor.
     */
    public interface Listener {
        void onButtonClicked();
    }

    public ShowWacErrorView(
        Context context,
        AttributeSet attributeSet
    ) {
        this(context, attributeSet, 0);
    }

    public ShowWacErrorView(
        Context context,
        AttributeSet attributeSet,
        int i
    ) {
        super(context, attributeSet, i);
        // Inflation must come before the findViewById calls, which look up children of the
        // inflated layout.
        LayoutInflater.from(context).inflate(R.layout.view_wac_error, this);
        setOrientation(LinearLayout.VERTICAL);
        // The main button's listener is bound once here; the link button's listener is replaced on
        // each showLinkAction.
        findViewById(R.id.view_wac_error_button).setOnClickListener(new ClickListener(this, 1));
        descriptionText = 
            findViewById(R.id.view_wac_error_text);
        titleText = 
            findViewById(R.id.view_wac_error_title);
        linkButton = 
            findViewById(R.id.view_wac_link);
    }

    public void setDescription(
        String str
    ) {
        descriptionText.setText(str);
    }

    public void setLink(
        String str
    ) {
        showLinkAction(str, null);
    }

    public void setListener(
        Listener listener
    ) {
        this.listener = listener;
    }

    public void setTitle(
        String str
    ) {
        titleText.setText(str);
    }

    public final void showLinkAction(
        String str,
        ActionClickListener callback
    ) {
        // Null or empty text hides the button. The click listener below is set either way, so
        // setLink, which passes null, also removes any earlier action.
        if (TextUtils.isEmpty(str)) {
            linkButton.setVisibility(View.GONE);
        } else {
            linkButton.setText(str);
            linkButton.setVisibility(View.VISIBLE);
        }
        linkButton.setOnClickListener(callback);
    }
}
