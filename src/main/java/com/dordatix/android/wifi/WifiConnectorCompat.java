/*
 * Chooses a Wi-Fi connector by API level: the ICS connector below Q, the Q connector from Q up to
 * but not including S, and the S connector from S on. Each one gets the Wi-Fi and connectivity
 * services plus a main-thread handler. The Q and S connectors also get a WifiSpecifierHelper, and
 * the S one shares the process-wide WifiNetworkInformerCompat instance.
 */
package com.dordatix.android.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

class WifiConnectorCompat {

    interface Listener {
        void onConnected(String ssid, String bssid);

        void onError(int error);
    }

    abstract static class WifiConnectorImpl {
    }

    /**
     * The Q and S connectors are assigned to this ICS-typed field, so both must be subclasses of
     * WifiConnectorImplICS.
     */
    final WifiConnectorImplICS connector;

    WifiConnectorCompat(Context context) {
        Context applicationContext = context.getApplicationContext();
        WifiManager wifiManager = (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Bound to the main looper, so work posted through it runs on the main thread whatever
        // thread built this object.
        Handler handler = new Handler(Looper.getMainLooper());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            connector = new WifiConnectorImplICS(
                    context,
                    wifiManager,
                    connectivityManager,
                    handler
            );
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            WifiSpecifierHelper wifiSpecifierHelper = new WifiSpecifierHelper(connectivityManager, handler);
            connector = new WifiConnectorImplQ(
                    context,
                    wifiManager,
                    connectivityManager,
                    handler,
                    wifiSpecifierHelper

            );
        } else {
            WifiSpecifierHelper wifiSpecifierHelper = new WifiSpecifierHelper(connectivityManager, handler);
            // The informer is created on first need and then reused by later connectors.
            if (WifiNetworkInformerCompat.instance == null) {
                WifiNetworkInformerCompat.instance = new WifiNetworkInformerCompat(context);
            }
            connector = new WifiConnectorImplS(
                    context,
                    wifiManager,
                    connectivityManager,
                    handler,
                    wifiSpecifierHelper,
                    WifiNetworkInformerCompat.instance
            );
        }
    }

}
