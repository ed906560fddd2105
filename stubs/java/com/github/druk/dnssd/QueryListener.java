// Stand-in for the DNS-SD API of the com.github.druk.dnssd library, which Maven Central does not
// serve; org.dallevan.dnssd implements it over JmDNS. Written from the app's callers.
package com.github.druk.dnssd;

public interface QueryListener extends BaseListener {
    /** One resource record answer: type and class as in DNS (1 = A, 16 = TXT, 28 = AAAA; class 1 = IN). */
    void queryAnswered(DNSSDService query, int flags, int ifIndex, String fullName, int rrtype, int rrclass, byte[] rdata, int ttl);
}
