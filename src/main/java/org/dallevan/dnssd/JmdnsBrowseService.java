/*
 * Adapts JmDNS service events for one service type to a BrowseListener: the constructor subscribes
 * to the type and stop unsubscribes. Added and removed events are forwarded as serviceFound and
 * serviceLost with flags and interface index 0; resolved events are only logged.
 */
package org.dallevan.dnssd;

import com.github.druk.dnssd.BrowseListener;
import com.dordatix.logger.Logger;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

public class JmdnsBrowseService extends JmdnsService implements ServiceListener {
	public final BrowseListener listener;

	public JmdnsBrowseService(JmDNS dns, String serviceType, BrowseListener listener) {
		super(dns, serviceType);
		this.listener = listener;
		// Subscribes immediately, so events can arrive as soon as the object exists.
		dns.addServiceListener(serviceType, this);

	}

	// Service removed
	@Override
	public final void serviceRemoved(ServiceEvent event) {
		Logger.debug("serviceRemoved; %s", event);
		if (listener != null) {
			Logger.debug("serviceRemoved; %s", event);
			ServiceInfo serviceInfo = event.getInfo();
			String serviceName = serviceInfo.getName();
			// Builds a type string from application and protocol, e.g. "http" and "tcp" give
			// "_http._tcp.", and passes it ahead of the domain from getDomain().
			String serviceDomain = "_" + serviceInfo.getApplication() + "._" + serviceInfo.getProtocol() + ".";
			String serviceFullType = serviceInfo.getDomain();
			int interfaceIndex = 0;
			listener.serviceLost(this, 0, interfaceIndex, serviceName, serviceDomain, serviceFullType);
		}
	}

	// Service added
	@Override
	public final void serviceAdded(ServiceEvent event) {
		Logger.debug("serviceAdded; %s", event);
		// Added events whose type differs from serviceType are dropped; removed events above are
		// forwarded without this check.
		if (listener != null && event.getType().equals(serviceType)) {
			Logger.debug("serviceAdded; %s", event);
			ServiceInfo serviceInfo = event.getInfo();
			String serviceName = serviceInfo.getName();
			String serviceDomain = "_" + serviceInfo.getApplication() + "._" + serviceInfo.getProtocol() + ".";
			String serviceFullType = serviceInfo.getDomain();
			int interfaceIndex = 0;
			listener.serviceFound(this, 0, interfaceIndex, serviceName, serviceDomain, serviceFullType);
		}
	}

	// Service resolved
	@Override
	public final void serviceResolved(ServiceEvent event) {
		Logger.debug("serviceResolved; %s", event);
	}

	@Override
	public final void stop() {
		Logger.debug("Stopping discovery for: %s", serviceType);
		dns.removeServiceListener(serviceType, this);
	}
}
