package com.dordatix.netcom.tcp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dordatix.netcom.NetcomChannel;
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
        return connect(new NetcomChannelTCP(device));
    }

    /** Runs the coordinator's ping and ECDH exchange over this channel and waits until the secure link is up. */
    public static NetcomService connect(NetcomChannel<?> channel) throws InterruptedException {
        final CountDownLatch connected = new CountDownLatch(1);
        NetcomService service = NetcomManager.connect(channel, new NetcomService.Listener() {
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

    /** After a test: drops the link, if one was made, and stops the station stand-in. */
    public static void close(NetcomService service, StationServer station) {
        if (service != null) {
            service.disconnect();
        }
        station.stop();
    }
}
