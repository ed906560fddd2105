// Stand-in for the DNS-SD API of the com.github.druk.dnssd library, which Maven Central does not
// serve; org.dallevan.dnssd implements it over JmDNS. Written from the app's callers.
package com.github.druk.dnssd;

public interface RegisterListener extends BaseListener {
    void serviceRegistered(DNSSDRegistration registration, int flags, String serviceName, String regType, String domain);
}
