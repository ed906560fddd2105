package org.dallevan.dnssd;

import com.github.druk.dnssd.ResolveListener;
import com.dordatix.dispatch.Dispatch;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

/**
 * Resolves one service instance by name. Only resolved events whose name equals recordName reach
 * the listener, with flags and interface set to 0.
 */
public class JmdnsResolveService extends JmdnsService implements ServiceListener {
	public final ResolveListener listener;
	public final String recordName;
	public boolean stopped;

	public JmdnsResolveService(JmDNS dns, String serviceType, String recordName, ResolveListener listener) {
		super(dns, serviceType);
		this.listener = listener;
		this.recordName = recordName;
		dns.addServiceListener(serviceType, this);
		Dispatch.defaultQueue.execute(new ServiceInfoRequest(dns, serviceType, recordName));
	}

	@Override
	public final void serviceRemoved(ServiceEvent event) {
	}

	@Override
	public final void serviceAdded(ServiceEvent event) {
	}

	// Service resolved
	@Override
	public final void serviceResolved(ServiceEvent event) {
		// stop sets this flag, so events handled afterwards are dropped.
		if (!stopped && listener != null) {
			ServiceInfo serviceInfo = event.getInfo();
			// JmDNS reports the service once before its TXT record has come (empty), then again with it.
			if (serviceInfo.getName().equals(recordName) && serviceInfo.getPropertyNames().hasMoreElements()) {

				// TXT entries are copied key by key into the map passed to serviceResolved.
				Map<String, String> txtMap = new HashMap<String, String>();
				for (Enumeration<String> txtNames = serviceInfo.getPropertyNames(); txtNames.hasMoreElements();) {
					String txtName = txtNames.nextElement();
					String txtRecord = serviceInfo.getPropertyString(txtName);
					txtMap.put(txtName, txtRecord);
				}

				int flags = 0;
				int ifIndex = 0;
				String fullname = serviceInfo.getName();
				// The host target is the service's qualified name: queryRecord looks the address up
				// by service name and type, which a bare host name ("host.local.") does not carry.
				String hosttarget = serviceInfo.getQualifiedName();
				int port = serviceInfo.getPort();
				listener.serviceResolved(this, flags, ifIndex, fullname, hosttarget, port, txtMap);
			}
		}
	}

	@Override
	public final void stop() {
		stopped = true;
		dns.removeServiceListener(serviceType, this);
	}

	/**
	 * Forwards the constructor's JmDNS, service type and record name to
	 * requestServiceInfo unchanged.
	 */
	private static class ServiceInfoRequest implements Runnable {
		public final JmDNS dns;
		public final String serviceType;
		public final String recordName;

		public ServiceInfoRequest(JmDNS dns, String serviceType, String recordName) {
			this.dns = dns;
			this.serviceType = serviceType;
			this.recordName = recordName;
		}

		@Override
		public final void run() {
			this.dns.requestServiceInfo(this.serviceType, this.recordName);
		}
	}
}
