package com.dordatix.netcom.tcp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dordatix.InstallRun;
import com.dordatix.InstallRun.End;
import com.dordatix.installer.base.ui.BlockViewManager;
import com.dordatix.installer.block.pelberio.PelbeRioBlockView;
import com.dordatix.installer.block.pelberio.PelbeRioListener;
import com.dordatix.installer.block.pelberio.PelbeRioStep;
import com.dordatix.installer.block.pelberio.error.PelbeRioError;
import com.dordatix.installer.netcom.android.block.firmware.SendFirmware;
import com.dordatix.installer.netcom.android.block.ieget.NetcomGetMac;
import com.dordatix.installer.netcom.android.block.ieget.NetcomGetSecret;
import com.dordatix.installer.netcom.android.block.setie.NetcomSetCountryInfo;
import com.dordatix.installer.netcom.android.block.setie.NetcomSetTimeZone;
import com.dordatix.installer.netcom.android.interruption.exception.NetcomInstallException;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.library.utils.Utils;
import com.dordatix.netcom.NetcomService;
import com.dordatix.netcom.frames.ie.IeFactory;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.context.BaseContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import stubs.station.StationServer;

/**
 * The station install's configuration steps, run by the workflow engine against the station
 * stand-in over netcom TCP: the MAC address and secret are read from the station's information
 * elements, the country and time zone are stored on it, and the firmware is sent to it in data
 * frames with its progress shown.
 * (Under Robolectric, as every test that loads the netcom native libraries: a JNI library loads
 * into one class loader of the JVM, here the Robolectric one.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetcomInstallBlocksTest {

    /** The install progress screen, recording what the blocks show. */
    public static class RecordingProgressView implements PelbeRioBlockView {
        static final List<Integer> progress = new CopyOnWriteArrayList<>();
        static final List<String> steps = new CopyOnWriteArrayList<>();

        public boolean isVisible() {
            return true;
        }

        public void showError(PelbeRioError error) {
        }

        public void setProgress(int value) {
            progress.add(value);
        }

        public void setCount(Integer count) {
        }

        public void showStep(PelbeRioStep step) {
            steps.add(step.getStepName());
        }

        public void showFinished() {
        }

        public void registerInstallListener(PelbeRioListener listener) {
        }
    }

    private StationServer station;
    private NetcomService service;

    @Before
    public void setUp() throws Exception {
        station = StationServer.start();
        service = StationLink.connect(station);
        RecordingProgressView.progress.clear();
        RecordingProgressView.steps.clear();
    }

    @After
    public void tearDown() {
        StationLink.close(service, station);
    }

    private BaseContext context() {
        BlockViewManager manager = new InstallRun.DirectViewManager();
        manager.registerView(PelbeRioBlockView.class, RecordingProgressView.class);
        BaseContext context = InstallRun.context(manager);
        context.parameters.setValue(NetcomParameters.netcomService, service);
        return context;
    }

    @Test
    public void configuresTheStationAndSendsItsFirmware() throws Exception {
        byte[] firmware = new byte[5000];
        for (int i = 0; i < firmware.length; i++) {
            firmware[i] = (byte) i;
        }
        BaseContext context = context();
        context.parameters.setValue(SharedParameters.ieCountryInfo, "FR");
        context.parameters.setValue(SharedParameters.ieTimeZone, "Europe/Paris");
        context.parameters.setValue((com.dordatix.workflow.parameters.BlockParameter) SharedParameters.dordatixDeviceFirmware, firmware);

        End end = new End();
        Workflow workflow = new Workflow();
        workflow.append(new NetcomGetMac());
        workflow.append(new NetcomGetSecret());
        workflow.append(new NetcomSetCountryInfo());
        workflow.append(new NetcomSetTimeZone());
        workflow.append(new SendFirmware());
        workflow.append(end);
        workflow.start(context);

        assertTrue("the install steps did not end", end.reached.await(30, TimeUnit.SECONDS));
        assertEquals("70:ee:50:00:00:01", context.parameters.values.get(SharedParameters.deviceMacAddress));
        assertEquals(Utils.toHexString(station.ie(StationServer.IE_SECRET, 0)),
                context.parameters.values.get(SharedParameters.netcomDeviceSecret));
        assertArrayEquals("FR".getBytes(StandardCharsets.UTF_8), station.ie(IeFactory.IE_COUNTRY_INFO, 0));
        assertArrayEquals("Europe/Paris".getBytes(StandardCharsets.UTF_8), station.ie(IeFactory.IE_TIME_ZONE, 0));
        assertEquals(firmware.length, station.firmwareBytesReceived());
        // The image goes in several frames, each acknowledged before the next.
        assertTrue(RecordingProgressView.progress.size() > 2);
        assertEquals(Integer.valueOf(100), RecordingProgressView.progress.get(RecordingProgressView.progress.size() - 1));
        assertTrue(RecordingProgressView.steps.contains("NETCOM_GET_MAC"));
    }

    @Test
    public void aStationWithoutSecretFailsTheInstall() throws Exception {
        station.setElement(StationServer.IE_SECRET, new byte[0]);
        BaseContext context = context();

        End failed = new End();
        Workflow workflow = new Workflow();
        workflow.watch(NetcomInstallException.class, new Workflow().append(failed));
        workflow.append(new NetcomGetSecret());
        workflow.start(context);

        assertTrue("the missing secret was not reported", failed.reached.await(30, TimeUnit.SECONDS));
        assertNull(context.parameters.values.get(SharedParameters.netcomDeviceSecret));
    }
}
