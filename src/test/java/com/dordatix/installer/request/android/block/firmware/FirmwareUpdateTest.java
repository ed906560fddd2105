package com.dordatix.installer.request.android.block.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dordatix.InstallRun;
import com.dordatix.InstallRun.End;
import com.dordatix.api.error.RequestError;
import com.dordatix.device.DeviceClient;
import com.dordatix.device.impl.DeviceInstalledResponse;
import com.dordatix.device.impl.FirmwareInfo;
import com.dordatix.installer.base.ui.BlockViewManager;
import com.dordatix.installer.block.pelberio.PelbeRioBlockView;
import com.dordatix.installer.block.pelberio.error.PelbeRioError;
import com.dordatix.installer.block.pelberio.error.ShowPelbeRioError;
import com.dordatix.installer.block.utils.Pass;
import com.dordatix.installer.netcom.android.block.firmware.SendFirmware;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.interruption.exception.PelbeRioException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.netcom.NetcomService;
import com.dordatix.netcom.tcp.StationLink;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.context.BaseContext;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import stubs.station.StationServer;

/**
 * Firmware update during a station install, the three steps as the install workflow joins
 * them: the cloud is asked for a firmware for the station's versions, the image is downloaded from
 * the URL it gives and sent to the station stand-in. A station that is up to date gets nothing; an
 * image that cannot be downloaded fails the install with its error and sends nothing.
 * (Under Robolectric, as every test that loads the netcom native libraries: a JNI library loads
 * into one class loader of the JVM, here the Robolectric one.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FirmwareUpdateTest {

    /** The cloud's firmware lookup: the URL of a newer image, or none. */
    static class Cloud implements DeviceClient {
        final List<String> asked = new CopyOnWriteArrayList<>();
        volatile String firmwareUrl;

        public void getFirmwareInfo(String firmware, String hardware, String bootloader, DeviceResponse<FirmwareInfo> response) {
            asked.add(firmware + "/" + hardware + "/" + bootloader);
            final String url = firmwareUrl;
            response.onSuccess(url == null ? null : new FirmwareInfo() {
                public String getFwUrl() {
                    return url;
                }
            });
        }

        public void checkInstalled(DeviceResponse<DeviceInstalledResponse> response) {
        }

        public void fetchDevices(DeviceResponse response) {
        }

        public void updateSetting(String deviceId, String command, int value, DeviceResponse<String> response) {
        }

        public void resetDevice(DeviceResponse<Void> response) {
        }

        public void rename(String deviceId, String newName, DeviceResponse<String> response) {
        }

        public void setLocation(String deviceId, Double lat, Double lng, DeviceResponse response) {
        }
    }

    private final byte[] image = new byte[3000];
    private final Cloud cloud = new Cloud();
    private HttpServer files;
    private String base;
    private StationServer station;
    private NetcomService service;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i * 7);
        }
        files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/fw/station-201.bin", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        });
        files.start();
        base = "http://127.0.0.1:" + files.getAddress().getPort();
        station = StationServer.start();
        service = StationLink.connect(station);
    }

    @After
    public void tearDown() {
        StationLink.close(service, station);
        files.stop(0);
    }

    private BaseContext context() {
        BlockViewManager manager = new InstallRun.DirectViewManager();
        manager.registerView(PelbeRioBlockView.class, InstallRun.Progress.class);
        BaseContext context = InstallRun.context(manager);
        context.parameters.setValue(NetcomParameters.netcomService, service);
        context.parameters.setValue(RequestParameters.DEVICE_CLIENT_API, cloud);
        // What the station's challenge gave.
        context.parameters.setValue(SharedParameters.netcomDeviceFirmwareVersion, 200L);
        context.parameters.setValue(SharedParameters.netcomDeviceHardwareVersion, 3);
        return context;
    }

    /** The update step as HardwareWorkflowFactory.buildInstallWorkflow joins it. */
    private static Workflow update(Block end) {
        SendFirmware send = new SendFirmware();
        send.maxRetryCount = 0;
        IsFirmwareUpdateNeeded check = new IsFirmwareUpdateNeeded();
        check.addBranch(true, new Workflow().append(new DownloadFirmware()).append(send));
        check.addBranch(false, new Pass());
        return new Workflow().append(check).append(end);
    }

    @Test
    public void aNewerFirmwareIsDownloadedAndSentToTheStation() throws Exception {
        cloud.firmwareUrl = base + "/fw/station-201.bin";
        End end = new End();

        update(end).start(context());

        assertTrue("the update did not end", end.reached.await(30, TimeUnit.SECONDS));
        assertEquals("[200/3/null]", cloud.asked.toString());
        assertEquals(image.length, station.firmwareBytesReceived());
    }

    @Test
    public void aStationUpToDateGetsNoFirmware() throws Exception {
        End end = new End();

        update(end).start(context());

        assertTrue("the check did not end", end.reached.await(30, TimeUnit.SECONDS));
        assertEquals(0, station.firmwareBytesReceived());
    }

    @Test
    public void anImageThatCannotBeDownloadedFailsTheInstall() throws Exception {
        cloud.firmwareUrl = base + "/fw/missing.bin";
        End failed = new End();
        End end = new End();
        BaseContext context = context();
        Workflow workflow = new Workflow();
        workflow.watch(PelbeRioException.class, new Workflow().append(failed));
        workflow.append(update(end));

        workflow.start(context);

        assertTrue("the failed download was not reported", failed.reached.await(30, TimeUnit.SECONDS));
        assertEquals(23, ((PelbeRioError) context.parameters.values.get(ShowPelbeRioError.errorParameter)).errorCode);
        assertEquals(0, station.firmwareBytesReceived());
        assertEquals(1, end.reached.getCount());
    }
}
