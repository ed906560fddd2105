package com.dordatix.android.wifi;

import android.annotation.TargetApi;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.Pair;

import com.dordatix.logger.Logger;

@TargetApi(29)
class WifiSpecifierHelper {

    public final ConnectivityManager connectivityManager;
    public final Handler handler;

    public interface Listener {}

    public Listener listener;
    /**
     * Network name paired with the callback registered for it; null when no connection is held.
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

            // The name-taking constructor always yields action 3, which after 10 s confirms or
            // retries the owner's pending matcher.
            final ActionRunner action = new ActionRunner(this, connection.first);
            handler.postDelayed(action, 10000);
            // Cleared so a second disconnect does nothing.
            connection = null;
        }
    }
}
