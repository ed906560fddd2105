/*
 * Holds the JmDNS instance and service type that each browse, query and resolve service subscribes
 * to.
 */
package org.dallevan.dnssd;

import com.github.druk.dnssd.DNSSDService;

import javax.jmdns.JmDNS;

public abstract class JmdnsService implements DNSSDService {
	public final JmDNS dns;
	public final String serviceType;

	public JmdnsService(JmDNS dns, String serviceType) {
		this.dns = dns;
		this.serviceType = serviceType;
	}
}
