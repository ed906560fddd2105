/*
 * Android S variant that adds a confirmation step before success is reported. connectTo runs the Q
 * flow and then registers a wifi network callback once. notifySuccess reports only when
 * WifiNetworkInformerCompat lists a connected network whose SSID matches the current matcher.
 * Until then it sets awaitingBroadcast and posts retryTask after 2 s, and while that flag is set
 * each capabilities change repeats the check. reset unregisters the callback and clears the
 * handler's queue.
 */
package com.dordatix.android.wifi;

import app.bridge.DispatchRunnable;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.util.Pair;

import com.dordatix.logger.Logger;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.S)
public class WifiConnectorImplS extends WifiConnectorImplQ {
    public static final long retryDelayMillis = TimeUnit.SECONDS.toMillis(2);

    public boolean callbackRegistered;
    /**
     * The same manager that is passed to the parent, kept under its own name for registering and
     * unregistering networkCallback.
     */
    public final ConnectivityManager connectivityManager2;

    public final ConnectivityManager.NetworkCallback networkCallback;
    public final NetworkRequest networkRequest;

    public int pendingRetries;
    public final DispatchRunnable retryTask;

    /**
     * Set when success was claimed but no matching connected network was found yet; only then do
     * capability changes call notifySuccess.
     */
    public boolean awaitingBroadcast;
    public final WifiNetworkInformerCompat networkInformer;

    public WifiConnectorImplS(Context context,
                       WifiManager wifiManager,
                       ConnectivityManager connectivityManager,
                       Handler handler,
                       WifiSpecifierHelper helper,
                       final WifiNetworkInformerCompat networkInformer) {
        super(context, wifiManager, connectivityManager, handler, helper);
        this.connectivityManager2 = connectivityManager;
        this.networkInformer = networkInformer;
        pendingRetries = 0;
        this.retryTask = new DispatchRunnable(this, 18);

        callbackRegistered = false;

        awaitingBroadcast = false;
        networkRequest = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
        // FLAG_INCLUDE_LOCATION_INFO asks the system to include location-sensitive fields such as
        // the SSID in the capabilities it delivers.
        networkCallback = new ConnectivityManager.NetworkCallback(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {
            @Override
            public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                super.onCapabilitiesChanged(network, capabilities);
                // A null matcher counts as no match.
                if (awaitingBroadcast && (currentMatcher == null ? null : findWifiInfo(currentMatcher.ssid)) != null) {
                    notifySuccess();
                }
            }
        };
    }

    @Override
    public final void notifySuccess() {
        Logger.A("broadcastSuccess called, need last check to be sure that we are on the network");
        // Success is reported only after the network list confirms the SSID; the listener snapshot
        // and reset(true) follow the same order as in the parent.
        WifiInfo wifiInfo = this.currentMatcher == null ? null : findWifiInfo(currentMatcher.ssid);
        if (wifiInfo != null) {
            String ssid = WifiUtils.stripQuotes(wifiInfo.getSSID());
            String bssid = wifiInfo.getBSSID();

            Logger.h("Connection successful to network %s", ssid);
            Logger.p("Connection successful to network");
            // Copy the listeners, reset() clears the list.
            ArrayList<WifiConnectorCompat.Listener> listeners = new ArrayList<>(this.listeners);
            reset(true);
            for (WifiConnectorCompat.Listener listener : listeners) {
                listener.onConnected(ssid, bssid);
            }
        } else {
            Logger.p("Want to broadcast success but concerned wifi not returned at the moment.");
            // No match yet: the attempt stays open and retryTask runs after retryDelayMillis.
            awaitingBroadcast = true;
            handler.postDelayed(retryTask, retryDelayMillis);
        }
    }

    @Override
    public final void reset(final boolean force) {
        super.reset(force);

        awaitingBroadcast = false;
        // Removes every callback and message on the shared handler, including retryTask, the
        // parent's timeouts, the panel task and anything else posted to it.
        handler.removeCallbacksAndMessages(null);
        if (callbackRegistered) {
            callbackRegistered = false;
            connectivityManager2.unregisterNetworkCallback(networkCallback);
        }
    }

    @Override
    public final boolean isConnectedTo(WifiMatcher matcher) {
        return findWifiInfo(matcher.ssid) != null;
    }

    /**
     * The callback is registered even when the parent returned early, and only once until reset.
     */
    @Override
    public final void connectTo(WifiMatcher matcher) {
        super.connectTo(matcher);

        Logger.h("Performing connection on network %s", matcher.ssid);
        Logger.p("Performing connection on network");
        if (!callbackRegistered) {
            callbackRegistered = true;
            connectivityManager2.registerNetworkCallback(networkRequest, networkCallback, handler);
        }
    }

    /**
     * Returns the first connected network whose unquoted SSID passes WifiUtils.ssidMatches, or
     * null when none does; pairs whose second element is null are skipped.
     */
    public final WifiInfo findWifiInfo(String ssid) {
        for (Pair pair : networkInformer.impl.getConnectedNetworks()) {
            WifiInfo wifiInfo = (WifiInfo) pair.second;
            if (wifiInfo != null && WifiUtils.ssidMatches(ssid, WifiUtils.stripQuotes(wifiInfo.getSSID()))) {
                Logger.h("Matching wifi found for SSID %s : %s", ssid, wifiInfo);
                return wifiInfo;
            }
        }
        Logger.h("No matching wifi found for SSID %s", ssid);
        return null;
    }
}
