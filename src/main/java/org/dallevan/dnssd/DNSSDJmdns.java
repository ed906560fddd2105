/*
 * Implements DNS-SD browse, record query and resolve on top of a lazily created JmDNS instance,
 * wrapping each operation in an InternalDNSSDService around a JmdnsBrowseService,
 * JmdnsQueryService or JmdnsResolveService. Each operation builds its result inside a runnable on
 * a serial dispatch queue, the only place the JmDNS instance, multicast lock and service count are
 * touched. A started service calls onServiceStarting, which acquires the reference-counted Wi-Fi
 * multicast lock and raises the count; onServiceStopped reverses this and, at zero, closes JmDNS
 * so the next operation creates a new one. Registration methods throw.
 */
package org.dallevan.dnssd;

import android.content.Context;
import android.net.wifi.WifiManager;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.core.BasicStatusManager;
import ch.qos.logback.core.status.InfoStatus;

import com.github.druk.dnssd.BrowseListener;
import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDRegistration;
import com.github.druk.dnssd.DNSSDService;
import com.github.druk.dnssd.InternalDNSSDRecordRegistrar;
import com.github.druk.dnssd.InternalDNSSDService;
import com.github.druk.dnssd.QueryListener;
import com.github.druk.dnssd.RegisterListener;
import com.github.druk.dnssd.RegisterRecordListener;
import com.github.druk.dnssd.ResolveListener;
import com.github.druk.dnssd.TXTRecord;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.logger.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

import javax.jmdns.JmDNS;
import javax.jmdns.impl.JmDNSImpl;

import org.slf4j.LoggerFactory;

/**
 * DNSSD implementation that uses JmDNS and works on Android.
 */
public class DNSSDJmdns extends DNSSD {
	public final Context context;
	// Only access from queue
	public JmDNSImpl jmdns;
	public final DispatchQueue queue = new DispatchQueue("DNSSDJmdns", DispatchQueueType.Serial);
	// Only access from queue
	public WifiManager.MulticastLock multicastLock;
	/**
	 * Number of services started and not yet stopped; reaching zero in onServiceStopped tears down
	 * JmDNS. Changed only inside queue runnables.
	 */
	public int serviceCount;

	public DNSSDJmdns(Context context, boolean startJmDNS) {
		super("jdns_sd");

		this.context = context;

		// The flag only controls logging setup: it routes logback's root logger to Logcat with a
		// bare %msg pattern. JmDNS itself is created later, on first use, by getJmdns.
		if (startJmDNS) {
			LoggerContext lc = (ch.qos.logback.classic.LoggerContext) LoggerFactory.getILoggerFactory();
			BasicStatusManager sm = (BasicStatusManager) lc.getStatusManager();
			if (sm != null) {
				sm.add(new InfoStatus("Setting up default configuration.", lc));
			}
			{
				// Set up the Logcat appender
				PatternLayoutEncoder encoder = new PatternLayoutEncoder();
				encoder.setContext(lc);
				encoder.setPattern("%msg");
				encoder.start();

				LogcatAppender appender = new LogcatAppender();
				appender.setEncoder(null);
				appender.setContext(lc);
				appender.setName("logcat");
				appender.setEncoder(encoder);
				appender.start();

				ch.qos.logback.classic.Logger rootLogger = lc.getLogger("ROOT");
				rootLogger.addAppender(appender);
			}
		}
	}

    @Override
    public final DNSSDRegistration register(int flags, int ifIndex, String serviceName, String regType, String domain, String host, int port, TXTRecord txtRecord, RegisterListener listener) {
        // Service registration is not supported here; callers get UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public final DNSSDService register(String serviceName, String regType, int port, RegisterListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final DNSSDService browse(String regType, BrowseListener listener) {
		return browse(0, 0, regType, "local", listener);
	}
	
