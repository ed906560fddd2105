package com.dordatix.wacmanager;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.dordatix.android.wifi.WifiManagerCompat;
import com.dordatix.logger.Logger;

/**
 * Bonjour helper for Android.
 */

class BonjourNativeHelper extends BonjourHelper {

    public final NsdManager nsdManager;

    public final NsdManager.ResolveListener resolveListener;

    public NsdManager.DiscoveryListener discoveryListener;

    public NsdManager.DiscoveryListener proxyDiscoveryListener;

    /**
     * Create a new instance.
     *
     * @param queue The wifi manager.
     * @param nsdManager The nsd manager.
     * @param http The http router.
     * @param timeoutInMillis The discovery timeout in milliseconds.
     */
    public BonjourNativeHelper(WifiManagerCompat queue, NsdManager nsdManager, HttpRouter http, long timeoutInMillis) {
        super(queue, http, timeoutInMillis);
        this.nsdManager = nsdManager;

        resolveListener = new BonjourNativeHelper$1(this);

        discoveryListener = null;
        proxyDiscoveryListener = null;
    }

    /**
     * Logs the failure, stops the timeout and reports the error code to the listener.
     */
    public static void reportFailure(BonjourNativeHelper helper, NsdServiceInfo serviceInfo, String message, int errorCode) {
        Logger.debug(message.concat(" - %s"), serviceInfo);
        helper.timeoutTimer.cancel();
        BonjourHelper.Listener listener = helper.listener;
        if (listener != null) {
            listener.onBonjourError(errorCode);
        }
    }

    @Override
    public final boolean isConfigServiceType(String serviceType) {
        return serviceType != null && serviceType.contains ("mfi-config._tcp");
    }

    @Override
    public final boolean isHapServiceType(String serviceType) {
        return serviceType != null && serviceType.contains("hap._tcp");
    }

    @Override
    public final void startDiscovery() {
        if (discoveryListener == null) {
            discoveryListener = new BonjourNativeHelper$2(this);
            proxyDiscoveryListener = new ProxyDiscoveryListener(discoveryListener);
            nsdManager.discoverServices("_mfi-config._tcp.", NsdManager.PROTOCOL_DNS_SD, proxyDiscoveryListener );
        }
    }

    @Override
    public final void stopDiscovery() {
        if (discoveryListener != null) {
            nsdManager.stopServiceDiscovery(proxyDiscoveryListener);
            discoveryListener = null;
            proxyDiscoveryListener = null;
        }
    }

    /**
     * Forwards every discovery callback to a delegate listener.
     */
    public static final class ProxyDiscoveryListener implements NsdManager.DiscoveryListener {

        public final NsdManager.DiscoveryListener delegate;
        public ProxyDiscoveryListener(NsdManager.DiscoveryListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onDiscoveryStarted(String regType) {
            delegate.onDiscoveryStarted(regType);
        }

        @Override
        public void onDiscoveryStopped(String regType) {
            delegate.onDiscoveryStopped(regType);
        }

        @Override
        public void onServiceFound(NsdServiceInfo nsdServiceInfo) {
            delegate.onServiceFound(nsdServiceInfo);
        }

        @Override
        public void onServiceLost(NsdServiceInfo nsdServiceInfo) {
            delegate.onServiceLost(nsdServiceInfo);
        }

        @Override
        public void onStartDiscoveryFailed(String serviceType, int errorCode) {
            delegate.onStartDiscoveryFailed(serviceType, errorCode);
        }

        @Override
        public void onStopDiscoveryFailed(String serviceType, int errorCode) {
            delegate.onStopDiscoveryFailed(serviceType, errorCode);
        }
    }
}
