/*
 * Stores, under a given integer id, the part of the source name starting at an offset into the
 * private _names map of a jmDNS message input stream; offset 4 of "abc.local" stores "local".
 */
package mdns.support;

import java.util.function.BiConsumer;

import javax.jmdns.impl.DNSIncoming;

public final class NameSuffixCollector implements BiConsumer {
  public final DNSIncoming.MessageInputStream stream;
  public final String source;

  public NameSuffixCollector(DNSIncoming.MessageInputStream stream, String name) {
    this.stream = stream;
    source = name;
  }

  @Override
  public void accept(Object randomId, Object suffixOffset) {
    ((java.util.Map<Integer, String>) app.bridge.PrivateMembersKt.readPrivate(stream, "_names")).put((Integer) randomId, source.substring((Integer) suffixOffset));
  }
}
