/*
 * Turns the product picker's outcome into the next state-machine step. A null scan result means
 * the picker closed without a choice, so the state machine is reset and an error is sent through
 * its notifier. Otherwise the quote-stripped SSID and two configuration values build a
 * WifiMatcher, which goes to connectAfterEnable together with the state machine's connection
 * listener.
 */
package com.dordatix.wacmanager;

import android.net.wifi.ScanResult;

import com.dordatix.android.wifi.WifiMatcher;
import com.dordatix.android.wifi.WifiUtils;

public final class ScanResultHandler
{
    public final WacStateMachine stateMachine;

    public ScanResultHandler(WacStateMachine wacStateMachine)
    {
        stateMachine = wacStateMachine;
    }

    // Product Picker Interface

    public final void onProductPicked(ScanResult scanResult)
    {
        if (scanResult == null)
        {
            stateMachine.reset();
            String message = "Nearby product closed without product picked";
            WacError wacError = new WacError(3, 9, message, stateMachine.lastStep, stateMachine.configuration);
            stateMachine.notifier.onError(wacError);
            return;
        }

        String ssid = WifiUtils.stripQuotes(scanResult.SSID);
        WifiMatcher.Builder builder = new WifiMatcher.Builder(ssid);
        builder.bssid = stateMachine.configuration.productAccessPointBSSIDPrefix;
        builder.security = stateMachine.configuration.productAccessPointBSSIDMask;
        WifiMatcher product = builder.build();
        stateMachine.wifiManager.connectAfterEnable(product, stateMachine.wifiConnectionListener);
    }
}
