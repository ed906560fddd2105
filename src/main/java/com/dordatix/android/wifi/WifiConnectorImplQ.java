/*
 * Android Q variant of the connector, which does not join networks through saved configurations.
 * When the matcher carries a BSSID and a security string, connectTo requests a network through a
 * WifiNetworkSpecifier held by WifiSpecifierHelper. Otherwise it opens ExplainConnectWifiActivity
 * and waits for that activity to resume. awaitingPanel blocks new attempts while either path is
 * open, and reset clears it. If a specifier request is still held, connectTo first disconnects it
 * and stores the matcher, and the listener's onNetworkFound retries with that matcher.
 */
package com.dordatix.android.wifi;

import app.bridge.DispatchRunnable;
import compat.insets.WindowInsetsHelper;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.MacAddress;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.PatternMatcher;
import android.util.Pair;

import com.dordatix.logger.Logger;

import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.Q)
public class WifiConnectorImplQ extends WifiConnectorImplICS {
    /**
     * Delay between the panel activity resuming and panelTimeout running: 2000 ms.
     */
    public static final long panelTimeoutMillis = TimeUnit.SECONDS.toMillis(2);

    public final Application application;
    /**
     * Set while the panel or a specifier request is open; connectTo returns at once while it is
     * true.
     */
    public boolean awaitingPanel;

    public final DispatchRunnable panelTimeout;

    public int retryCount;
    /**
     * Matcher saved while an earlier specifier request is being disconnected; onNetworkFound
     * passes it back to connectTo.
     */
    public WifiMatcher pendingMatcher;
    public OnActivityResumedListener activityCallback;
    public final WifiSpecifierHelper.Listener specifierListener;
    public final WifiSpecifierHelper specifierHelper;

    public WifiConnectorImplQ(Context context,
                       WifiManager wifiManager,
                       ConnectivityManager connectivityManager,
                       Handler handler,
                       WifiSpecifierHelper helper) {
        super(context, wifiManager, connectivityManager, handler);
        this.application = (Application) context.getApplicationContext();

        this.awaitingPanel = false;
        this.panelTimeout = new DispatchRunnable(this, 17);

        retryCount = 0;
        pendingMatcher = null;
        this.specifierHelper = helper;
        this.specifierListener = new SpecifierListener(this) {
            @Override
            public final void onNetworkFound() {
                Logger.A("Disconnect called, now can retry the connection");
                connectTo(pendingMatcher);
            }

            @Override
            public final void onNetworkLost() {
            }

            @Override
            public final void onFailure() {
            }
        };
    }

    /**
     * activityCallback is unregistered but left set, and the specifier listener is detached so
     * that later helper callbacks no longer trigger a retry.
     */
    @Override
    public void reset(final boolean force) {
        super.reset(force);
        this.awaitingPanel = false;
        handler.removeCallbacks(panelTimeout);
        if (activityCallback != null) {
            application.unregisterActivityLifecycleCallbacks(activityCallback);
        }
        specifierHelper.listener = null;
    }

    @Override
    public final WifiInfo currentWifiInfo() {
        return wifiManager.getConnectionInfo();
    }

    /**
     * Compares only the SSID of the current connection info, with no check of the active network;
     * null connection info gives false.
     */
    @Override
    public boolean isConnectedTo(WifiMatcher matcher) {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            String current = WifiUtils.stripQuotes(wifiInfo.getSSID());
            return matcher.ssid.equals(current);
        }
        return false;
    }

    @Override
    public void connectTo(WifiMatcher matcher) {
        if (awaitingPanel) {
            Logger.h("User already looking at the native wifi picker");
            return;
        }

        final String ssid = matcher.ssid.toString();
        // If a requestNetwork is already pending we want to make sure it's canceled
        if (specifierHelper.connection != null) {
            this.pendingMatcher = matcher;
            specifierHelper.listener = specifierListener;
            specifierHelper.disconnect();
            return;
        }

        final String bssid = matcher.bssid;
        final String security = matcher.security;
        // The security string is parsed as a MAC address and used as the BSSID mask, so both
        // strings must be in a form MacAddress.fromString accepts.
        if (bssid != null && security != null) {
            awaitingPanel = true;
            specifierHelper.listener = specifierListener;
            MacAddress address = MacAddress.fromString(bssid);
            MacAddress mask = MacAddress.fromString(security);

            specifierHelper.disconnect();
            // The SSID is used as an advanced glob pattern, so glob characters in it act as
            // wildcards rather than matching literally.
            WifiNetworkSpecifier specifier = WindowInsetsHelper.createWifiNetworkSpecifierBuilder()
                    .setSsidPattern(new PatternMatcher(ssid, PatternMatcher.PATTERN_ADVANCED_GLOB))
                    .setBssidPattern(address, mask)
                    .build();
            // Removing NET_CAPABILITY_INTERNET lets a wifi network without internet access satisfy
            // the request.
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(specifier)
                    .build();

            WifiSpecifierHelper.SpecifierNetworkCallback callback = new WifiSpecifierHelper.SpecifierNetworkCallback(specifierHelper, ssid);
            // Storing the pair marks the request as held, so the next connectTo disconnects it
            // first; requestNetwork gives up after 60000 ms.
            specifierHelper.connection = new Pair<>(ssid, callback);
            specifierHelper.connectivityManager.requestNetwork(request, callback, 60000);
            return;
        }
        Logger.p("Perform connection with wifi settings panel");
        // Panel path: any earlier resume listener is dropped before a new one is registered.
        retryCount = 0;

        if (activityCallback != null) {
            application.unregisterActivityLifecycleCallbacks(activityCallback);
        }
        activityCallback = new OnActivityResumedListener(ExplainConnectWifiActivity.class) {
            @Override
            public final void onResumed() {
                Logger.A("Resumed from WiFi panel, check that we are well connected");

                awaitingPanel = false;
                application.unregisterActivityLifecycleCallbacks(this);
                activityCallback = null;

                handler.removeCallbacks(panelTimeout);
                handler.postDelayed(panelTimeout, panelTimeoutMillis);
            }
        };
        application.registerActivityLifecycleCallbacks(activityCallback);

        // FLAG_ACTIVITY_NEW_TASK is needed because context need not be an activity; the SSID extra
        // tells the panel which network was requested.
        final Intent intent = new Intent(context, ExplainConnectWifiActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("com.dordatix.wac.ui.SSID", ssid);
        context.startActivity(intent);
        awaitingPanel = true;
    }

    /**
     * The specifier listener of a WifiConnectorImplQ. The network callbacks of WifiSpecifierHelper and
     * ActionRunner reach the connector through owner.
     */
    abstract static class SpecifierListener implements WifiSpecifierHelper.Listener {
        public final WifiConnectorImplQ owner;

        SpecifierListener(WifiConnectorImplQ owner) {
            this.owner = owner;
        }

        /**
         * The earlier network request is gone, so the pending connection may be retried.
         */
        public abstract void onNetworkFound();

        public abstract void onNetworkLost();

        public abstract void onFailure();
    }
}
