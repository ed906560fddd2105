/*
 * Forwards switch toggles to WifiEnableView.enableWifi. setViewModel detaches this listener while
 * it sets the checked state, so those refreshes send no request.
 */
package com.dordatix.android.wifi.connectivity;

import android.widget.CompoundButton;

// LISTENER
public final class WifiSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final WifiEnableView wifiEnableView;

    public WifiSwitchListener(final WifiEnableView wifiEnableView) {
        this.wifiEnableView = wifiEnableView;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        wifiEnableView.enableWifi(isChecked);
    }
}
