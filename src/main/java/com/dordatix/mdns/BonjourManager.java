/*
 * Coordinates mDNS browsing, resolving and record queries over one DNSSD instance. Each public
 * request only dispatches a task to the manager's queue; start tasks check one of three maps keyed
 * by the caller's listener and create a BonjourDiscoveryService, BonjourResolveService or
 * BonjourQueryService only when that listener has no entry, so a listener holds at most one
 * operation of each kind. The created service reports to an internal wrapper that forwards to the
 * caller's listener and removes the map entry after a resolve result or any failure; a running
 * discovery or query stays in its map until stopDiscovery or resolveRequests.
 */
package com.dordatix.mdns;

import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDException;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.logger.Logger;

import java.util.HashMap;

public class BonjourManager {
    public final DNSSD dnssd;
    /**
     * Queue on which the start and stop requests run, so the containsKey check and the later put
     * or remove in each task happen there rather than on the caller's thread.
     */
    public final DispatchQueue queue = new DispatchQueue("BonjourManager", DispatchQueueType.Serial);
    /**
     * Keyed by the caller's listener, not by the service: a second start with the same listener is
     * ignored, even for a different service or query type, until its entry is removed.
     */
    public final HashMap<ResolveListener, BonjourResolveService> resolveServices = new HashMap<ResolveListener, BonjourResolveService>();
    public final HashMap<DiscoveryListener, BonjourDiscoveryService> discoveryServices = new HashMap<DiscoveryListener, BonjourDiscoveryService>();
    public final HashMap<QueryListener, BonjourQueryService> queryServices = new HashMap<QueryListener, BonjourQueryService>();

    /**
     * Callbacks for one browse; serviceFound, serviceLost and library failures come from the
     * BonjourDiscoveryService queue, while onDiscoveryStarted and failures thrown by browse come
     * from the manager's queue.
     */
    public interface DiscoveryListener {
        void onDiscoveryStarted(String serviceType);

        void onDiscoveryStopped(String serviceType);

        void onStartDiscoveryFailed(String serviceType, int errorCode);

        void serviceFound(BonjourServiceInfo serviceInfo, boolean moreComing);

        void serviceLost(BonjourServiceInfo serviceInfo);
    }

    public interface QueryListener {
        void answered(BonjourServiceInfo serviceInfo);

        void queryFailed(BonjourServiceInfo serviceInfo, int errorCode);
    }

    public interface ResolveListener {
        void resolveFailed(BonjourServiceInfo serviceInfo, int errorCode);

        void resolved(BonjourServiceInfo serviceInfo);
    }

    /**
     * Wrapper handed to BonjourDiscoveryService so that a failed discovery is also torn down in
     * the manager; every other callback passes straight to the caller's listener.
     */
    public class InternalDiscoveryListener implements DiscoveryListener {
        public final DiscoveryListener delegate;

        public InternalDiscoveryListener(DiscoveryListener discoveryListener) {
            this.delegate = discoveryListener;
        }

        @Override
        public final void serviceLost(BonjourServiceInfo serviceInfo) {
            this.delegate.serviceLost(serviceInfo);
        }

        @Override
        public final void serviceFound(BonjourServiceInfo serviceInfo, boolean moreComing) {
            this.delegate.serviceFound(serviceInfo, moreComing);
        }

        @Override
        public final void onDiscoveryStarted(String serviceType) {
            this.delegate.onDiscoveryStarted(serviceType);
        }

        @Override
        public final void onDiscoveryStopped(String serviceType) {
            this.delegate.onDiscoveryStopped(serviceType);
        }

        @Override
        public final void onStartDiscoveryFailed(String serviceType, int errorCode) {
            DiscoveryListener discoveryListener = this.delegate;
            discoveryListener.onStartDiscoveryFailed(serviceType, errorCode);
            // Uses the caller's listener because that is the map key; stopDiscovery only
            // dispatches a task and stops nothing on this thread.
            BonjourManager.this.stopDiscovery(discoveryListener);
        }
    }

    public class InternalQueryListener implements QueryListener {
        public final QueryListener delegate;

        public InternalQueryListener(QueryListener queryListener) {
            this.delegate = queryListener;
        }

        @Override
        public final void queryFailed(BonjourServiceInfo serviceInfo, int errorCode) {
            QueryListener queryListener = this.delegate;
            queryListener.queryFailed(serviceInfo, errorCode);
            // Removal is dispatched to the manager's queue as a StopQueryTask, the same task
            // resolveRequests queues, instead of touching queryServices from the query service's
            // queue.
            queue.dispatch(new StopQueryTask(BonjourManager.this, queryListener));
        }

        @Override
        public final void answered(BonjourServiceInfo serviceInfo) {
            this.delegate.answered(serviceInfo);
        }
    }

    public class InternalResolveListener implements ResolveListener {
        public final ResolveListener delegate;

        public InternalResolveListener(ResolveListener resolveListener) {
            this.delegate = resolveListener;
        }

