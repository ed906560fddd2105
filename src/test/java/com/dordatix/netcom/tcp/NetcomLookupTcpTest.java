package com.dordatix.netcom.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dordatix.mdns.BonjourManager;
import com.dordatix.netcom.NetcomDevice;
import com.dordatix.netcom.NetcomLookup;
import com.github.druk.dnssd.BrowseListener;
import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDRegistration;
import com.github.druk.dnssd.DNSSDService;
import com.github.druk.dnssd.InternalDNSSDRecordRegistrar;
import com.github.druk.dnssd.QueryListener;
import com.github.druk.dnssd.RegisterListener;
import com.github.druk.dnssd.RegisterRecordListener;
import com.github.druk.dnssd.ResolveListener;
import com.github.druk.dnssd.TXTRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The netcom lookup over TCP: through the app's Bonjour manager it browses
 * "_netcom._tcp.", resolves each station and reads its address, and reports only the station whose
 * mac_address TXT entry is the MAC the install looks for, with the address and port to connect to.
 * The local network is a DNS-SD stand-in answering for two stations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetcomLookupTcpTest {

    /** Two stations on the local network, as DNS-SD answers for them. */
    static class Network extends DNSSD {
        final Map<String, String[]> stations = new LinkedHashMap<>(); // name -> mac, port

        Network() {
            super("stand-in");
            stations.put("Neighbour station", new String[] {"70:ee:50:00:00:02", "5002"});
            stations.put("Station", new String[] {"70:ee:50:00:00:01", "5001"});
        }

        private static DNSSDService later(Runnable answer) {
            Thread t = new Thread(() -> {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ignored) {
                }
                answer.run();
            });
            t.setDaemon(true);
            t.start();
            return () -> {
            };
        }

        public DNSSDRegistration register(int flags, int ifIndex, String serviceName, String regType, String domain,
                String host, int port, TXTRecord txtRecord, RegisterListener listener) {
            throw new UnsupportedOperationException();
        }

        public DNSSDService register(String serviceName, String regType, int port, RegisterListener listener) {
            throw new UnsupportedOperationException();
        }

        public DNSSDService browse(String regType, BrowseListener listener) {
            return browse(0, 0, regType, "local.", listener);
        }

        public DNSSDService browse(int flags, int ifIndex, String regType, String domain, BrowseListener listener) {
            return later(() -> {
                if (regType.startsWith("_netcom._tcp")) {
                    for (String name : stations.keySet()) {
                        listener.serviceFound(null, 0, 0, name, regType, domain);
                    }
                }
            });
        }

        public InternalDNSSDRecordRegistrar createRecordRegistrar(RegisterRecordListener listener) {
            throw new UnsupportedOperationException();
        }

        public DNSSDService queryRecord(int flags, int ifIndex, String fullName, int rrtype, int rrclass, QueryListener listener) {
            return later(() -> listener.queryAnswered(null, 0, 0, fullName, rrtype, rrclass, new byte[] {127, 0, 0, 1}, 120));
        }

        public DNSSDService resolve(int flags, int ifIndex, String serviceName, String regType, String domain, ResolveListener listener) {
            String[] station = stations.get(serviceName);
            Map<String, String> txt = new LinkedHashMap<>();
            txt.put("mac_address", station[0]);
            txt.put("discriminator", station[0]);
            txt.put("auth_version", "1");
            return later(() -> listener.serviceResolved(null, 0, 0, serviceName, serviceName + ".local.", Integer.parseInt(station[1]), txt));
        }

        public void onServiceStarting() {
        }

        public void onServiceStopped() {
        }
    }

    @Test
    public void reportsOnlyTheStationWithTheWantedMac() throws Exception {
        final List<NetcomDevice> found = new CopyOnWriteArrayList<>();
        final CountDownLatch first = new CountDownLatch(1);
        NetcomLookupTCP lookup = new NetcomLookupTCP(new BonjourManager(new Network()), null, "70:ee:50:00:00:01", null,
                new NetcomLookup.Listener() {
                    public void onError(int errorCode) {
                    }

                    public void onResults(java.util.Set<NetcomDevice> devices) {
                        found.addAll(devices);
                        first.countDown();
                    }
                });

        lookup.start();

        assertTrue("the station was not reported", first.await(10, TimeUnit.SECONDS));
        Thread.sleep(500); // the neighbour's answer has come too by now
        lookup.stop();
        assertEquals(1, found.size());
        NetcomDeviceTCP station = (NetcomDeviceTCP) found.get(0);
        assertEquals(5001, station.port);
        assertEquals("127.0.0.1", station.address.getHostAddress());
    }
}
