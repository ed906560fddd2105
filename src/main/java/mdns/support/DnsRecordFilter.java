/*
 * Predicate over jmDNS cache entries that returns true for entries to keep, meaning those not
 * matching both the configured record type and record class.
 */
package mdns.support;

import java.util.function.Predicate;

import javax.jmdns.impl.DNSCache;
import javax.jmdns.impl.DNSEntry;
import javax.jmdns.impl.constants.DNSRecordClass;
import javax.jmdns.impl.constants.DNSRecordType;

public final class DnsRecordFilter implements Predicate {
  public final DNSRecordType type;
  public final DNSRecordClass recordClass;

  public DnsRecordFilter(DNSRecordType type, DNSRecordClass recordClass) {
    this.type = type;
    this.recordClass = recordClass;
  }

  @Override
  public boolean test(Object dnsEntry) {
    final DNSEntry selector = (DNSEntry) dnsEntry;
    // True unless the type is equal and the class matches, so an entry of the same type but
    // another class passes.
    return !(selector.getRecordType().equals(type) && selector.matchRecordClass(recordClass));
  }
}
