/*
 * Picks how to configure a Wi-Fi network from a scan result by the running API level: Q and later
 * use WifiConfiguratorImplQ, and older releases use WifiConfiguratorImplICS.
 */
package com.dordatix.android.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;

class WifiConfiguratorCompat {

    interface WifiConfiguratorImpl {
        void configure(ScanResult scanResult, WifiManagerRequest request);
    }

    final WifiConfiguratorImpl impl;

    WifiConfiguratorCompat(Context context) {
        Context applicationContext = context.getApplicationContext();
        WifiManager wifiManager = (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            impl = new WifiConfiguratorImplQ();
        } else {
            // The ICS variant receives the caller's context, not the application context, along
            // with the WifiManager.
            impl = new WifiConfiguratorImplICS(context, wifiManager);
        }
    }

}
