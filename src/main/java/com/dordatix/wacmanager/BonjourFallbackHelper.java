/*
 * Finds a device on the local network over Bonjour and passes its address to the state machine
 * behind the listener. startDiscovery browses the config service type. The first service found of
 * config or hap type whose name starts with deviceName stops browsing and is resolved.
 * ResolveListener then checks the TXT record and device id, picks an address and calls
 * redirectToService. Every error path cancels timeoutTimer and reports a numeric code through
 * onBonjourError, which needs the listener to be a WacStateMachineListener.
 */
package com.dordatix.wacmanager;

import com.dordatix.android.wifi.WifiManagerCompat;
import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.logger.Logger;
import com.dordatix.mdns.BonjourManager;
import com.dordatix.mdns.BonjourServiceInfo;
import com.dordatix.mdns.BonjourTXTRecord;

import java.net.InetAddress;
import java.net.InetSocketAddress;

class BonjourFallbackHelper extends BonjourHelper {

    private static final String CONFIG_SERVICE_TYPE = "_mfi-config._tcp.";
    private static final String HAP_SERVICE_TYPE = "_hap._tcp.";

    public final BonjourManager bonjourManager;
    public final BonjourManager.ResolveListener resolveListener;
    public final BonjourManager.ResolveListener altResolveListener;
    /**
     * Holds the proxy, not the inner anonymous listener; startDiscovery and every stopDiscovery
     * call pass this same object.
     */
    public final BonjourManager.DiscoveryListener discoveryListener;

    public BonjourFallbackHelper(WifiManagerCompat wifiManager, BonjourManager bonjourManager, HttpRouter httpRouter,
                                 long timeout) {
        super(wifiManager, httpRouter, timeout);

        this.bonjourManager = bonjourManager;
        this.resolveListener = new ResolveListener();
        // Two resolver instances are kept; reset stops both, while this class starts resolving
        // only with resolveListener.
        this.altResolveListener = new ResolveListener();

        this.discoveryListener = new ProxyDiscoveryListener(new BonjourManager.DiscoveryListener() {
            @Override
            public void serviceLost(BonjourServiceInfo bonjourServiceInfo) {
                Logger.info("Discovery service lost");
                Logger.verbose("Discovery service lost  " + bonjourServiceInfo.getFullName());
            }

            @Override
            public void serviceFound(BonjourServiceInfo bonjourServiceInfo, boolean isAlt) {
                Logger.info("Discovery service found");
                Logger.verbose("Discovery service found  " + bonjourServiceInfo.getFullName());
                String serviceType = bonjourServiceInfo.regType;
                // The type is checked again, and either service type is accepted, not only the one
                // browsed for.
                if (isConfigServiceType(serviceType) || isHapServiceType(serviceType)) {
                    // if deviceName is present in the config bonjour scan, double check that it's the serviceName as well
                    if (deviceName == null || bonjourServiceInfo.serviceName.startsWith(deviceName)) {
                        // Scanning is cleared before resolving, so the timeout timer's ticks stop
                        // restarting discovery while resolution runs.
                        scanning = false;
                        Dispatch.queue.post(new RetryTask(BonjourFallbackHelper.this, 0));
                        BonjourFallbackHelper.this.bonjourManager.resolve(bonjourServiceInfo, resolveListener);
                        BonjourFallbackHelper.this.bonjourManager.stopDiscovery(BonjourFallbackHelper.this.discoveryListener);
                    } else {
                        Logger.verbose("Unknown service name found %s - continue to scan",
                                bonjourServiceInfo.serviceName);
                    }
                } else {
                    Logger.info("Unknown Service Type found %s - continue to scan", serviceType);
                }
            }

            @Override
            public void onDiscoveryStarted(String regType) {
                Logger.info("Discovery started for : %s", regType);
            }

            @Override
            public void onDiscoveryStopped(String regType) {
                Logger.info("Discovery stopped for : %s", regType);
            }

            @Override
            public void onStartDiscoveryFailed(String regType, int errorCode) {
                Logger.info("Discovery service fail to start %s - %d", regType, errorCode);
                // A failed start ends the scan: the timer is cancelled and code 3 is reported.
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
                if (listener != null) {
                    ((WacStateMachineListener) listener).onBonjourError(3);
                }
            }
        });
    }

    /**
     * Shared failure path for ResolveListener: logs the message as an error, cancels the timeout
     * and reports the given code.
     */
    public static void abort(BonjourFallbackHelper helper, String message, int errorCode) {
        Logger.error(message);
        if (helper.timeoutTimer != null) {
            helper.timeoutTimer.cancel();
        }
        if (helper.listener != null) {
            ((WacStateMachineListener) helper.listener).onBonjourError(errorCode);
        }
    }

