/*
 * Vertical layout for the keep-or-replace screen, filled in by
 * AskKeepExistingNetworkConfigurationController.createView, exposing the message text and the
 * controller reference that the click listener and UiTextUpdater read.
 */
package com.dordatix.zallevex.install.hardware.wifi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

class AskKeepExistingNetworkConfigurationView extends LinearLayout
{
    public static final int DEFAULT_MODE = 0;
    public TextView messageView;
    public AskKeepExistingNetworkConfigurationController.ControllerRef controllerRef;
    
    public AskKeepExistingNetworkConfigurationView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
    }
}
