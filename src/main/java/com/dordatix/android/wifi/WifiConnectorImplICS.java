/*
 * Drives a connection to one wifi network on pre-Q Android through WifiManager's saved
 * configurations. connectTo reuses a saved configuration whose unquoted SSID matches the request,
 * or builds and adds a new one. connect then enables it, registers a receiver for network-state
 * broadcasts and posts two timeout runnables. Each broadcast for the matching network goes through
 * handleNetworkState, which ends the attempt with notifySuccess or notifyFailure. Both notify
 * methods call reset, which unregisters the receiver, cancels the timeouts, clears the listeners
 * and the matcher and, on failure, removes a network this connector added.
 */
package com.dordatix.android.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import app.wifi.WifiRetryRunnable;

import com.dordatix.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class WifiConnectorImplICS extends WifiConnectorCompat.WifiConnectorImpl {
    public final Context context;
    public final Handler handler;

    public final WifiManager wifiManager;
    public final ConnectivityManager connectivityManager;

    public final ArrayList<WifiConnectorCompat.Listener> listeners;

    /**
     * True only between the registration in connect and the unregistration in reset, so neither
     * call is made twice.
     */
    public boolean receiverRegistered;
    /**
     * Set when connectTo added the configuration through addNetwork; reset(false) then removes it
     * so a failed attempt leaves no new saved network behind, while a successful one keeps it.
     */
    public boolean networkAdded;

    /**
     * -1 while no attempt is running; reset restores that value.
     */
    public int networkId;
    /**
     * Detailed state seen in the previous broadcast; handleNetworkState compares each new state
     * against it to tell at which stage the connection dropped.
     */
    public NetworkInfo.DetailedState detailedState;
    public WifiMatcher currentMatcher;

    public final BroadcastReceiver stateReceiver;
    public final WifiRetryRunnable shortTimeout;
    public final WifiRetryRunnable connectTimeout;

    public WifiConnectorImplICS(Context context, WifiManager wifiManager, ConnectivityManager connectivityManager, Handler handler) {
        this.context = context;
        this.wifiManager = wifiManager;
        this.connectivityManager = connectivityManager;
        this.handler = handler;
        listeners = new ArrayList<>();

        receiverRegistered = false;
        networkAdded = false;

        networkId = -1;
        detailedState = NetworkInfo.DetailedState.IDLE;

        stateReceiver = new NetworkStateReceiver();
        // connect posts this one with a 35 s delay and shortTimeout with a 10 s delay; reset
        // removes both.
        connectTimeout = new WifiRetryRunnable(this, 0);
        shortTimeout = new WifiRetryRunnable(this, 1);
    }

    /**
     * The listeners are snapshotted before reset so that each one still gets onError; reset gets
     * false, so a network this connector added is removed.
     */
    public final void notifyFailure(int error) {
        // Copy the listeners, reset() clears the list.
        ArrayList<WifiConnectorCompat.Listener> listeners = new ArrayList<>(this.listeners);
        reset(false);
        for (WifiConnectorCompat.Listener listener : listeners) {
            listener.onError(error);
        }
    }

    public void notifySuccess() {
        // SSID and BSSID are read before reset, and reset(true) keeps the network that was just
        // joined.
        final WifiInfo info = currentWifiInfo();
        final String ssid = WifiUtils.stripQuotes(info.getSSID());
        final String bssid = info.getBSSID();
        // Copy the listeners, reset() clears the list.
        ArrayList<WifiConnectorCompat.Listener> listeners = new ArrayList<>(this.listeners);
        reset(true);
        for (WifiConnectorCompat.Listener listener : listeners) {
            listener.onConnected(ssid, bssid);
        }
    }

    /**
     * Can run when nothing is in progress: the receiver and the added network are each guarded by
     * their flag, and the other steps only clear state that may already be empty.
     */
    public void reset(boolean keepNetwork) {
        Logger.p("Clearing internal - stopping every connection attempt in progress");
        listeners.clear();
        if (receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(stateReceiver);
        }
        // On success keepNetwork is true and the added configuration stays saved; networkAdded is
        // cleared in both cases.
        if (networkAdded && !keepNetwork) {
            wifiManager.removeNetwork(this.networkId);
        }

        currentMatcher = null;
        detailedState = NetworkInfo.DetailedState.IDLE;
        networkId = -1;
        networkAdded = false;
        handler.removeCallbacks(connectTimeout);
        handler.removeCallbacks(shortTimeout);
    }

    /**
     * Registers the state receiver once per attempt; if enableNetwork refuses the network, the
     * attempt ends with code 3 before any timeout is posted.
     */
    public final void connect(WifiConfiguration conf) {
        this.networkId = conf.networkId;
        if (!receiverRegistered) {
            receiverRegistered = true;
            context.registerReceiver(stateReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        }

        if (!wifiManager.enableNetwork(conf.networkId, true)) {
            notifyFailure(3);
            return;
        }

        // Each timeout is removed before it is posted, so a repeated connect leaves a single
        // pending copy of each.
        handler.removeCallbacks(connectTimeout);
        handler.postDelayed(connectTimeout, 35000);
        handler.removeCallbacks(shortTimeout);
        handler.postDelayed(shortTimeout, 10000);
    }

    public WifiInfo currentWifiInfo() {
        return wifiManager.getConnectionInfo();
    }

    /**
     * The matcher of the connection in progress, read by the connectors' retry ticks.
     */
    public WifiMatcher getMatcher() {
        return currentMatcher;
    }

    /**
     * Needs both the unquoted SSID of the current connection info to match and the active network
     * to report connected; a null active network gives false.
     */
    public boolean isConnectedTo(WifiMatcher matcher) {
        WifiInfo info = currentWifiInfo();
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        String ssid = WifiUtils.stripQuotes(info.getSSID());

        return matcher.ssid.equals(ssid) && netInfo != null && netInfo.isConnected();
    }

    /**
     * Only wifi events are considered. An event is handled when its extra info, unquoted, equals
     * the matcher's SSID; when the event carries no extra info, the SSID of WifiManager's current
     * connection info is compared instead. Any other event, including every event while no matcher
     * is set, is only logged.
     */
    public final void onNetworkStateChanged(NetworkInfo netInfo) {
        if (netInfo == null || netInfo.getType() != ConnectivityManager.TYPE_WIFI) {
            return;
        }

        final String extraInfo = netInfo.getExtraInfo();
        if (extraInfo != null && null != currentMatcher && currentMatcher.ssid.equals(WifiUtils.stripQuotes(extraInfo))) {
            Logger.A("network state received for : %s - %s", extraInfo, netInfo);
            handleNetworkState(netInfo);
        } else {
            WifiInfo wifiInfo;
            // A non-null extraInfo reaching this test did not match above, so that case is always
            // ignored here.
            if (extraInfo != null || (wifiInfo = currentWifiInfo()) == null || null == currentMatcher || !currentMatcher.ssid.equals(WifiUtils.stripQuotes(wifiInfo.getSSID()))) {
                if (extraInfo == null) {
                    Logger.A("network state received and ignored %s", netInfo);
                } else {
                    Logger.A("network state received and ignored for : %s - %s", extraInfo, netInfo);

                }
            } else {
                handleNetworkState(netInfo);
            }
        }
    }

    /**
     * A connected event ends the attempt with success whatever the earlier state. Otherwise a drop
     * to DISCONNECTING, DISCONNECTED or FAILED fails the attempt with code 6 when the previous
     * event was AUTHENTICATING, or code 7 when it was OBTAINING_IPADDR; after any other earlier
     * state it is only recorded. Example: AUTHENTICATING followed by DISCONNECTED gives
     * onError(6).
     */
    public final void handleNetworkState(final NetworkInfo netInfo) {
        if (netInfo.isConnected()) {
            notifySuccess();
            return;
        }

        switch (detailedState) {
            case AUTHENTICATING:
                final NetworkInfo.DetailedState state = netInfo.getDetailedState();
                if (state == NetworkInfo.DetailedState.DISCONNECTING
                        || state == NetworkInfo.DetailedState.DISCONNECTED
                        || state == NetworkInfo.DetailedState.FAILED) {
                    notifyFailure(6);
                }
                break;
            case OBTAINING_IPADDR:
                final NetworkInfo.DetailedState state1 = netInfo.getDetailedState();
                if (state1 == NetworkInfo.DetailedState.DISCONNECTING
                        || state1 == NetworkInfo.DetailedState.DISCONNECTED
                        || state1 == NetworkInfo.DetailedState.FAILED) {
                    notifyFailure(7);
                }
                break;
        }
        // Recorded after the switch so that the next event is compared with this one.
        this.detailedState = netInfo.getDetailedState();
        Logger.h("Connecting to the requested network : %s", this.detailedState.name());
    }

    /**
     * Saved configurations are searched first, by unquoted SSID; the first match is enabled as it
     * is and nothing is added.
     */
    public void connectTo(WifiMatcher matcher) {
        final String ssid = matcher.ssid;
        WifiConfiguration conf = null;
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations != null) {
            for (int i = 0, n = configurations.size(); i < n; i++) {
                WifiConfiguration configuration = configurations.get(i);
                String configSSID = WifiUtils.stripQuotes(configuration.SSID);

                if (ssid.equals(configSSID)) {
                    conf = configuration;
                    Logger.A("wifi network already configured on the device : %s", configuration.SSID);
                    break;
                }
            }
        }

        // Ok, we found a configuration, just activating this one
        final String requestedSsid = matcher.ssid;
        if (conf != null) {
            Logger.h("Starting connection to previous configured network %s", requestedSsid);
            connect(conf);
            return;
        }

        Logger.h("Creating new network configuration for %s", requestedSsid);
        // For a new configuration, the first scan result with the requested SSID supplies the raw
        // SSID and the security capabilities; without such a result, the matcher's own
        // capabilities are used.
        List<ScanResult> scans = wifiManager.getScanResults();
        String password = matcher.password;
        for (int i = 0, n = scans.size(); i < n; i++) {
            ScanResult result = scans.get(i);
            if (requestedSsid.equals(WifiUtils.stripQuotes(result.SSID))) {
                conf = WifiUtils.createConfiguration(result.SSID, result.capabilities, password);
                break;
            }
        }
        if (conf == null) {
            conf = WifiUtils.createConfiguration(requestedSsid, matcher.capabilities, password);
        }

        if (conf != null) {
            Logger.h("Adding new network configuration for  %s", requestedSsid);
            // addNetwork returns -1 when the configuration is refused, which ends the attempt with
            // code 5; a null configuration from WifiUtils ends it with code 4.
            int netId = wifiManager.addNetwork(conf);
            if (netId != -1) {
                Logger.h("Starting connection to newly configured network %s", requestedSsid);
                // Marked before connect so that a failure inside connect removes this new network
                // in reset.
                this.networkAdded = true;
                conf.networkId = netId;
                connect(conf);
            } else {
                notifyFailure(5);
            }
        } else {
            notifyFailure(4);
        }
    }

    /**
     * The action check and the EXTRA_NETWORK_INFO lookup hand the NetworkInfo, possibly null, to
     * onNetworkStateChanged, which does the null check.
     */
    public class NetworkStateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            if (!WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                return;
            }
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            onNetworkStateChanged(info);
        }
    }
}
