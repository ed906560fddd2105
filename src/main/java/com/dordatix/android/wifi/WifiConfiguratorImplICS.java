/*
 * Configures a network on releases before Q by checking the device's saved Wi-Fi configurations
 * first and falling back to a form dialog. Either path ends in request.owner.connectAfterEnable,
 * or in onConnectFailed when the form is cancelled.
 */
package com.dordatix.android.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.dordatix.android.wifi.configurator.WifiConfigurationFormDialog;

import java.util.List;

class WifiConfiguratorImplICS implements WifiConfiguratorCompat.WifiConfiguratorImpl {

    private final Context context;
    private final WifiManager wifiManager;

    WifiConfiguratorImplICS(Context context, WifiManager wifiManager) {
        this.context = context;
        this.wifiManager = wifiManager;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void configure(ScanResult scanResult, final WifiManagerRequest request) {
        // getConfiguredNetworks can return null, so both null and an empty list fall through to
        // the form.
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        if (configuredNetworks != null) {
            for (WifiConfiguration wifiConfiguration : configuredNetworks) {
                // Saved SSIDs may be wrapped in quotes while scan results carry the bare name, so
                // the quotes are stripped before comparing.
                if (scanResult.SSID.equals(WifiUtils.stripQuotes(wifiConfiguration.SSID))) {
                    WifiMatcher wifiMatcher = WifiMatcher.fromScanResult(scanResult).build();
                    // The first saved match wins and returns, so the form is never shown for a
                    // known network.
                    request.owner.connectAfterEnable(wifiMatcher, request.listener);
                    return;
                }
            }
        }

        // Let's open the Wi-Fi configuration UI
        WifiConfigurationFormDialog wifiConfigurationFormDialog = new WifiConfigurationFormDialog(context, scanResult);
        wifiConfigurationFormDialog.show(new WifiConfigurationFormDialog.Listener() {
            @Override
            public void onMatched(WifiMatcher wifiMatcher) {
                request.owner.connectAfterEnable(wifiMatcher, request.listener);
            }

            @Override
            public void onCancelled() {
                // Cancelling the form reports failure code 11 to the request's listener.
                request.listener.onConnectFailed(11);
            }
        });
    }

}
