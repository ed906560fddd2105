/*
 * Base for Bonjour scans that locate a device and route HTTP traffic to it over the matching Wi-Fi
 * network. startScan records the target name, id and SSID and checks that the phone is on Wi-Fi
 * and, given a MAC prefix, on a matching BSSID; then it posts a RetryTask. Subclasses implement
 * discovery, and redirectToService hands the found address and the network's socket factory to the
 * state machine. ScanTimeoutTimer restarts discovery on each tick while scanning and reports a
 * timeout at the end.
 */
package com.dordatix.wacmanager;

import android.net.Network;
import android.net.wifi.WifiInfo;
import android.os.CountDownTimer;
import android.util.Pair;

import com.dordatix.android.wifi.WifiManagerCompat;
import com.dordatix.android.wifi.WifiUtils;
import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.logger.Logger;

import java.net.InetSocketAddress;
import java.util.List;

import javax.net.SocketFactory;

abstract class BonjourHelper {

    public interface Listener {

        void onBonjourError(int reason);
    }

    public final WifiManagerCompat wifiManager;
    public final HttpRouter httpRouter;
    public final long timeoutMillis;

    public String ssid;
    public String deviceId;
    public String deviceName;
    /**
     * Must be a WacStateMachineListener when non-null, since every report casts it.
     */
    public Listener listener;
    public CountDownTimer timeoutTimer;
    /**
     * True while discovery should be running; ScanTimeoutTimer's ticks restart discovery only
     * while it is set.
     */
    public boolean scanning;

    public BonjourHelper(WifiManagerCompat wifiManager, HttpRouter httpRouter, long timeout) {
        this.wifiManager = wifiManager;
        this.httpRouter = httpRouter;
        this.timeoutMillis = timeout;
        scanning = false;
    }

    public void reset() {
        if (scanning) {
            stopDiscovery();
        }
        // ssid is kept; only the device filters are cleared.
        deviceId = deviceName = null;
    }

    public abstract boolean isConfigServiceType(String serviceType);

    public abstract boolean isHapServiceType(String serviceType);

    public final void redirectToService(InetSocketAddress addr, String deviceId, String version) {
        Logger.debug("Trying to redirect http calls on SSID %s", this.ssid);
        // Uses the network list of httpRouter's Wi-Fi manager, not this helper's own.
        for (Pair<Network, WifiInfo> networkWifiPair : httpRouter.wifiManager.getConnectedNetworks()) {
            WifiInfo wifiInfo = networkWifiPair.second;
            Network network = networkWifiPair.first;
            Logger.debug("Checking network %s [%s]", network, wifiInfo);
            // Only the first connected network whose SSID, stripped of quotes, matches the scanned
            // SSID is used; the method returns after it even when no listener is set.
            if (WifiUtils.ssidMatches(this.ssid, WifiUtils.stripQuotes(wifiInfo.getSSID()))) {
                Logger.debug("On HTTP service available %s [%s]", network, wifiInfo);
                SocketFactory socketFactory = network.getSocketFactory();
                if (listener != null) {
                    stopDiscovery();
                    String bssid = wifiInfo.getBSSID();
                    WacStateMachine stateMachine = ((WacStateMachineListener) listener).stateMachine;
                    int state = stateMachine.step;
                    // At step 4 the state machine also records the network BSSID as deviceName,
                    // the device id as serviceName and the service type as wacVersion.
                    if (state == 4) {
                        stateMachine.deviceName = bssid;
                        stateMachine.serviceName = deviceId;
                        stateMachine.wacVersion = version;
                    }
                    // Steps 4 and 8 take the address and socket factory and advance; any other
                    // step resets the state machine.
                    if (state != 4 && state != 8) {
                        stateMachine.reset();
                        Logger.error("Bonjour Service found event not handled: %s", stateMachine.step);
                    } else {
                        stateMachine.productAddress = addr;
                        stateMachine.socketFactory = socketFactory;
                        stateMachine.advanceStep();
                    }
                }
                return;
            }
        }
        // No connected network with the SSID reports code 6.
        if (listener != null) {
            ((WacStateMachineListener) listener).onBonjourError(6);
        }
    }

    public final void startScan(String mac, String deviceName, String deviceId, String ssid) {
        Logger.debug("Start Bonjour scan on %s with id %s and mac %s on network %s", deviceName, deviceId, mac, ssid);
        List<Pair<Network, WifiInfo>> networks = wifiManager.getConnectedNetworks();
        // Targets are stored before the checks, so they stay set even when the scan fails to
        // start.
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.ssid = ssid;
        if (networks.isEmpty()) {
            Logger.debug("Can't start Bonjour scan : device not connected to a wifi network.");
            if (listener != null) {
                ((WacStateMachineListener) listener).onBonjourError(1);
            }
            return;
        }
        // A null mac skips the check; otherwise any connected BSSID starting with it passes, e.g.
        // "aa:bb:cc" matches "aa:bb:cc:12:34:56".
        if (mac != null) {
            boolean bssidMatches = false;
            for (Pair<Network, WifiInfo> networkWifiPair : networks) {
                WifiInfo wifiInfo = networkWifiPair.second;
                String bissid = wifiInfo.getBSSID();
                if (bissid != null && bissid.startsWith(mac)) {
                    bssidMatches = true;
                    break;
                }
            }
            if (!bssidMatches) {
                Logger.debug("Can't start Bonjour scan : BSSID not matching the given prefix");
                if (listener != null) {
                    ((WacStateMachineListener) listener).onBonjourError(2);
                }
                return;
            }
        }
        // The scan is marked active, and further work is posted to the dispatch queue rather than
        // run here.
        this.scanning = true;
        Dispatch.queue.post(new RetryTask(this, 1));
    }

    public abstract void startDiscovery();

    public abstract void stopDiscovery();

    static class ScanTimeoutTimer extends CountDownTimer {
        public final BonjourHelper helper;

        public ScanTimeoutTimer(BonjourHelper helper, long timeout, long ticks) {
            super(timeout, ticks);
            this.helper = helper;
        }

        @Override
        public final void onFinish() {
            // When the full timeout elapses, the scan stops and code 4 is reported.
            Logger.info("Scan time-out : expected service not found.");
            helper.scanning = false;
            helper.stopDiscovery();
            if (helper.listener != null) {
                ((WacStateMachineListener) helper.listener).onBonjourError(4);
            }
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            // Each tick restarts discovery while scanning, so a scan that has found nothing
            // browses again every tick interval.
            if (helper.scanning) {
                helper.stopDiscovery();
                helper.startDiscovery();
            }
        }
    }
}
