// Stand-in for the DNS-SD API of the com.github.druk.dnssd library, which Maven Central does not
// serve; org.dallevan.dnssd implements it over JmDNS. Written from the app's callers.
package com.github.druk.dnssd;

/** Common part of every DNS-SD listener. */
public interface BaseListener {
    /** The operation failed with a DNS-SD error code; it will report nothing more. */
    void operationFailed(DNSSDService service, int errorCode);
}
