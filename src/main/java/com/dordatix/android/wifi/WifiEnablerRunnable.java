/*
 * Performs the delayed steps of a WifiEnablerImplICS request. Action 0 compares the current wifi
 * state with the requested one and either reports success or re-posts the enabler's openTask for
 * another check in 2 s. Any other action logs a timeout and reports failure 3.
 */
package com.dordatix.android.wifi;

import android.net.wifi.WifiManager;

import com.dordatix.logger.Logger;

public final class WifiEnablerRunnable implements Runnable {
    public final int action;
    public final WifiEnablerImplICS enabler;

    public WifiEnablerRunnable(WifiEnablerImplICS wifiEnablerImplICS, int action) {
        this.action = action;
        this.enabler = wifiEnablerImplICS;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                WifiEnablerImplICS enabler = this.enabler;
                boolean enabledRequest = enabler.enabledRequest;
                WifiManager wifiManager = enabler.wifiManager;
                // Expected state: enabled when enabling, disabled when disabling.
                boolean stateReached = false;
                // For example, enabledRequest true with state WIFI_STATE_ENABLING is not reached,
                // so the check is scheduled again.
                if (enabledRequest ? wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED
                        : wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
                    stateReached = true;
                }
                if (stateReached) {
                    enabler.notifySuccess();
                    return;
                } else {
                    // Reposting the enabler's own openTask object lets WifiEnableCallback cancel
                    // it with removeCallbacks.
                    enabler.handler.postDelayed(
                            enabler.openTask, 2000L);
                    return;
                }
            default:
                WifiEnablerImplICS timedOutEnabler = this.enabler;
                Logger.info("Enabling wifi request timeout");
                timedOutEnabler.notifyFailure(3);
                return;
        }
    }
}
