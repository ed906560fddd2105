/*
 * Runnable that reports a DNS-SD resolve error to the owning resolve service's listener, passing
 * that service's info and the exception's error code.
 */
package com.dordatix.mdns;

import com.github.druk.dnssd.DNSSDException;

class BonjourResolveErrorTask implements Runnable {
    public final BonjourResolveService owner;
    public final DNSSDException error;

    public BonjourResolveErrorTask(final BonjourResolveService owner, final DNSSDException error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        owner.listener.resolveFailed(owner.serviceInfo, error.getErrorCode());
    }
}
