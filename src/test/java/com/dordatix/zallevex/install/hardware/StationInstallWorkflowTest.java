package com.dordatix.zallevex.install.hardware;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.dordatix.InstallRun;
import com.dordatix.api.error.RequestError;
import com.dordatix.device.DeviceClient;
import com.dordatix.device.impl.DeviceInstalledResponse;
import com.dordatix.device.impl.FirmwareInfo;
import com.dordatix.installer.android.listener.OnActivityListener;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.library.utils.Utils;
import com.dordatix.lib_netcom_bt.iap.BtIapKit;
import com.dordatix.netcom.NetcomService;
import com.dordatix.netcom.frames.ie.IeFactory;
import com.dordatix.netcom.tcp.StationLink;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.context.BaseContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import stubs.station.StationServer;

/**
 * Station install: the install section that HardwareWorkflowFactory builds, run against the
 * station stand-in once the link is up: MAC and secret read from the station, its challenge, the
 * device login with them, the firmware check, the install status, then the phone's country and time
 * zone stored on the station. A login the cloud refuses shows the install error and goes back to
 * the touch-station step, with nothing stored on the station.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StationInstallWorkflowTest {

    /** The device API as the cloud answers it for a station not installed yet. */
    static class Cloud implements DeviceClient {
        final List<String> logins = new CopyOnWriteArrayList<>();
        volatile boolean refuseLogin;

        public void rename(String deviceId, String secret, DeviceResponse<String> response) {
            logins.add(deviceId + " " + secret);
            if (refuseLogin) {
                response.onError(new RequestError("invalid_grant", null));
            } else {
                response.onSuccess("device-token");
            }
        }

        public void updateSetting(String deviceId, String secret, int version, DeviceResponse<String> response) {
            rename(deviceId, secret, response);
        }

        public void getFirmwareInfo(String firmware, String hardware, String bootloader, DeviceResponse<FirmwareInfo> response) {
            response.onSuccess(null); // up to date
        }

        public void checkInstalled(DeviceResponse<DeviceInstalledResponse> response) {
            response.onSuccess(new DeviceInstalledResponse() {
                public Boolean installed() {
                    return false;
                }

                public Boolean homeEmpty() {
                    return null;
                }

                public Boolean resetNextInstall() {
                    return false;
                }

                public Boolean hasAccessToHome() {
                    return null;
                }

                public Boolean doesSupportHome() {
                    return true;
                }
            });
        }

        public void fetchDevices(DeviceResponse response) {
        }

        public void resetDevice(DeviceResponse<Void> response) {
        }

        public void setLocation(String deviceId, Double lat, Double lng, DeviceResponse response) {
        }
    }

    /** The touch-station step: counts its runs and holds the workflow there after the first. */
    static class TouchStation extends Block {
        final CountDownLatch back = new CountDownLatch(1);
        int runs;

        public void execute() {
            if (++runs > 1) {
                back.countDown();
                return;
            }
            done();
        }
    }

    private StationServer station;
    private NetcomService service;
    private TimeZone timeZone;
    private final Cloud cloud = new Cloud();

    @Before
    public void setUp() throws Exception {
        InstallScreens.reset();
        timeZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        station = StationServer.start();
        service = StationLink.connect(station);
    }

    @After
    public void tearDown() {
        StationLink.close(service, station);
        TimeZone.setDefault(timeZone);
    }

    private BaseContext context(Application app) {
        BaseContext context = InstallRun.context(InstallScreens.viewManager());
        context.parameters.setValue(InstallerParameters.applicationContext, app);
        context.parameters.setValue(InstallerParameters.onActivityListeners, new ArrayList<OnActivityListener>());
        context.parameters.setValue(NetcomParameters.netcomService, service);
        context.parameters.setValue(RequestParameters.DEVICE_CLIENT_API, cloud);
        return context;
    }

    private Workflow install(Application app, TouchStation touch, Block end) {
        HardwareWorkflowFactory factory = new HardwareWorkflowFactory(new HardwareErrorWorkflowFactory(app), new BtIapKit(), new BtIapKit());
        Workflow touchStation = new Workflow();
        touchStation.label("LABEL_TOUCH_STATION");
        touchStation.append(touch);
        Workflow workflow = new Workflow();
        workflow.append(touchStation);
        workflow.append(factory.buildInstallWorkflow(new HardwareInstallRunnable(null, 0)));
        workflow.append(end);
        return workflow;
    }

    @Test
    public void configuresTheStationWithThePhonesCountryAndTimeZone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("be");
        BaseContext context = context(app);
        InstallScreens.End end = new InstallScreens.End();

        install(app, new TouchStation(), end).start(context);

        assertTrue("the install section did not end", InstallScreens.await(end.reached, 30));
        String secret = Utils.toHexString(station.ie(StationServer.IE_SECRET, 0));
        assertEquals("[70:ee:50:00:00:01 " + secret + "]", cloud.logins.toString());
        assertEquals("device-token", context.parameters.values.get(RequestParameters.DEVICE_API_TOKEN));
        assertEquals(200L, context.parameters.values.get(SharedParameters.netcomDeviceFirmwareVersion));
        assertArrayEquals("BE".getBytes(StandardCharsets.UTF_8), station.ie(IeFactory.IE_COUNTRY_INFO, 0));
        assertArrayEquals("Europe/Paris".getBytes(StandardCharsets.UTF_8), station.ie(IeFactory.IE_TIME_ZONE, 0));
        assertTrue(InstallScreens.installErrors.isEmpty());
    }

    @Test
    public void aLoginTheCloudRefusesShowsTheErrorAndGoesBackToTouchStation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cloud.refuseLogin = true;
        TouchStation touch = new TouchStation();
        InstallScreens.End end = new InstallScreens.End();

        install(app, touch, end).start(context(app));

        assertTrue("the install did not go back to touch station", InstallScreens.await(touch.back, 30));
        assertEquals(1, InstallScreens.installErrors.size());
        assertEquals(22, InstallScreens.installErrors.get(0).errorCode);
        assertFalse(end.reached.getCount() == 0);
        assertNull(station.ie(IeFactory.IE_COUNTRY_INFO, 0));
    }
}
