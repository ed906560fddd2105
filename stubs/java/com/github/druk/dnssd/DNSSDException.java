// Stand-in for the DNS-SD API of the com.github.druk.dnssd library, which Maven Central does not
// serve; org.dallevan.dnssd implements it over JmDNS. Written from the app's callers.
package com.github.druk.dnssd;

/** A DNS-SD call that could not start, with its DNS-SD error code. */
public class DNSSDException extends Exception {
    private final int errorCode;

    public DNSSDException(int errorCode) {
        super("DNS-SD error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
