// Stand-in for the DNS-SD API of the com.github.druk.dnssd library, which Maven Central does not
// serve; org.dallevan.dnssd implements it over JmDNS. Written from the app's callers.
package com.github.druk.dnssd;

/**
 * Wraps one running operation of a {@link DNSSD}: stopping it stops the operation once, then tells
 * the DNSSD that one service fewer runs ({@link DNSSD#onServiceStopped()}).
 */
public class InternalDNSSDService implements DNSSDService {
    private final DNSSD dnssd;
    private final DNSSDService operation;
    private boolean stopped;

    public InternalDNSSDService(DNSSD dnssd, DNSSDService operation) {
        this.dnssd = dnssd;
        this.operation = operation;
    }

    @Override
    public void stop() {
        synchronized (this) {
            if (stopped) {
                return;
            }
            stopped = true;
        }
        try {
            operation.stop();
        } finally {
            dnssd.onServiceStopped();
        }
    }
}
