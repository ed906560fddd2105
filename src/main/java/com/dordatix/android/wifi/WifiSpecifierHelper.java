/*
 * Holds the ConnectivityManager callback for one named network on Q and turns its events into
 * WifiConnectorImplQ outcomes. connection pairs the network name with its registered callback, and
 * disconnect unregisters that callback and posts an ActionRunner 10 s later.
 * SpecifierNetworkCallback reports success, failure 3 or failure 9, or hands over to a pending
 * matcher when the network goes away.
 */
package com.dordatix.android.wifi;

import android.annotation.TargetApi;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Handler;
import android.util.Pair;

import com.dordatix.logger.Logger;

@TargetApi(Build.VERSION_CODES.Q)
class WifiSpecifierHelper {

    public final ConnectivityManager connectivityManager;
    public final Handler handler;

    public interface Listener {}

    public Listener listener;
    /**
     * Null when no callback is registered; disconnect, onLost and onUnavailable reset it.
     */
    public Pair<String, ConnectivityManager.NetworkCallback> connection;

    public WifiSpecifierHelper(ConnectivityManager connectivityManager, Handler handler) {
        this.connectivityManager = connectivityManager;
        this.handler = handler;
    }

    public final void disconnect() {
        if (connection != null) {
            Logger.info("WifiSpecifierHelper", "disconnecting phone from device");
            Logger.verbose("WifiSpecifierHelper", "Device name: " + connection.first);

            connectivityManager.unregisterNetworkCallback(connection.second);

            // Once the callback is unregistered it gets no onLost, so this delayed task performs
            // the same pending-matcher handover.
            final ActionRunner action = new ActionRunner(this, connection.first);
            handler.postDelayed(action, 10000);
            // Cleared so a second disconnect does nothing.
            connection = null;
        }
    }

    /**
     * Every callback does nothing while helper.listener is null. The listener is cast to
     * WifiConnectorImplQ.SpecifierListener, so any other type fails.
     */
    static class SpecifierNetworkCallback extends ConnectivityManager.NetworkCallback {
        public final WifiSpecifierHelper helper;
        public final String networkName;

        public SpecifierNetworkCallback(WifiSpecifierHelper helper, String networkName) {
            super();
            this.helper = helper;
            this.networkName = networkName;
        }

        @Override
        public final void onAvailable(Network network) {
            super.onAvailable(network);

            WifiSpecifierHelper.Listener listener = helper.listener;
            if (listener != null) {
                WifiConnectorImplQ owner = ((WifiConnectorImplQ.SpecifierListener) listener).owner;

                WifiMatcher matcher = owner.currentMatcher;
                // Exact comparison: with currentMatcher.ssid "Cam-01", a network named "Cam-01"
                // gives success, while any other name or a null matcher gives failure 3.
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
                WifiConnectorImplQ owner = ((WifiConnectorImplQ.SpecifierListener) listener).owner;

                // If the phone is already on the pending network it succeeds; otherwise it
                // connects to that network and clears the matcher so it is not tried twice.
                if (owner.pendingMatcher != null) {
                    if (owner.isConnectedTo(owner.pendingMatcher)) {
                        owner.notifySuccess();
                    } else if (owner.pendingMatcher != null) {
                        owner.connectTo(owner.pendingMatcher);
                        owner.pendingMatcher = null;
                    }
                }
                // Cleared so a later disconnect finds nothing to undo.
                helper.connection = null;
            }
        }

        @Override
        public final void onUnavailable() {
            super.onUnavailable();

            WifiSpecifierHelper.Listener listener = helper.listener;
            if (listener != null) {
                ((WifiConnectorImplQ.SpecifierListener) listener).owner.notifyFailure(9);
                helper.connection = null;
            }
        }
    }
}
