/*
 * Holds the WifiManagerCompat given at construction.
 */
package com.dordatix.wacmanager;

import com.dordatix.android.wifi.WifiManagerCompat;

public class HttpRouter {

    public final WifiManagerCompat wifiManager;

    public HttpRouter(WifiManagerCompat wifiManager) {
        this.wifiManager = wifiManager;
    }
}
