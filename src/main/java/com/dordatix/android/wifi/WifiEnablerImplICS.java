/*
 * Holds the wifi enable request in flight: the requested state, its listeners and two runnables
 * that reset cancels. enableWifi calls setWifiEnabled directly and hands the result to the
 * callback synchronously. notifySuccess and notifyFailure snapshot the listeners and reset before
 * calling them, so a listener can start a new request from its callback.
 */
package com.dordatix.android.wifi;

import android.net.wifi.WifiManager;
import android.os.Handler;

import com.dordatix.logger.Logger;

import java.util.ArrayList;

class WifiEnablerImplICS extends WifiEnablerCompat.WifiEnablerImpl {
    public final WifiManager wifiManager;
    public final Handler handler;
    public final ArrayList<WifiEnablerCompat.Listener> listeners;
    public final WifiEnablerRunnable openTask;
    public final WifiEnablerRunnable closeTask;
    /**
     * Null while no request is running; otherwise the state being requested.
     */
    public Boolean enabledRequest;

    public WifiEnablerImplICS(WifiManager wifiManager, Handler handler) {
        this.wifiManager = wifiManager;
        this.handler = handler;
        listeners = new ArrayList<>();
        openTask = new WifiEnablerRunnable(this, 0);
        closeTask = new WifiEnablerRunnable(this, 1);
        enabledRequest = null;
    }

    public final void notifyFailure(int error) {
        Logger.p("Enabling wifi request failed %s", error);
        ArrayList<WifiEnablerCompat.Listener> listeners = new ArrayList<>(this.listeners);
        reset();
        for (WifiEnablerCompat.Listener listener : listeners) {
            listener.onFailure(error);
        }
    }

    public final void notifySuccess() {
        Logger.p("Enabling wifi request succeeded");
        ArrayList<WifiEnablerCompat.Listener> listeners = new ArrayList<>(this.listeners);

        // Read before reset sets it to null; this is the state passed to every onSuccess.
        Boolean state = enabledRequest;
        reset();
        for (WifiEnablerCompat.Listener listener : listeners) {
            listener.onSuccess(state);
        }
    }

    public void reset() {
        Logger.p("Clearing internal - stopping every enabling attempt in progress");
        enabledRequest = null;
        handler.removeCallbacks(closeTask);
        handler.removeCallbacks(openTask);
        listeners.clear();
    }

    public void enableWifi(boolean enable, WifiEnableCallback onEnableCallback) {
        boolean success = wifiManager.setWifiEnabled(enable);
        onEnableCallback.onEnableResult(success);
    }
}
