/*
 * Finds a device through Android's NsdManager DNS-SD and hands its resolved address to the base
 * class. startDiscovery registers a ProxyDiscoveryListener that forwards each callback to a
 * ServiceDiscoveryListener. The first found service that has a config or HAP type and a name
 * starting with the helper's deviceName cancels the timeout, stops discovery and starts resolution
 * with the shared ServiceResolveListener. That listener checks the TXT record and switches the
 * type to HAP when na_ver is 2. It calls redirectToService when the deviceid matches the helper's
 * deviceId, or when no deviceId was requested. Resolution failures and a failed discovery start
 * cancel the timeout timer and pass an error code to the base class listener, if one is set.
 */
package com.dordatix.wacmanager;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.dordatix.android.wifi.WifiManagerCompat;
import com.dordatix.logger.Logger;

import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Bonjour helper for Android.
 */

class BonjourNativeHelper extends BonjourHelper {

    /**
     * Platform service used both to discover and to resolve; it comes from the caller.
     */
    public final NsdManager nsdManager;

    /**
     * A single resolve listener, created once and passed to every resolveService call.
     */
    public final NsdManager.ResolveListener resolveListener;

    /**
     * Set by startDiscovery and cleared by stopDiscovery; a non-null value makes startDiscovery do
     * nothing and lets stopDiscovery act.
     */
    public NsdManager.DiscoveryListener discoveryListener;

    /**
     * The object actually registered with NsdManager; stopServiceDiscovery must receive this same
     * instance, so it is kept beside its delegate and cleared with it.
     */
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

        // Passing this helper lets the resolve listener reach its timer, listener, deviceId and
        // redirectToService.
        resolveListener = new ServiceResolveListener(this);