    @Override
    public final DNSSDService browse(int flags, int ifIndex, final String regType, final String domain, final BrowseListener browseListener) {
		// The one-element array lets the anonymous runnable hand back its result, since it may
		// only capture effectively final locals; it is read after executeSync returns and stays
		// null on every failure path.
		final DNSSDService[] service = new DNSSDService[1];
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				String[] regTypes = regType.split("\\.");
				// regType must have exactly two dot-separated labels: "_http._tcp" with domain
				// "local" becomes "_http._tcp.local.". A trailing dot is harmless because split
				// drops trailing empty strings.
				if (regTypes.length == 2) {
					String serviceType = regTypes[0] + "." + regTypes[1] + "." + domain + ".";
					JmDNS dns = getJmdns();
					// getJmdns returns null when JmDNS could not be created; the listener gets
					// -1337 and no service is started, so the count is not raised.
					if (dns == null) {
						if (browseListener != null)
							browseListener.operationFailed(null, -1337);
						return;
					}
					// Raises the service count and takes the multicast lock; each started service
					// needs one matching onServiceStopped.
					onServiceStarting();
					InternalDNSSDService serviceDevice = new InternalDNSSDService(DNSSDJmdns.this,
							new JmdnsBrowseService(dns, serviceType, browseListener));
					service[0] = serviceDevice;
				} else {
					if (browseListener != null)
						browseListener.operationFailed(null, -1337);
					service[0] = null;
				}
			}
		};

		queue.executeSync(runnable);
		return service[0];
	}
	
    @Override
    public final InternalDNSSDRecordRegistrar createRecordRegistrar(RegisterRecordListener listener) {
        throw new UnsupportedOperationException();
	}
	
    @Override
    public final DNSSDService queryRecord(final int flags, int ifIndex, final String fullname, final int rrtype, final int rrclass, final QueryListener queryListener) {
		final DNSSDService[] service = new DNSSDService[1];
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				String[] recordNameParts = fullname.split("\\.");
				// At least four labels are needed: the last three form the service type and the
				// rest, rejoined with dots, the service name. For "a.b._ipp._tcp.local" the type
				// is "_ipp._tcp.local." and the name "a.b".
				if (recordNameParts.length < 4) {
					if (queryListener != null) {
						queryListener.operationFailed(null, -1337);
					}
					service[0] = null;
				} else {
					// The last three name parts form the service type
					String serviceType = recordNameParts[recordNameParts.length - 3] + "." + recordNameParts[recordNameParts.length - 2] + "."
							+ recordNameParts[recordNameParts.length - 1] + ".";
					String[] serviceNameParts = Arrays.copyOfRange(recordNameParts, 0, recordNameParts.length - 3);
					StringBuilder serviceName = new StringBuilder();
					for (int i = 0; i < serviceNameParts.length; i++) {
						if (i != 0) {
							serviceName.append('.');
						}
						serviceName.append(serviceNameParts[i]);
					}
					// Bit 0x100 (256) marks a shared query, so flags 0x102 give true;
					// JmdnsQueryService turns it back into flags 256 in its answers.
					boolean sharedFlag = (flags & 0x100) == 256;
					JmDNS dns = getJmdns();
					if (dns == null) {
						if (queryListener != null) {
							queryListener.operationFailed(null, -1337);
						}
						return;
					}
					onServiceStarting();
					InternalDNSSDService serviceDevice = new InternalDNSSDService(DNSSDJmdns.this,
							new JmdnsQueryService(dns, serviceType, serviceName.toString(), rrtype, sharedFlag, queryListener));
					service[0] = serviceDevice;
				}
			}
		};

		queue.executeSync(runnable);
		return service[0];
	}
	
    @Override
    public final DNSSDService resolve(int flags, int ifIndex, final String serviceName, final String regType, final String domain, final ResolveListener resolver) {
		final DNSSDService[] service = new DNSSDService[1];
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				String[] regTypes = regType.split("\\.");
				// Same two-label rule and failure handling as browse; the service name goes
				// unchanged to JmdnsResolveService.
				if (regTypes.length == 2) {
					String serviceType = regTypes[0] + "." + regTypes[1] + "." + domain + ".";
					JmDNS dns = getJmdns();
					if (dns == null) {
						if (resolver != null)
							resolver.operationFailed(null, -1337);
						return;
					}
					onServiceStarting();
					InternalDNSSDService serviceDevice = new InternalDNSSDService(DNSSDJmdns.this,
							new JmdnsResolveService(dns, serviceType, serviceName, resolver));
					service[0] = serviceDevice;
				} else {
					if (resolver != null)
						resolver.operationFailed(null, -1337);
					service[0] = null;
				}
			}
		};

		queue.executeSync(runnable);

		return service[0];
	}
	
	/**
	 * Lazily creates JmDNS bound to the Wi-Fi interface's IPv4 address and caches it until
	 * onServiceStopped clears it; returns null when creation throws IOException.
	 */
	public final JmDNS getJmdns() {
		if (jmdns == null) {
			WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			InetAddress inetAddress = null;
			try {
				inetAddress = InetAddress.getLocalHost();
				int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
				// WifiManager gives the address as an int with the first octet in the lowest byte,
				// so 0x0101A8C0 becomes bytes 192, 168, 1, 1.
				byte[] bytes = new byte[] {(byte) (ipAddress & 0xff), (byte) (ipAddress >> 8 & 0xff), (byte) (ipAddress >> 16 & 0xff), (byte) (ipAddress >> 24 & 0xff)};
				inetAddress = InetAddress.getByAddress(bytes);
			} catch (UnknownHostException e) {
				Logger.error("getDeviceIpAddress Error: %s", e.getMessage());
			}
			try {
				Logger.debug("Init JmDNS : %s", inetAddress);
				Logger.debug("InetAddress.getLocalHost() = %s", InetAddress.getLocalHost().toString());
				jmdns = new JmDNSImpl(inetAddress, inetAddress.getHostName());
			} catch (IOException e) {
				Logger.exception(e);
			}
		}
		return jmdns;
	}

	@Override
	public final void onServiceStarting() {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// Created once and reused; the lock is reference-counted, so each acquire here
				// must be matched by one release in onServiceStopped.
				if (multicastLock == null) {
					WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
					// WifiManager may be null
					if (multicastLock == null && wifiManager != null) {
						Logger.debug("Init wifiMulticastLock");
						multicastLock = wifiManager.createMulticastLock("DNSSDEmbedded");
						multicastLock.setReferenceCounted(true);
					}
				}
				if (multicastLock != null) {
					Logger.debug("WifiMulticastLock acquire");
					try {
						multicastLock.acquire();
					} catch (UnsupportedOperationException e) {
						Logger.error("DNSSDJmdns could not acquire Wifi lock : too many already");
					}
				}
				Logger.debug("ServiceCount : %d", ++serviceCount);
			}
		};
		queue.executeSync(runnable);
	}

	@Override
	public final void onServiceStopped() {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				Logger.debug("ServiceCount : %d", --serviceCount);
				// Only the last stop tears down JmDNS; clearing the field makes the next getJmdns
				// build a fresh instance.
				if (serviceCount == 0) {
					JmDNS dns = getJmdns();
					if (dns != null) {
						dns.unregisterAllServices();
						try {
							dns.close();
						} catch (IOException e) {
							Logger.exception(e);
						}
						jmdns = null;
					}
				}

				if (multicastLock != null) {
					try {
						// Releases one reference per stopped service; an extra release throws and
						// is caught and logged.
						multicastLock.release();
					} catch (RuntimeException e) {
						Logger.error("DNSSDJmdns could not release Wifi lock : all released already");
					}
					Logger.debug("WifiMulticastLock release");
				}
			}
		};
		queue.executeSync(runnable);
	}
}
