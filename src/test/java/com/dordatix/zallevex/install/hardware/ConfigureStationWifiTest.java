package com.dordatix.zallevex.install.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.Html;

import com.dordatix.InstallRun;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.lib_netcom_bt.iap.BtIapKit;
import com.dordatix.netcom.NetcomService;
import com.dordatix.netcom.frames.ie.IeFactory;
import com.dordatix.netcom.frames.ie.Wifi;
import com.dordatix.netcom.tcp.StationLink;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.context.BaseContext;
import com.dordatix.zallevex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import stubs.station.StationFrames;
import stubs.station.StationServer;

/**
 * Changing a station's Wi-Fi: the network check the Wi-Fi configuration screen runs
 * (HardwareWorkflowFactory.buildNetworkCheckWorkflow) against the station stand-in. The station's
 * stored network is read and checked; the user chooses to reset it, picks another network from the
 * station's scan and types its password; the station joins it, gets an address, passes the network
 * check and stores the new network (a wrong password is in the install's job test); a scan the
 * station fails shows its error and scans again; keeping the stored network leaves it as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigureStationWifiTest {

    private StationServer station;
    private NetcomService service;
    private Application app;

    @Before
    public void setUp() throws Exception {
        InstallScreens.reset();
        app = RuntimeEnvironment.getApplication();
        station = StationServer.start();
        station.addNetwork(new StationServer.Network("home", "00:11:22:33:44:55", "secret", 3, 2, 6, -48));
        station.addNetwork(new StationServer.Network("office", "00:11:22:33:44:66", "office-pass", 3, 2, 11, -60));
        // The network the station was installed on.
        station.setElement(StationServer.IE_NETWORK, StationFrames.items("home", "secret", (byte) 3, (byte) 2));
        service = StationLink.connect(station);
    }

    @After
    public void tearDown() {
        StationLink.close(service, station);
    }

    /** Runs the network check to its end. */
    private void runNetworkCheck() throws InterruptedException {
        HardwareWorkflowFactory factory = new HardwareWorkflowFactory(new HardwareErrorWorkflowFactory(app), new BtIapKit(), new BtIapKit());
        BaseContext context = InstallRun.context(InstallScreens.viewManager());
        context.parameters.setValue(NetcomParameters.netcomService, service);
        InstallScreens.End end = new InstallScreens.End();
        Workflow workflow = new Workflow();
        workflow.append(factory.buildNetworkCheckWorkflow());
        workflow.append(end);
        workflow.start(context);
        assertTrue("the Wi-Fi configuration did not end", InstallScreens.await(end.reached, 30));
    }

    private Wifi storedNetwork() {
        return IeFactory.parseNetworkInfo(station.ie(StationServer.IE_NETWORK, 0));
    }

    @Test
    public void movesTheStationToTheNetworkThePhonePicks() throws Exception {
        InstallScreens.networksToPick.add("office");
        InstallScreens.passwordsToType.add("office-pass");

        runNetworkCheck();

        assertEquals("stored:home", InstallScreens.networkLists.get(0));
        assertTrue(InstallScreens.networkLists.get(1), InstallScreens.networkLists.get(1).contains("office"));
        assertEquals("office", storedNetwork().getSsid());
        assertEquals("office-pass", storedNetwork().getPassword());
        assertTrue(InstallScreens.errorMessages.isEmpty());
    }

    @Test
    public void aFailedScanShowsItsErrorAndScansAgain() throws Exception {
        station.failingScans = 1;
        InstallScreens.networksToPick.add("office");
        InstallScreens.passwordsToType.add("office-pass");

        runNetworkCheck();

        assertEquals(1, InstallScreens.errorMessages.size());
        assertEquals(Html.fromHtml(app.getString(R.string.__UNKNOWN_ERROR, "ERR_HW")).toString(), InstallScreens.errorMessages.get(0));
        assertEquals("office", storedNetwork().getSsid());
    }

    @Test
    public void keepingTheStoredNetworkLeavesItAsItWas() throws Exception {
        InstallScreens.keepStoredNetwork = true;

        runNetworkCheck();

        assertEquals("[stored:home]", InstallScreens.networkLists.toString());
        assertEquals("home", storedNetwork().getSsid());
        assertEquals("secret", storedNetwork().getPassword());
    }
}
