/*
 * Receives browse callbacks from the DNS-SD library for one service type and passes them on to a
 * BonjourManager.DiscoveryListener. Each callback only logs a trace on the calling thread and
 * hands the rest to the instance's own queue, created as Serial and named after the service type,
 * where the listener is called. serviceFound and serviceLost turn the name, type, domain and
 * interface index into a new BonjourServiceInfo. BonjourManager builds the instance, starts the
 * browse with it as callback and keeps the returned handle in service for stopping.
 */
package com.dordatix.mdns;

import com.github.druk.dnssd.BrowseListener;
import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDService;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.logger.Logger;

class BonjourDiscoveryService implements BrowseListener {
    /**
     * Browse handle set by BonjourManager.startDiscovery; it is null when browse threw, and
     * stopDiscovery sets it back to null after stopping, so a non-null value means there is a
     * handle to stop.
     */
    public DNSSDService service;
    public final String serviceType;
    public final BonjourManager.DiscoveryListener listener;
    public final DNSSD dnssd;
    public final DispatchQueue queue;

    public BonjourDiscoveryService(DNSSD dnssd, String serviceType, BonjourManager.DiscoveryListener discoveryListener) {
        Logger.trace("BonjourDiscoveryService-ctor");
        this.queue = new DispatchQueue("BonjourDiscoveryService_".concat(serviceType), DispatchQueueType.Serial);
        this.dnssd = dnssd;
        this.serviceType = serviceType;
        this.listener = discoveryListener;
    }

    @Override
    public final void operationFailed(DNSSDService dnssdService, final int errorCode) {
        Logger.trace("BonjourDiscoveryService-operationFailed");
        this.queue.dispatch(new Runnable() {
            @Override
            public void run() {
                Logger.error("Service discovery failed with errorCode=%d", Integer.valueOf(errorCode));
                if (BonjourDiscoveryService.this.listener != null) {
                    // For instances built by BonjourManager this is an InternalDiscoveryListener,
                    // which after reporting the failure also queues stopDiscovery for its caller's
                    // listener.
                    BonjourDiscoveryService.this.listener.onStartDiscoveryFailed(BonjourDiscoveryService.this.serviceType, errorCode);
                }
            }
        });
    }

    @Override
    public final void serviceFound(DNSSDService dnssdService, final int flags, final int ifIndex, final String serviceName, final String regType, final String domain) {
        Logger.trace("BonjourDiscoveryService-serviceFound");
        this.queue.dispatch(new Runnable() {
            @Override
            public void run() {
                Logger.trace("Service found: flags=%d, ifIndex=%d, ifName=%s, serviceName=%s, regType=%s, domain=%s", Integer.valueOf(flags), Integer.valueOf(ifIndex), Integer.valueOf(ifIndex), serviceName, regType, domain);
                if (BonjourDiscoveryService.this.listener != null) {
                    // Only the lowest bit of flags is passed on as moreComing: flags 3 gives true,
                    // flags 2 gives false.
                    BonjourDiscoveryService.this.listener.serviceFound(new BonjourServiceInfo(ifIndex, domain, regType, serviceName), (flags & 1) == 1);
                }
            }
        });
    }

    @Override
    public final void serviceLost(DNSSDService dnssdService, final int flags, final int ifIndex, final String serviceName, final String regType, final String domain) {
        Logger.trace("BonjourDiscoveryService-serviceLost");
        this.queue.dispatch(new Runnable() {
            @Override
            public void run() {
                Logger.trace("Service lost: flags=%d, ifIndex=%d, serviceName=%s, regType=%s, domain=%s", Integer.valueOf(flags), Integer.valueOf(ifIndex), serviceName, regType, domain);
                if (BonjourDiscoveryService.this.listener != null) {
                    BonjourDiscoveryService.this.listener.serviceLost(new BonjourServiceInfo(ifIndex, domain, regType, serviceName));
                }
            }
        });
    }
}
