/*
 * Vertical layout for the password screen, holding the SSID label, the password field and the
 * controller reference that the input handlers and UiTextUpdater reach through.
 */
package com.dordatix.zallevex.install.hardware.wifi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

class AskWifiPasswordView extends LinearLayout
{
    public static final int DEFAULT_MODE = 0;
    public EditText passwordInput;
    public TextView ssidView;
    public AskWifiPasswordController.ControllerRef controllerRef;
    
    public AskWifiPasswordView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
    }
}
