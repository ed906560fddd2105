package com.dordatix.netcom.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dordatix.netcom.NetcomChannel;
import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.NetcomService;
import com.dordatix.netcom.frames.NetcomWifiScanRequestFrame;
import com.dordatix.netcom.frames.NetcomWifiScanResponseFrame;
import com.dordatix.netcom.frames.WifiJoinRequestFrame;
import com.dordatix.netcom.frames.WifiJoinResponseFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.station.StationServer;

/**
 * Netcom over TCP: the app's coordinator connects to the station stand-in on loopback, runs the
 * ping and the ECDH exchange, then sends its Wi-Fi scan and join frames in secure frames; the
 * answers come back parsed into the app's response frames.
 * (Under Robolectric, as every test that loads the netcom native libraries: a JNI library loads
 * into one class loader of the JVM, here the Robolectric one.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetcomTcpStationTest {

    private StationServer station;
    private NetcomService service;

    @Before
    public void setUp() throws Exception {
        station = StationServer.start();
        station.addNetwork(new StationServer.Network("home", "00:11:22:33:44:55", "secret", 128, 2, 6, -48));
        station.addNetwork(new StationServer.Network("guest", "00:11:22:33:44:66", "", 0, 0, 11, -70));
    }

    @After
    public void tearDown() {
        StationLink.close(service, station);
    }

    private void connect() throws InterruptedException {
        service = StationLink.connect(station);
    }

    /** Sends a frame and waits for the parsed answer. */
    private <R> R exchange(NetcomRequestFrame<?> frame, BlockingQueue<R> answers) throws InterruptedException {
        service.sendFrame(frame);
        R answer = answers.poll(20, TimeUnit.SECONDS);
        assertNotNull("no answer to " + frame.getClass().getSimpleName(), answer);
        return answer;
    }

    private static <R> NetcomRequestFrame.Listener<R> into(final BlockingQueue<R> answers) {
        return new NetcomRequestFrame.Listener<R>() {
            public boolean onTimeout() {
                return false;
            }

            public void onResponse(R response) {
                answers.offer(response);
            }
        };
    }

    @Test
    public void scansAndJoinsWifiThroughTheStation() throws Exception {
        connect();

        BlockingQueue<NetcomWifiScanResponseFrame> scans = new ArrayBlockingQueue<>(1);
        NetcomWifiScanResponseFrame scan = exchange(new NetcomWifiScanRequestFrame(into(scans)), scans);
        assertEquals(NetcomWifiScanResponseFrame.Error.OK, scan.getErrorCode());
        assertEquals(2, scan.getScanResponse().size());
        assertEquals("home", scan.getScanResponse().get(0).getSSID());
        assertEquals(-48, scan.getScanResponse().get(0).getRssiSignalValue());
        assertEquals(128, scan.getScanResponse().get(0).getSecurityMode());

        BlockingQueue<WifiJoinResponseFrame> joins = new ArrayBlockingQueue<>(1);
        WifiJoinResponseFrame refused = exchange(new WifiJoinRequestFrame("home", "wrong", false, 3, into(joins)), joins);
        assertEquals(WifiJoinResponseFrame.JoinAck.WIFI_JOIN_BAD_PWD, refused.getAckEnumValue());

        WifiJoinResponseFrame joined = exchange(new WifiJoinRequestFrame("home", "secret", false, 3, into(joins)), joins);
        assertEquals(WifiJoinResponseFrame.JoinAck.WIFI_JOIN_OK, joined.getAckEnumValue());
        assertEquals("home", station.joinedSsid());
    }

    @Test
    public void aLinkResetByTheStationIsReportedOnceAndClosed() throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        NetcomDeviceTCP device = new NetcomDeviceTCP("70:ee:50:00:00:01", "station", NetcomLookupTCP.DEFAULT_FLAGS);
        device.address = server.getInetAddress();
        device.port = server.getLocalPort();
        NetcomChannelTCP channel = new NetcomChannelTCP(device);
        final AtomicInteger errors = new AtomicInteger();
        final CountDownLatch connected = new CountDownLatch(1);
        final CountDownLatch disconnected = new CountDownLatch(1);
        channel.listener = new NetcomChannel.Listener() {
            public void onConnected() {
                connected.countDown();
            }

            public void onError(int error) {
                errors.incrementAndGet();
            }

            public void onReceived(byte[] frameData) {
            }

            public void onDisconnected() {
                disconnected.countDown();
            }
        };
        channel.open();
        Socket stationSide = server.accept();
        assertTrue(connected.await(10, TimeUnit.SECONDS));

        stationSide.setSoLinger(true, 0);
        stationSide.close();
        server.close();

        assertTrue("the reset link was not closed", disconnected.await(10, TimeUnit.SECONDS));
        assertEquals(1, errors.get());
    }
}
