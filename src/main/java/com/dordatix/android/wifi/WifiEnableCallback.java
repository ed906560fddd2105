/*
 * Receives the outcome of a wifi enable request for a WifiEnablerImplICS: acceptance restarts its
 * two handler tasks, and refusal reports failure 1.
 */
package com.dordatix.android.wifi;

import android.os.Handler;

import com.dordatix.logger.Logger;

public final class WifiEnableCallback {

    public final WifiEnablerImplICS enabler;

    public WifiEnableCallback(WifiEnablerImplICS enabler) {
        this.enabler = enabler;
    }

    public final void onEnableResult(boolean success) {
        WifiEnablerImplICS enabler = this.enabler;
        if (success) {
            Logger.info("Enabling wifi request performed: waiting for wifi state change.");
            Handler handler = enabler.handler;
            WifiEnablerRunnable openTask = enabler.openTask;
            // Removing both tasks before reposting keeps one pending copy of each, even if success
            // is reported twice; the first fires after 2 s, the second after 10 s.
            handler.removeCallbacks(openTask);
            WifiEnablerRunnable closeTask = enabler.closeTask;
            handler.removeCallbacks(closeTask);
            handler.postDelayed(openTask, 2000L);
            handler.postDelayed(closeTask, 10000L);
        } else {
            Logger.info("Enabling wifi request fail: phone refuse to satisfy the request");
            enabler.notifyFailure(1);
        }
    }
}
