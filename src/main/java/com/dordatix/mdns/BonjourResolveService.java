/*
 * Resolves one Bonjour service and reports the result to a listener. DNS-SD callbacks
 * (serviceResolved, operationFailed) and the manager's query callbacks (answered, queryFailed)
 * each post their work to a private serial queue, so updates to serviceInfo and dnssdService run
 * one at a time in order. serviceResolved copies the interface, names, port and TXT data into
 * serviceInfo. If an address for the chosen family is already known, it reports the service as
 * answered; otherwise it asks the manager to query for one, with this object as the query
 * listener. Each final outcome notifies the listener and then calls stopService.
 */
package com.dordatix.mdns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDService;
import com.github.druk.dnssd.ResolveListener;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.logger.Logger;

import java.util.Map;

/**
 * Resolve service, used by bonjour manager to resolve a service asynchronously.
 */
class BonjourResolveService implements ResolveListener, BonjourManager.QueryListener {
    @NonNull
    public final BonjourManager.ResolveListener listener;
    @NonNull
    public final BonjourServiceInfo serviceInfo;
    @NonNull
    public final DNSSD dnssd;
    @NonNull
    public final BonjourManager manager;
    /**
     * Stays null until assigned from outside this class; stopService stops it and clears it, so
     * later stops do nothing.
     */
    @Nullable
    public DNSSDService dnssdService;
    /**
     * 1 selects the addressV4 field and 28 the addressV6 field; any other value reports the
     * service as answered without an address lookup.
     */
    public final int addressFamily;
    /**
     * Set on the calling thread before any work is queued, so only the first serviceResolved
     * callback is handled.
     */
    public boolean resolved = false;

    @NonNull
    public final DispatchQueue queue;

    public BonjourResolveService(@NonNull final BonjourManager manager, @NonNull final DNSSD dnssd, @NonNull final BonjourServiceInfo info, @NonNull final BonjourManager.ResolveListener listener) {
        Logger.trace("BonjourResolveService-ctor");
        this.manager = manager;
        this.dnssd = dnssd;
        // A serial queue runs tasks in the order they were submitted, so a stop queued by a
        // callback runs after that callback's own task.
        this.queue = new DispatchQueue("BonjourResolveService_" + info.serviceName, DispatchQueueType.Serial);
        this.serviceInfo = info;
        this.listener = listener;
        // IPv4 only
        this.addressFamily = 1;
    }

    @Override
    public final void queryFailed(@NonNull final BonjourServiceInfo _serviceInfo, final int _errorCode) {
        Logger.trace("BonjourResolveService-onQueryFailed");
        // Captured because inside the anonymous Runnable, this would refer to the Runnable, not
        // the resolve service passed to the manager.
        final BonjourResolveService that = BonjourResolveService.this;
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                // The manager is handed this service before the listener hears the outcome; the
                // DNS-SD handle is stopped last, in a separate queued task.
                manager.resolveRequests(that);
                listener.resolveFailed(_serviceInfo, _errorCode);
                stopService();
            }
        };
        this.queue.execute(runnable);
    }

    @Override
    public final void answered(@NonNull final BonjourServiceInfo answer) {
        Logger.trace("BonjourResolveService-onQueryUpdate");
        final BonjourResolveService that = BonjourResolveService.this;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                manager.resolveRequests(that);
                listener.resolved(answer);
                stopService();
            }
        };
        this.queue.execute(runnable);
    }

    public final void stopService() {
        Logger.info("Stopping resolve service");
        String resolveStr = this.addressFamily == 1 ? "ipv4" : "ipv6";
        Logger.trace("Resolve service : %s - resolve : %s", serviceInfo, resolveStr);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The null check makes repeated stopService calls harmless. A failing stop is only
                // logged, so the handle is still cleared.
                if (dnssdService != null) {
                    try {
                        dnssdService.stop();

                    } catch (final Exception e) {
                        Logger.error(e);
                    }
                    dnssdService = null;
                }
            }
        };
        this.queue.execute(runnable);
    }

    @Override
    public final void operationFailed(final @NonNull DNSSDService service, final int errorCode) {
        Logger.trace("BonjourResolveService-operationFailed");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Logger.trace("Resolve fail with errorCode=%d", errorCode);
                // Unlike the query callbacks, a DNS-SD failure goes straight to the listener
                // without calling manager.resolveRequests.
                listener.resolveFailed(serviceInfo, errorCode);
                stopService();
            }
        };
        this.queue.execute(runnable);
    }

    @Override
    public final void serviceResolved(@NonNull final DNSSDService service, final int flags, final int ifIndex, final String fullName,
                                      final String hostName, final int port, @NonNull final Map<String, String> txtRecord) {
        Logger.trace("BonjourResolveService-serviceResolved");
        // Duplicate resolve callbacks for the same request are dropped here.
        if (resolved) {
            return;
        }
        resolved = true;

        Logger.trace("serviceResolved");
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                Logger.debug("Service resolved : flags=%d, ifIndex=%d, ifName=%s, fullName=%s, hostName=%s, port=%d, txtRecord=%s",
                        flags, ifIndex, ifIndex, fullName, hostName, port, txtRecord);
                // These fields are written onto the same serviceInfo object that the listener
                // later receives.
                serviceInfo.ifIndex = ifIndex;
                serviceInfo.fullName = fullName;
                serviceInfo.hostName = hostName;
                serviceInfo.port = port;
                serviceInfo.txtRecord = new BonjourTXTRecord(txtRecord);

                // Without a known address for the requested family, query it first.
                switch (addressFamily) {
                    case 1:
                        if (serviceInfo.addressV4 != null) {
                            // answered queues another task, so the listener is notified only after
                            // this task has finished.
                            answered(serviceInfo);
                        } else {
                            // The query is posted as its own task. Its result returns through
                            // answered or queryFailed, because this object is passed as the query
                            // listener.
                            Runnable runnable = new Runnable() {
                                @Override
                                public final void run() {
                                    BonjourResolveService that = BonjourResolveService.this;
                                    manager.query(that, serviceInfo, addressFamily);
                                }
                            };
                            queue.execute(runnable);
                        }
                        break;
                    case 28:
                        if (serviceInfo.addressV6 != null) {
                            answered(serviceInfo);
                        } else {
                            Runnable runnable = new Runnable() {
                                @Override
                                public final void run() {
                                    BonjourResolveService that = BonjourResolveService.this;
                                    manager.query(that, serviceInfo, addressFamily);
                                }
                            };
                            queue.execute(runnable);
                        }
                        break;
                    default:
                        answered(serviceInfo);
                        break;
                }

            }
        };
        this.queue.execute(runnable);
    }
}