        @Override
        public final void resolved(BonjourServiceInfo serviceInfo) {
            ResolveListener resolveListener = this.delegate;
            resolveListener.resolved(serviceInfo);
            // Dropping the entry lets a later resolve with this listener start a new resolve,
            // since ResolveTask skips listeners still in the map; both the resolved and the failed
            // result do this.
            resolveServices.remove(resolveListener);
        }

        @Override
        public final void resolveFailed(BonjourServiceInfo serviceInfo, int errorCode) {
            ResolveListener resolveListener = this.delegate;
            resolveListener.resolveFailed(serviceInfo, errorCode);
            resolveServices.remove(resolveListener);
        }
    }

    public BonjourManager(DNSSD dnssd) {
        this.dnssd = dnssd;
    }

    public final void startDiscovery(final String serviceType, final DiscoveryListener discoveryListener) {
        Logger.trace("Request discover service : %s", serviceType);
        this.queue.dispatch(new Runnable() {
            @Override
            public void run() {
                // A listener that already has an entry gets no second browse and no callback at
                // all.
                if (!BonjourManager.this.discoveryServices.containsKey(discoveryListener)) {
                    BonjourDiscoveryService bonjourDiscoveryService = new BonjourDiscoveryService(BonjourManager.this.dnssd, serviceType, new InternalDiscoveryListener(discoveryListener));
                    DiscoveryListener listener = bonjourDiscoveryService.listener;
                    String type = bonjourDiscoveryService.serviceType;
                    Logger.trace("Starting discovery service: %s", type);
                    try {
                        bonjourDiscoveryService.service = bonjourDiscoveryService.dnssd.browse(type, bonjourDiscoveryService);
                        if (listener != null) {
                            listener.onDiscoveryStarted(type);
                        }
                    } catch (DNSSDException e) {
                        bonjourDiscoveryService.service = null;
                        if (listener != null) {
                            listener.onStartDiscoveryFailed(type, e.getErrorCode());
                        }
                    }
                    // Stored whether or not browse succeeded; after a failure the listener stays
                    // blocked from a new start until the stop queued by the wrapper removes this
                    // entry.
                    BonjourManager.this.discoveryServices.put(discoveryListener, bonjourDiscoveryService);
                }
            }
        });
    }

    /**
     * Stops and forgets the discovery of this listener; a listener with no entry is a no-op.
     */
    public final void stopDiscovery(final DiscoveryListener discoveryListener) {
        this.queue.dispatch(new Runnable() {
            @Override
            public void run() {
                if (BonjourManager.this.discoveryServices.containsKey(discoveryListener)) {
                    BonjourDiscoveryService bonjourDiscoveryService = BonjourManager.this.discoveryServices.get(discoveryListener);
                    String type = bonjourDiscoveryService.serviceType;
                    Logger.trace("Stoping discovery service: %s", type);
                    // onDiscoveryStopped is reported only when a browse handle existed, so an
                    // entry left by a failed start is removed silently.
                    if (bonjourDiscoveryService.service != null) {
                        try {
                            bonjourDiscoveryService.service.stop();
                        } catch (Exception e) {
                            // An exception from stop is only logged; the handle is still cleared
                            // and the entry still removed.
                            Logger.exception(e);
                        }
                        bonjourDiscoveryService.service = null;
                        if (bonjourDiscoveryService.listener != null) {
                            bonjourDiscoveryService.listener.onDiscoveryStopped(type);
                        }
                    }
                    BonjourManager.this.discoveryServices.remove(discoveryListener);
                }
            }
        });
    }

    /**
     * The result reaches the listener through InternalResolveListener, which also clears the entry
     * so the listener can resolve again.
     */
    public final void resolve(BonjourServiceInfo serviceInfo, ResolveListener resolveListener) {
        Logger.trace("Request resolve service : %s", serviceInfo);
        this.queue.dispatch(new ResolveTask(this, resolveListener, serviceInfo));
    }

    /**
     * Queries a record of the resolved host (1 = A, 16 = TXT, 28 = AAAA); one query per listener.
     */
    public final void query(QueryListener queryListener, BonjourServiceInfo serviceInfo, int queryType) {
        Logger.trace("Request query service : %s", serviceInfo);
        this.queue.dispatch(new QueryTask(this, queryListener, serviceInfo, queryType));
    }

    /**
     * Ends the query of the listener, once its answer or failure has been handled.
     */
    public final void resolveRequests(QueryListener queryListener) {
        // Queues the same StopQueryTask as the failure path; for a listener with no query it does
        // nothing.
        this.queue.dispatch(new StopQueryTask(this, queryListener));
    }

