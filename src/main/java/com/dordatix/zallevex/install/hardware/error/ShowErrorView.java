/*
 * Layout for the error screen, carrying the state that ShowErrorController.createView fills in:
 * the message view, the link color, the link handler and the controller reference that the click
 * handlers read.
 */
package com.dordatix.zallevex.install.hardware.error;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

class ShowErrorView extends LinearLayout {

    public TextView messageView;
    public int primaryColor;
    public ShowErrorController.ControllerRef controllerRef;
    public ErrorLinkClickHandler linkClickListener;

    public ShowErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
