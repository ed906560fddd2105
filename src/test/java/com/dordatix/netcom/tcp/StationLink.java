package com.dordatix.netcom.tcp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dordatix.netcom.NetcomManager;
import com.dordatix.netcom.NetcomService;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.station.StationServer;

/**
 * Opens the app's netcom link to the station stand-in the way the install's connect step does once
 * the lookup has resolved it: a TCP channel to its address and port, the ping and the ECDH exchange.
 * For the install tests of other packages (the TCP channel is package-private).
 */
public final class StationLink {

    private StationLink() {
    }

    /** Connects and waits until the secure link is up. */
    public static NetcomService connect(StationServer station) throws InterruptedException {
        NetcomDeviceTCP device = new NetcomDeviceTCP("70:ee:50:00:00:01", "station", NetcomLookupTCP.DEFAULT_FLAGS);
        device.address = station.address();
        device.port = station.port();
        final CountDownLatch connected = new CountDownLatch(1);
        NetcomService service = NetcomManager.connect(new NetcomChannelTCP(device), new NetcomService.Listener() {
            public void onConnect() {
                connected.countDown();
            }

            public void onTimeout() {
            }

            public void onError(int error) {
            }

            public void onDisconnect() {
            }
        }, null);
        assertNotNull(service);
        assertTrue("secure link not ready", connected.await(20, TimeUnit.SECONDS));
        return service;
    }
}
