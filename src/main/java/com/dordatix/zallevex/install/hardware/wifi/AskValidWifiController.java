/*
 * Builds the valid-wifi step exactly as the inherited controller does, then restyles its connect
 * button with the app's call-to-action look.
 */
package com.dordatix.zallevex.install.hardware.wifi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.zallevex.R;
import com.dordatix.zallevex.install.utils.LookAndFeelUtils;
import com.dordatix.installer.android.block.wifi.DefaultAskValidWifiController;

/**
 * Valid wifi step with the app's look applied to the connect button.
 */
public class AskValidWifiController extends DefaultAskValidWifiController
{
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = super.createView(inflater, container);

        Context context = container.getContext();
        // Runs after super.createView because the button is looked up inside the view that call
        // returns.
        LookAndFeelUtils.customizeCtaButton(context, view.findViewById(R.id.view_valid_wifi_connect));

        return view;
    }
}
