// Stand-in for the DNS-SD API of the com.github.druk.dnssd library, which Maven Central does not
// serve; org.dallevan.dnssd implements it over JmDNS. Written from the app's callers.
package com.github.druk.dnssd;

/**
 * Entry point of DNS-SD: browse for services of a type, resolve one, query its records, register.
 * The engine is given by a subclass; {@link #onServiceStarting()} and {@link #onServiceStopped()}
 * let it count the operations that run.
 */
public abstract class DNSSD {
    /** libraryName names the engine (a native library in the original). */
    protected DNSSD(String libraryName) {
    }

    public abstract DNSSDRegistration register(int flags, int ifIndex, String serviceName, String regType, String domain,
            String host, int port, TXTRecord txtRecord, RegisterListener listener) throws DNSSDException;

    public abstract DNSSDService register(String serviceName, String regType, int port, RegisterListener listener) throws DNSSDException;

    public abstract DNSSDService browse(String regType, BrowseListener listener) throws DNSSDException;

    public abstract DNSSDService browse(int flags, int ifIndex, String regType, String domain, BrowseListener listener) throws DNSSDException;

    public abstract InternalDNSSDRecordRegistrar createRecordRegistrar(RegisterRecordListener listener) throws DNSSDException;

    public abstract DNSSDService queryRecord(int flags, int ifIndex, String fullName, int rrtype, int rrclass, QueryListener listener) throws DNSSDException;

    public abstract DNSSDService resolve(int flags, int ifIndex, String serviceName, String regType, String domain, ResolveListener listener) throws DNSSDException;

    /** Called before an operation starts. */
    public abstract void onServiceStarting();

    /** Called after an operation stopped. */
    public abstract void onServiceStopped();
}