        discoveryListener = null;
        proxyDiscoveryListener = null;
    }

    /**
     * Logs the failure, stops the timeout and reports the error code to the listener.
     */
    public static void reportFailure(BonjourNativeHelper helper, NsdServiceInfo serviceInfo, String message, int errorCode) {
        // Appending " - %s" turns the message into a format string, so "Empty TXT record" is
        // logged followed by the service info.
        Logger.debug(message.concat(" - %s"), serviceInfo);
        // Stops the discovery timeout before the error reaches the listener.
        helper.timeoutTimer.cancel();
        // Copied to a local so the null check and the call use the same reference.
        BonjourHelper.Listener listener = helper.listener;
        if (listener != null) {
            listener.onBonjourError(errorCode);
        }
    }

    @Override
    public final boolean isConfigServiceType(String serviceType) {
        // Substring match, so both "_mfi-config._tcp." and "_mfi-config._tcp" count; null gives
        // false.
        return serviceType != null && serviceType.contains ("mfi-config._tcp");
    }

    @Override
    public final boolean isHapServiceType(String serviceType) {
        // Same substring rule as isConfigServiceType, applied to the HAP type.
        return serviceType != null && serviceType.contains("hap._tcp");
    }

    @Override
    public final void startDiscovery() {
        // A repeated call while a discovery is registered does nothing, so only one registration
        // exists at a time.
        if (discoveryListener == null) {
            discoveryListener = new ServiceDiscoveryListener(this);
            proxyDiscoveryListener = new ProxyDiscoveryListener(discoveryListener);
            // Browses only the configuration type over DNS-SD, with the proxy as the registered
            // listener.
            nsdManager.discoverServices("_mfi-config._tcp.", NsdManager.PROTOCOL_DNS_SD, proxyDiscoveryListener );
        }
    }

    @Override
    public final void stopDiscovery() {
        if (discoveryListener != null) {
            // Unregisters with the proxy because that is the instance given to discoverServices;
            // both fields are then cleared so startDiscovery can register again.
            nsdManager.stopServiceDiscovery(proxyDiscoveryListener);
            discoveryListener = null;
            proxyDiscoveryListener = null;
        }
    }

    /**
     * Forwards every discovery callback to a delegate listener.
     */
    public static final class ProxyDiscoveryListener implements NsdManager.DiscoveryListener {

        /**
         * Receives each callback unchanged.
         */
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

    /**
     * Turns the outcome of resolveService into either an error code (5, 9 or 10) through
     * reportFailure or a call to redirectToService.
     */
    private static class ServiceResolveListener implements NsdManager.ResolveListener {

        public final BonjourNativeHelper helper;

        public ServiceResolveListener(BonjourNativeHelper bonjourNativeHelper) {
            this.helper = bonjourNativeHelper;
        }

        @Override
        public final void onResolveFailed(NsdServiceInfo nsdServiceInfo, int errorCode) {
            // The platform errorCode is dropped; the listener always receives 5 for a failed
            // resolve.
            BonjourNativeHelper.reportFailure(this.helper, nsdServiceInfo, "Failed to resolve service", 5);
        }

        @Override
        public final void onServiceResolved(NsdServiceInfo nsdServiceInfo) {
            int port = nsdServiceInfo.getPort();
            Map<String, byte[]> attributes = nsdServiceInfo.getAttributes();
            // A resolved service without attributes cannot carry a device id, so it is reported
            // with code 9.
            if (attributes == null) {
                BonjourNativeHelper.reportFailure(this.helper, nsdServiceInfo, "Empty TXT record", 9);
                return;
            }
            BonjourNativeHelper helper = this.helper;
            // Starts as the type reported by NsdManager and is replaced only by the na_ver check
            // below.
            String serviceName = nsdServiceInfo.getServiceType();
            // na_ver=2 in the TXT record switches the service type to HAP
            byte[] naVerBytes = attributes.get("na_ver");
            // Decoded with the platform default charset and compared exactly, so "2" switches the
            // type while "02" or "2 " does not.
            if (naVerBytes != null && "2".equals(new String(naVerBytes, Charset.defaultCharset()))) {
                serviceName = "_hap._tcp.";
                Logger.info("_mfi-config._tcp. switch to _hap._tcp. thanks to na_ver=2");
            }
            byte[] deviceIdByteArray = attributes.get("deviceid");
            // A missing deviceid key ends resolution with code 10 and no redirect.
            if (deviceIdByteArray == null) {
                BonjourNativeHelper.reportFailure(this.helper, nsdServiceInfo, "Missing device id in TXT record", 10);
                return;
            }
            String deviceId = new String(deviceIdByteArray, Charset.defaultCharset());
            // With no requested deviceId any device is accepted; otherwise the TXT value must
            // equal it exactly, e.g. a requested "AB:CD" matches only a deviceid of "AB:CD".
            if (helper.deviceId == null || helper.deviceId.equals(deviceId)) {
                BonjourNativeHelper owner = this.helper;
                // Passes the resolved host and port together with the service type, which the
                // na_ver check may have switched.
                owner.redirectToService(new InetSocketAddress(nsdServiceInfo.getHost(), port), deviceId, serviceName);
                return;
            }
            // On a mismatch nothing is redirected and no error is reported to the listener.
            Logger.debug("Service found doesn't match the requested device id, keep scanning.");
        }
    }

    /**
     * Receives discovery callbacks through the proxy and picks the service to resolve.
     */
    private static class ServiceDiscoveryListener implements NsdManager.DiscoveryListener {

        public final BonjourNativeHelper helper;

        public ServiceDiscoveryListener(BonjourNativeHelper bonjourNativeHelper) {
            this.helper = bonjourNativeHelper;
        }

        @Override
        public final void onDiscoveryStarted(String serviceType) {
            Logger.debug("Service discovery started");
        }

        @Override
        public final void onDiscoveryStopped(String serviceType) {
            Logger.debug("Discovery stopped: %s", serviceType);
            // Cancels the timeout whenever the platform confirms that discovery has stopped.
            this.helper.timeoutTimer.cancel();
        }

        @Override
        public final void onServiceFound(NsdServiceInfo nsdServiceInfo) {
            Logger.debug("Service discovery success");
            Logger.verbose("Service discovery success %s", nsdServiceInfo);
            String serviceType = nsdServiceInfo.getServiceType();
            BonjourHelper helper = this.helper;
            // Services of other types are skipped and discovery continues; when deviceName is set,
            // names not starting with it are skipped too.
            if (!helper.isConfigServiceType(serviceType) && !helper.isHapServiceType(serviceType)) {
                Logger.debug("Unknown Service Type found %s - continue to scan", serviceType);
            } else if (this.helper.deviceName != null && !nsdServiceInfo.getServiceName().startsWith(this.helper.deviceName)) {
                Logger.verbose("Unknown service name found %s - continue to scan", nsdServiceInfo.getServiceName());
            } else {
                // Cancels the timeout and stops discovery before resolving this service; from here
                // the outcome comes from the resolve listener.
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
        public final void onStartDiscoveryFailed(String serviceType, int errorCode) {
            // Cancels the timeout, then reports code 3 instead of the platform errorCode, which is
            // only logged.
            this.helper.timeoutTimer.cancel();
            Logger.debug("Discovery failed: Error code: %d", errorCode);
            if (this.helper.listener != null) {
                this.helper.listener.onBonjourError(3);
            }
        }

        @Override
        public final void onStopDiscoveryFailed(String serviceType, int errorCode) {
            // A failed stop is only logged; the timer and listener are left alone.
            Logger.debug("Discovery failed: Error code: %d", errorCode);
        }
    }
}
