/*
 * Runs one deferred task, chosen by an integer id fixed at construction, against a target whose
 * expected type depends on that id. Id 0 ends an ActivityForegroundRegistrar registration, id 1
 * pushes current networks to each WifiNetworkInformerImplLollipop listener, and id 2 is the scan
 * timeout of WifiScannerImplICS. Any other id, such as the 3 set by the WifiSpecifierHelper
 * constructor, performs the pending-matcher handover for a WifiConnectorImplQ. Instances are
 * posted to a Handler and run later.
 */
package com.dordatix.android.wifi;

import android.util.Pair;

import com.dordatix.logger.Logger;

import java.util.Iterator;

public final class ActionRunner implements Runnable {
    public final int action;
    public final Object target;

    /**
     * Fixes the id at 3, so run takes the default branch; WifiSpecifierHelper.disconnect posts
     * this task 10 s after unregistering its callback.
     */
    public ActionRunner(WifiSpecifierHelper target, String name) {
        this.action = 3;
        this.target = target;
    }

    public ActionRunner(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        // The action id selects which task is run against the target.
        switch (this.action) {
            case 0:
                // Each cast assumes the target type matches the id; a mismatch throws
                // ClassCastException when the task runs.
                ActivityForegroundRegistrar activityForegroundRegistrar =
                        (ActivityForegroundRegistrar) target;
                Logger.verbose("Stop registration");
                activityForegroundRegistrar.registering = false;
                activityForegroundRegistrar.listener.onBackground();
                return;
            case 1:
                WifiNetworkInformerImplLollipop wifiNetworkInformerImplLollipop =
                        (WifiNetworkInformerImplLollipop) target;
                Iterator it = wifiNetworkInformerImplLollipop.listeners.iterator();
                while (it.hasNext()) {
                    // Each pair holds the listener first and the Boolean handed to getNetworks
                    // second, so listeners can receive differently built lists.
                    Pair pair = (Pair) it.next();
                    ((WifiManagerCompat.WifiInformerListener) pair.first)
                            .onNetworksChanged(
                                    wifiNetworkInformerImplLollipop.getNetworks(
                                            (Boolean) pair.second));
                }
                return;
            case 2:
                ((WifiScannerImplICS) target).notifyError(3);
                return;
            default:
                // Same handover as onLost in WifiSpecifierHelper.SpecifierNetworkCallback. The pending matcher is
                // confirmed if already connected, otherwise connected once and cleared.
                WifiSpecifierHelper.Listener listener =
                        ((WifiSpecifierHelper) target).listener;
                if (listener != null) {
                    WifiConnectorImplQ owner = ((WifiConnectorImplQ.SpecifierListener) listener).owner;
                    if (owner.pendingMatcher != null) {
                        if (owner.isConnectedTo(owner.pendingMatcher)) {
                            owner.notifySuccess();
                            return;
                        } else if (owner.pendingMatcher != null) {
                            owner.connectTo(owner.pendingMatcher);
                            owner.pendingMatcher = null;
                            return;
                        }
                    }
                }
        }
    }
}
