package org.dallevan.dnssd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dordatix.mdns.BonjourManager;
import com.dordatix.mdns.BonjourModule;
import com.dordatix.mdns.BonjourServiceInfo;
import com.dordatix.runtimeconfig.ui.RuntimeConfigImpl;

import com.github.druk.dnssd.BrowseListener;
import com.github.druk.dnssd.DNSSDService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

/**
 * mDNS discovery and resolve: the Bonjour manager the app builds (over DNSSDJmdns, bound to the
 * phone's Wi-Fi address, here the loopback one) finds a station that advertises its netcom
 * service, and resolves it to its host and port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MdnsDiscoveryJobTest {

    private static final String TYPE = "_netcom._tcp";

    private JmDNS station;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(loopback);
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        // The station stand-in: a responder on the same address advertising its netcom service.
        station = JmDNS.create(loopback, "station");
        station.registerService(ServiceInfo.create(TYPE + ".local.", "Station-1", 5001,
                0, 0, Collections.singletonMap("mac", "70:ee:50:00:00:01")));
    }

    @After
    public void tearDown() throws Exception {
        station.close();
    }

    @Test
    public void theAppFindsTheStationAndResolvesItsPort() throws Exception {
        BonjourManager manager = new BonjourModule().provideBonjourManager(context, new RuntimeConfigImpl(context));
        final AtomicReference<BonjourServiceInfo> found = new AtomicReference<>();
        final CountDownLatch foundLatch = new CountDownLatch(1);
        BonjourManager.DiscoveryListener discovery = new BonjourManager.DiscoveryListener() {
            @Override public void onDiscoveryStarted(String serviceType) { }
            @Override public void onDiscoveryStopped(String serviceType) { }
            @Override public void onStartDiscoveryFailed(String serviceType, int errorCode) { }
            @Override public void serviceLost(BonjourServiceInfo serviceInfo) { }

            @Override
            public void serviceFound(BonjourServiceInfo serviceInfo, boolean moreComing) {
                if (found.compareAndSet(null, serviceInfo)) {
                    foundLatch.countDown();
                }
            }
        };
        manager.startDiscovery(TYPE, discovery);
        assertTrue("the station was not found", foundLatch.await(15, TimeUnit.SECONDS));
        assertEquals("Station-1", found.get().serviceName);
        manager.stopDiscovery(discovery);

        final AtomicReference<BonjourServiceInfo> resolved = new AtomicReference<>();
        final CountDownLatch resolvedLatch = new CountDownLatch(1);
        manager.resolve(found.get(), new BonjourManager.ResolveListener() {
            @Override
            public void resolved(BonjourServiceInfo serviceInfo) {
                resolved.set(serviceInfo);
                resolvedLatch.countDown();
            }

            @Override
            public void resolveFailed(BonjourServiceInfo serviceInfo, int errorCode) {
                resolvedLatch.countDown();
            }
        });
        assertTrue("no answer to the resolve", resolvedLatch.await(15, TimeUnit.SECONDS));
        assertNotNull("the resolve failed", resolved.get());
        assertEquals(5001, resolved.get().port);
        assertEquals(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), resolved.get().addressV4);
    }

    @Test
    public void aMalformedTypeFailsTheBrowseAtOnce() {
        DNSSDJmdns dnssd = new DNSSDJmdns(context, false);
        final AtomicInteger error = new AtomicInteger();
        DNSSDService service = dnssd.browse("_netcom._tcp.local", new BrowseListener() {
            @Override public void serviceFound(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain) { }
            @Override public void serviceLost(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain) { }

            @Override
            public void operationFailed(DNSSDService failed, int errorCode) {
                error.set(errorCode);
            }
        });
        assertNull(service);
        assertEquals(-1337, error.get());
        // No responder was started for it.
        assertEquals(0, dnssd.serviceCount);
    }
}