    /**
     * Stops the resolve of this listener and removes its entry on the manager's queue, unlike the
     * result callbacks, which remove it directly.
     */
    public final void stopResolve(final ResolveListener resolveListener) {
        this.queue.dispatch(new Runnable() {
            @Override
            public void run() {
                if (BonjourManager.this.resolveServices.containsKey(resolveListener)) {
                    BonjourResolveService bonjourResolveService = BonjourManager.this.resolveServices.get(resolveListener);
                    bonjourResolveService.stopService();
                    BonjourManager.this.resolveServices.remove(resolveListener);
                }
            }
        });
    }

    /**
     * Starts one resolve per listener; the caller's listener is the map key, while the wrapper is
     * what the resolve service reports to.
     */
    private static class ResolveTask implements Runnable {
        public final BonjourManager manager;
        public final BonjourServiceInfo info;
        public final BonjourManager.ResolveListener listener;

        public ResolveTask(BonjourManager manager, BonjourManager.ResolveListener listener, BonjourServiceInfo info) {
            this.manager = manager;
            this.listener = listener;
            this.info = info;
        }

        @Override
        public final void run() {
            if (!this.manager.resolveServices.containsKey(this.listener)) {
                BonjourResolveService resolveService = new BonjourResolveService(this.manager, this.manager.dnssd, this.info, this.manager.new InternalResolveListener(this.listener));
                Logger.info("Starting resolve service");
                String family = resolveService.addressFamily == 1?"ipv4":"ipv6";
                Object[] args = new Object[]{resolveService.serviceInfo, family};
                Logger.trace("Resolve service : %s - resolve : %s", args);

                try {
                    // Flags are 0, and interface index, name, type and domain come from
                    // serviceInfo, the fields BonjourDiscoveryService fills when a service is
                    // found; the handle is kept so stopService can stop it.
                    resolveService.dnssdService = resolveService.dnssd.resolve(0, resolveService.serviceInfo.ifIndex, resolveService.serviceInfo.serviceName, resolveService.serviceInfo.regType, resolveService.serviceInfo.domain, resolveService);
                } catch (DNSSDException error) {
                    // A synchronous failure is reported like a library failure, through a task on
                    // the resolve service's own queue, and the service is stopped at once.
                    resolveService.queue.dispatch(new BonjourResolveErrorTask(resolveService, error));
                    resolveService.stopService();
                }

                // Stored even when resolve threw, so the listener stays blocked from a new resolve
                // until the wrapper or stopResolve removes the entry.
                this.manager.resolveServices.put(this.listener, resolveService);
            }

        }
    }

    /**
     * Starts one record query per listener; the caller's listener is the map key, while the query
     * service reports to the InternalQueryListener wrapper.
     */
    private static class QueryTask implements Runnable {
        public final BonjourManager manager;
        public final BonjourServiceInfo info;
        public final BonjourManager.QueryListener listener;
        public final int queryType;

        public QueryTask(BonjourManager manager, BonjourManager.QueryListener listener, BonjourServiceInfo info, int queryType) {
            this.manager = manager;
            this.listener = listener;
            this.info = info;
            this.queryType = queryType;
        }

        @Override
        public final void run() {
            if (!this.manager.queryServices.containsKey(this.listener)) {
                BonjourQueryService queryService = new BonjourQueryService(this.manager.dnssd, this.info, this.queryType, this.manager.new InternalQueryListener(this.listener));
                Logger.info("Starting query service");
                // DNS record types: 1 = A, 16 = TXT, 28 = AAAA
                String recordType = queryService.queryType == 1?"ipv4":(queryService.queryType == 28?"ipv6":"txt");
                Object[] args = new Object[]{queryService.info, recordType};
                Logger.trace("Query service : %s - query : %s", args);

                try {
                    // The query targets info.hostName, not the service name, with flags 256 for
                    // TXT queries and 0 for every other type, and passes the requested queryType
                    // as the record type.
                    queryService.service = queryService.dnssd.queryRecord(queryService.queryType == 16?256:0, queryService.info.ifIndex, queryService.info.hostName, queryService.queryType, 1, queryService);
                } catch (DNSSDException error) {
                    // A synchronous failure goes through QueryErrorTask on the query service's
                    // queue, which calls queryFailed on the wrapper and so queues a StopQueryTask.
                    queryService.queue.dispatch(new BonjourQueryService.QueryErrorTask(queryService, error));
                }

                // Stored even after a failed start; the StopQueryTask queued by the failure
                // removes it again.
                this.manager.queryServices.put(this.listener, queryService);
            }

        }
    }

    /**
     * Stops the listener's query service and drops its entry; when the listener has no entry it
     * does nothing, so repeated stop requests have no further effect.
     */
    private static class StopQueryTask implements Runnable {
        public final BonjourManager manager;
        public final BonjourManager.QueryListener listener;

        public StopQueryTask(BonjourManager manager, BonjourManager.QueryListener listener) {
            this.manager = manager;
            this.listener = listener;
        }

        @Override
        public final void run() {
            if (this.manager.queryServices.containsKey(this.listener)) {
                this.manager.queryServices.get(this.listener).stop();
                this.manager.queryServices.remove(this.listener);
            }

        }
    }
}
