/*
 * Picks the Q panel-based enabler or the direct ICS one by SDK level, and serialises requests to
 * turn wifi on or off. enable keeps at most one request in flight. It reports success at once when
 * no request is running and wifi is already in the requested state, and it joins a running request
 * for the same state. A running opposite request is failed with code 2 before the new one starts
 * through enableWifi.
 */
package com.dordatix.android.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dordatix.logger.Logger;

import java.util.ArrayList;

class WifiEnablerCompat {
    public final WifiEnablerImplICS impl;

    public WifiEnablerCompat(final Context context) {
        final WifiManager wifiManager = (WifiManager)
                context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Handler on the main looper, so runnables posted by the implementation run on the main
        // thread.
        final Handler handler = new Handler(Looper.getMainLooper());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.impl = new WifiEnablerImplQ(context, wifiManager, handler);
        } else {
            this.impl = new WifiEnablerImplICS(wifiManager, handler);
        }
    }

    public final void enable(final boolean enabled, final Listener listener) {
        final WifiEnablerImplICS impl = this.impl;
        Logger.p("Enabling wifi request starts: %s", enabled);
        ArrayList<Listener> listeners = impl.listeners;
        // Removing first keeps a listener that calls enable again from being stored twice, and
        // keeps it out of the failure sent for an opposite request.
        listeners.remove(listener);
        if (impl.enabledRequest == null) {
            WifiManager wifiManager = impl.wifiManager;
            // Only the final states count: with enabled true and state WIFI_STATE_ENABLING, the
            // request still goes through enableWifi.
            if (enabled ? wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED
                    : wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
                Logger.p("Enabling wifi request success: requested state was the current one");
                impl.enabledRequest = enabled;
                listeners.add(listener);
                impl.notifySuccess();
                return;
            }
        }
        Boolean request = impl.enabledRequest;
        if (request != null) {
            if (request.booleanValue() == enabled) {
                Logger.p("Enabling wifi request already running for same state");
                listeners.add(listener);
                return;
            }
            Logger.p("Enabling wifi request cancelling previous opposite request");
            impl.notifyFailure(2);
        }
        listeners.add(listener);
        impl.enabledRequest = enabled;
        impl.enableWifi(enabled, new WifiEnableCallback(impl));
    }

    public interface Listener {
        void onSuccess(boolean state);

        void onFailure(int code);
    }

    public abstract static class WifiEnablerImpl {
    }
}
