package com.dordatix.lib_netcom_bt.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dordatix.netcom.NetcomChannel;
import com.dordatix.netcom.NetcomDevice;
import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.NetcomService;
import com.dordatix.netcom.frames.NetcomWifiScanRequestFrame;
import com.dordatix.netcom.frames.NetcomWifiScanResponseFrame;
import com.dordatix.netcom.tcp.NetcomDeviceTCP;
import com.dordatix.netcom.tcp.StationLink;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.station.StationServer;

/**
 * Netcom over the Bluetooth iAP channel, without a radio: the app's BtIapChannel runs its
 * iAP stack over a Bluetooth link whose far end is the station's accessory side, here a socket to
 * the station stand-in that takes the netcom frame out of each iAP frame and puts each answer frame
 * back into one. The coordinator's ping, ECDH exchange and a Wi-Fi scan go through the iAP stack
 * both ways.
 * (Under Robolectric, as every test that loads the netcom native libraries: a JNI library loads
 * into one class loader of the JVM, here the Robolectric one.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetcomOverIapTest {

    /** The Bluetooth link to the station's accessory side. */
    static class Link extends NetcomChannel<NetcomDevice> {
        final StationServer station;
        final AtomicInteger iapFramesSent = new AtomicInteger();
        Socket socket;

        Link(NetcomDevice device, StationServer station) {
            super(device);
            this.station = station;
        }

        public void open() {
            try {
                socket = new Socket(station.address(), station.port());
            } catch (IOException e) {
                notifyError(-1);
                return;
            }
            Thread reader = new Thread(this::readStation, "iap-link");
            reader.setDaemon(true);
            reader.start();
            connected = true;
            listener.onConnected();
        }

        /** Each netcom frame of the station goes back in one iAP frame: length, sequence, frame. */
        private void readStation() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte[] header = new byte[4];
                    in.readFully(header);
                    int length = ((header[2] & 0xFF) << 8) | (header[3] & 0xFF);
                    byte[] frame = Arrays.copyOf(header, 4 + length);
                    in.readFully(frame, 4, length);
                    byte[] iap = new byte[4 + frame.length];
                    iap[0] = (byte) (frame.length >> 8);
                    iap[1] = (byte) frame.length;
                    System.arraycopy(frame, 0, iap, 4, frame.length);
                    notifyReceived(iap);
                }
            } catch (IOException e) {
                // link closed
            }
        }

        public void close() {
            connected = false;
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        /** An iAP frame of the app: its payload is the netcom frame for the station. */
        public boolean send(byte[] data) {
            iapFramesSent.incrementAndGet();
            int length = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
            try {
                OutputStream out = socket.getOutputStream();
                out.write(data, 4, length);
                out.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    private StationServer station;
    private NetcomService service;
    private BtIapChannel channel;

    @Before
    public void setUp() throws IOException {
        station = StationServer.start();
        station.addNetwork(new StationServer.Network("home", "00:11:22:33:44:55", "secret", 3, 2, 6, -48));
    }

    @After
    public void tearDown() {
        // The iAP stack is stopped before the next test uses the accessory-link library.
        if (channel != null) {
            channel.close();
        }
        if (service != null) {
            service.disconnect();
        }
        station.stop();
    }

    @Test
    public void theStationAnswersThroughTheIapStack() throws Exception {
        NetcomDevice device = new NetcomDeviceTCP("70:ee:50:00:00:01", "station", 0);
        Link link = new Link(device, station);
        channel = new BtIapChannel(device, link);
        service = StationLink.connect(channel);
        assertTrue(station.pings() > 0);

        final BlockingQueue<NetcomWifiScanResponseFrame> scans = new ArrayBlockingQueue<>(1);
        service.sendFrame(new NetcomWifiScanRequestFrame(new NetcomRequestFrame.Listener<NetcomWifiScanResponseFrame>() {
            public boolean onTimeout() {
                return false;
            }

            public void onResponse(NetcomWifiScanResponseFrame response) {
                scans.offer(response);
            }
        }));
        NetcomWifiScanResponseFrame scan = scans.poll(20, TimeUnit.SECONDS);
        assertNotNull("no scan answer over iAP", scan);
        assertEquals("home", scan.getScanResponse().get(0).getSSID());
        assertTrue(link.iapFramesSent.get() >= 3);
    }

    @Test
    public void closingTellsTheListenerOfTheDisconnectionOnce() throws Exception {
        NetcomDevice device = new NetcomDeviceTCP("70:ee:50:00:00:01", "station", 0);
        channel = new BtIapChannel(device, new Link(device, station));
        final CountDownLatch connected = new CountDownLatch(1);
        final AtomicInteger disconnects = new AtomicInteger();
        channel.listener = new NetcomChannel.Listener() {
            public void onConnected() {
                connected.countDown();
            }

            public void onError(int error) {
            }

            public void onReceived(byte[] frameData) {
            }

            public void onDisconnected() {
                disconnects.incrementAndGet();
            }
        };
        channel.open();
        assertTrue("the iAP stack did not start", connected.await(10, TimeUnit.SECONDS));

        channel.close();
        assertEquals(1, disconnects.get());
    }
}
