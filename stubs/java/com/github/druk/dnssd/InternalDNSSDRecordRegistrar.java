// Stand-in for the DNS-SD API of the com.github.druk.dnssd library, which Maven Central does not
// serve; org.dallevan.dnssd implements it over JmDNS. Written from the app's callers.
package com.github.druk.dnssd;

/** Registers individual records; given by {@link DNSSD#createRecordRegistrar}. */
public abstract class InternalDNSSDRecordRegistrar implements DNSSDService {
}
