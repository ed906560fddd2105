/*
 * Predicate that accepts a jmDNS question only when isUnique() reports it as unique.
 */
package mdns.support;

import java.util.function.Predicate;

import javax.jmdns.impl.DNSQuestion;

public final class UnicastQuestionFilter implements Predicate {
  @Override
  public boolean test(Object question) {
    DNSQuestion actual = (DNSQuestion) question;
    return actual.isUnique();
  }
}
