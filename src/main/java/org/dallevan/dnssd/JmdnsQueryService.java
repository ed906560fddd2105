/*
 * Answers a single DNS record query from JmDNS service resolutions. The constructor subscribes to
 * the service type, then asks JmDNS on the default dispatch queue to resolve the named service;
 * each resolved event for that name is reported to the QueryListener until stop sets stopped and
 * unsubscribes.
 */
package org.dallevan.dnssd;

import com.github.druk.dnssd.QueryListener;
import com.dordatix.dispatch.Dispatch;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

public class JmdnsQueryService extends JmdnsService implements ServiceListener {
	public final QueryListener listener;
	public final String recordName;
	public final int recordType;
	public final boolean sharedFlag;
	/**
	 * Set by stop so that resolved events still in flight are ignored.
	 */
	public boolean stopped;

	public JmdnsQueryService(JmDNS dns, String serviceType, String recordName, int recordType, boolean sharedFlag, QueryListener listener) {
		super(dns, serviceType);
		this.listener = listener;
		this.recordName = recordName;
		this.recordType = recordType;
		this.sharedFlag = sharedFlag;
		// Subscribing before the request is queued lets the resolution it triggers reach
		// serviceResolved.
		dns.addServiceListener(serviceType, this);
		Dispatch.defaultQueue.execute(new ServiceInfoRequest(dns, serviceType, recordName, sharedFlag));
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
		if (!stopped && listener != null) {
			ServiceInfo serviceInfo = event.getInfo();
			// Only the service named in the query is answered; events for other instances of the
			// type are ignored.
			if (serviceInfo.getName().equals(recordName)) {

				Map<String, String> txtMap = new HashMap<String, String>();
				for (Enumeration<String> txtNames = serviceInfo.getPropertyNames(); txtNames.hasMoreElements();) {
					String txtName = txtNames.nextElement();
					String txtRecord = serviceInfo.getPropertyString(txtName);
					txtMap.put(txtName, txtRecord);
				}

				// Restores the 0x100 shared bit that queryRecord decoded from the caller's flags.
				int flags = sharedFlag ? 256 : 0;
				int ifIndex = 0;
				String fullname = serviceInfo.getName();
				int rrtype = recordType;
				// Class 1 is the DNS IN class.
				int rrclass = 1;
				byte[] rdata;
				// Type 1 (A) answers with the IPv4 address bytes and 28 (AAAA) with the IPv6
				// bytes; every other type gets the raw TXT record bytes.
				if (recordType == 1) {
					rdata = serviceInfo.getInet4Address().getAddress();
				} else if (recordType == 28) {
					rdata = serviceInfo.getInet6Address().getAddress();
				} else {
					rdata = serviceInfo.getTextBytes();
				}
				int ttl = 0;
				listener.queryAnswered(this, flags, ifIndex, fullname, rrtype, rrclass, rdata, ttl);
			}
		}
	}

	@Override
	public final void stop() {
		stopped = true;
		dns.removeServiceListener(serviceType, this);
	}

	/**
	 * Forwards the constructor's JmDNS, service type, record name and shared flag
	 * to requestServiceInfo unchanged.
	 */
	private static class ServiceInfoRequest implements Runnable {
		public final JmDNS dns;
		public final String serviceType;
		public final String recordName;
		public final boolean sharedFlag;

		public ServiceInfoRequest(JmDNS dns, String serviceType, String recordName, boolean sharedFlag) {
			this.dns = dns;
			this.serviceType = serviceType;
			this.recordName = recordName;
			this.sharedFlag = sharedFlag;
		}

		@Override
		public final void run() {
			this.dns.requestServiceInfo(this.serviceType, this.recordName, this.sharedFlag);
		}
	}
}
