package com.dordatix.android.wifi;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Every callback does nothing while helper.listener is null. The listener is cast to
 * WifiConnectorImplQ$2, so any other type fails.
 */
class WifiSpecifierHelper$1 extends ConnectivityManager.NetworkCallback {
    public final WifiSpecifierHelper helper;
    public final String networkName;

    public WifiSpecifierHelper$1(WifiSpecifierHelper wifiSpecifierHelper, String str) {
        super();
        helper = wifiSpecifierHelper;
        networkName = str;
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);

        WifiSpecifierHelper.Listener listener = helper.listener;
        if (listener != null) {
            WifiConnectorImplQ owner = ((WifiConnectorImplQ$2) listener).owner;

            WifiMatcher matcher = owner.currentMatcher;
            // Success only when the current matcher's SSID equals the requested network name;
            // otherwise failure 3.
            if (matcher != null && matcher.ssid.equals(this.networkName)) {
                owner.notifySuccess();
                return;
            }

            owner.notifyFailure(3);
        }
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);

        WifiSpecifierHelper.Listener listener = helper.listener;
        if (listener != null) {
            WifiConnectorImplQ owner = ((WifiConnectorImplQ$2) listener).owner;

            // Losing the network hands over to a pending matcher. It is done if already connected,
            // otherwise it connects and drops the matcher so it is tried only once.
            if (owner.pendingMatcher != null) {
                if (owner.isConnectedTo(owner.pendingMatcher)) {
                    owner.notifySuccess();
                } else if (owner.pendingMatcher != null) {
                    owner.connectTo(owner.pendingMatcher);
                    owner.pendingMatcher = null;
                }
            }
            helper.connection = null;
        }
    }

    @Override
    public final void onUnavailable() {
        super.onUnavailable();

        WifiSpecifierHelper.Listener listener = helper.listener;
        if (listener != null) {
            ((WifiConnectorImplQ$2) listener).owner.notifyFailure(9);
            helper.connection = null;
        }
    }
}
