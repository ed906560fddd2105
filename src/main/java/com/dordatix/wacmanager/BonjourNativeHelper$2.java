package com.dordatix.wacmanager;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.dordatix.logger.Logger;

class BonjourNativeHelper$2 implements NsdManager.DiscoveryListener {

    public final BonjourNativeHelper helper;

    public BonjourNativeHelper$2(BonjourNativeHelper bonjourNativeHelper) {
        this.helper = bonjourNativeHelper;
    }

    @Override
    public final void onDiscoveryStarted(String str) {
        Logger.debug("Service discovery started");
    }

    @Override
    public final void onDiscoveryStopped(String str) {
        Logger.debug("Discovery stopped: %s", str);
        this.helper.timeoutTimer.cancel();
    }

    @Override
    public final void onServiceFound(NsdServiceInfo nsdServiceInfo) {
        Logger.debug("Service discovery success");
        Logger.verbose("Service discovery success %s", nsdServiceInfo);
        String serviceType = nsdServiceInfo.getServiceType();
        BonjourHelper helper = this.helper;
        if (!helper.isConfigServiceType(serviceType) && !helper.isHapServiceType(serviceType)) {
            Logger.debug("Unknown Service Type found %s - continue to scan", serviceType);
        } else if (this.helper.deviceName != null && !nsdServiceInfo.getServiceName().startsWith(this.helper.deviceName)) {
            Logger.verbose("Unknown service name found %s - continue to scan", nsdServiceInfo.getServiceName());
        } else {
            this.helper.timeoutTimer.cancel();
            this.helper.stopDiscovery();
            this.helper.nsdManager.resolveService(nsdServiceInfo, this.helper.resolveListener);
        }
    }

    @Override
    public final void onServiceLost(NsdServiceInfo nsdServiceInfo) {
        Logger.verbose("service lost %s", nsdServiceInfo);
    }

    @Override
    public final void onStartDiscoveryFailed(String str, int i) {
        this.helper.timeoutTimer.cancel();
        Logger.debug("Discovery failed: Error code: %d", i);
        if (this.helper.listener != null) {
            this.helper.listener.onBonjourError(3);
        }
    }

    @Override
    public final void onStopDiscoveryFailed(String str, int i) {
        Logger.debug("Discovery failed: Error code: %d", i);
    }
}