    @Override
    public final void reset() {
        // The base reset stops discovery only if still scanning and clears deviceId and
        // deviceName; both resolves and the timer are stopped regardless.
        super.reset();
        bonjourManager.stopResolve(resolveListener);
        bonjourManager.stopResolve(altResolveListener);
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
    }

    @Override
    public final boolean isConfigServiceType(String serviceType) {
        return CONFIG_SERVICE_TYPE.equals(serviceType);
    }

    @Override
    public final boolean isHapServiceType(String serviceType) {
        return HAP_SERVICE_TYPE.equals(serviceType);
    }

    @Override
    public final void startDiscovery() {
        // Scanning is set before browsing so the timer's ticks restart discovery until a service
        // is accepted or the scan is reset.
        scanning = true;
        bonjourManager.startDiscovery(CONFIG_SERVICE_TYPE, discoveryListener);
    }

    @Override
    public final void stopDiscovery() {
        bonjourManager.stopDiscovery(discoveryListener);
        scanning = false;
    }

    /**
     * Checks a resolved service in a fixed order: TXT record (code 9), na_ver, deviceid (code 10),
     * the requested device id, then the address (codes 5 and 8).
     */
    public class ResolveListener implements BonjourManager.ResolveListener {
        @Override
        public final void resolved(BonjourServiceInfo bonjourServiceInfo) {
            // IPv6 is preferred; IPv4 is used when no v6 address was resolved or the v6 one is link-local.
            int port = bonjourServiceInfo.port;
            InetAddress addr = bonjourServiceInfo.addressV6;
            if (addr == null || (addr.isLinkLocalAddress() && bonjourServiceInfo.addressV4 != null)) {
                addr = bonjourServiceInfo.addressV4;
            }

            BonjourTXTRecord txtRecord = bonjourServiceInfo.txtRecord;
            if (txtRecord == null) {
                abort(BonjourFallbackHelper.this, "Service resolved but txt record empty - aborting", 9);
                return;
            }

            String deviceId;
            String serviceTypeToUse = bonjourServiceInfo.regType;
            // na_ver equal to "2" makes the hap type the version handed on, even when the service
            // was found as the config type.
            if ("2".equals(txtRecord.getValue("na_ver"))) {
                Logger.debug("_mfi-config._tcp. switch to _hap._tcp. thanks to na_ver=2");
                serviceTypeToUse = HAP_SERVICE_TYPE;
            }
            if ((deviceId = txtRecord.getValue("deviceid")) == null) {
                abort(BonjourFallbackHelper.this, "Service resolved but device id missing inside txt record", 10);
                return;
            }
            // A different device id returns without cancelling the timer or reporting an error,
            // leaving the timeout running.
            if (BonjourFallbackHelper.this.deviceId != null && !BonjourFallbackHelper.this.deviceId.equals(deviceId)) {
                Logger.info("Service found doesn't match the requested device id, keep scanning.");
                return;
            }
            // The timer is cancelled once the device id matches, before the address checks, so
            // their aborts and the redirect run with no pending timeout.
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }
            if (addr == null) {
                abort(BonjourFallbackHelper.this, "Service resolved with a null host address", 5);
            } else if (addr.isLinkLocalAddress()) {
                abort(BonjourFallbackHelper.this, "Address is LinkLocal. No DHCP on network", 8);
            } else {
                redirectToService(new InetSocketAddress(addr, port), deviceId, serviceTypeToUse);
            }
        }

        @Override
        public final void resolveFailed(BonjourServiceInfo bonjourServiceInfo, int errorCode) {
            Logger.info("Service resolved failed");
            // A failed resolve reports code 5, the same code as a null resolved address.
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }
            if (listener != null) {
                ((WacStateMachineListener) listener).onBonjourError(5);
            }
        }
    }

    /**
     * Forwards all five discovery callbacks unchanged to the wrapped listener.
     */
    public static final class ProxyDiscoveryListener implements BonjourManager.DiscoveryListener {
        public final BonjourManager.DiscoveryListener delegate;

        public ProxyDiscoveryListener(BonjourManager.DiscoveryListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public final void serviceLost(BonjourServiceInfo bonjourServiceInfo) {
            delegate.serviceLost(bonjourServiceInfo);
        }

        @Override
        public final void serviceFound(BonjourServiceInfo bonjourServiceInfo, boolean isAlt) {
            delegate.serviceFound(bonjourServiceInfo, isAlt);
        }

        @Override
        public final void onDiscoveryStarted(String regType) {
            delegate.onDiscoveryStarted(regType);
        }

        @Override
        public final void onDiscoveryStopped(String regType) {
            delegate.onDiscoveryStopped(regType);
        }

        @Override
        public final void onStartDiscoveryFailed(String regType, int errorCode) {
            delegate.onStartDiscoveryFailed(regType, errorCode);
        }
    }
}
