package com.dordatix.installer.wac.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.wac.WacParameters;
import com.dordatix.wacmanager.WacConfigContainer;
import com.dordatix.wacmanager.WacError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Wi-Fi accessory configuration: the install block finds the unconfigured accessory on
 * its access point by mDNS, sets up the session keys with it, sends it the home network, its
 * password and the name it gets (TLV8, encrypted), finds it again on the home network under that
 * name and ends its configuration; the block leaves on SUCCESS with the service name. With a
 * home-network password the accessory cannot join with, it never shows up on the home network and
 * the block leaves on ERROR.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WacAccessoryJobTest {

    private AccessoryRun run;

    @Before
    public void setUp() throws Exception {
        run = new AccessoryRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void theAccessoryJoinsTheHomeNetworkUnderItsNewName() throws Exception {
        run.start(AccessoryRun.HOME_PASSWORD);

        boolean succeeded = run.await(run.success.reached, 30);
        assertTrue("the WAC block did not succeed: " + run.context.parameters.values.get(WacParameters.WAC_ERROR)
                + "; the accessory saw " + run.accessory.calls(), succeeded);
        assertEquals(Arrays.asList("/auth-setup 200", "/config 200", "/configured 200"), run.accessory.calls());
        assertEquals(AccessoryRun.HOME, run.accessory.configuredSsid());
        assertEquals(AccessoryRun.HOME_PASSWORD, run.accessory.configuredPassword());
        assertEquals(AccessoryRun.NAME, run.accessory.name());
        assertEquals(AccessoryRun.HOME, run.accessory.joinedSsid());
        assertTrue(run.accessory.isConfigured());
        // The device name the run reports is the BSSID of the access point the accessory was on.
        assertEquals(AccessoryRun.ACCESS_POINT_BSSID, run.context.parameters.values.get(SharedParameters.serviceName));
    }

    /**
     * The accessory takes the configuration, leaves its access point and never shows up on the home
     * network, so the scan there times out with the WAC error "service not found during scan" (4/22)
     * for the error screen.
     */
    @Test
    public void aWrongPasswordLeavesTheAccessoryOffTheHomeNetwork() throws Exception {
        run.runtimeConfig.set(WacConfigContainer.bonjourTimeout, 30000L);
        run.start("correct hose");

        boolean failed = run.await(run.failure.reached, 40);
        assertTrue("the WAC block did not fail; the accessory saw " + run.accessory.calls(), failed);
        WacError error = (WacError) run.context.parameters.values.get(WacParameters.WAC_ERROR);
        assertEquals(4, error.code);
        assertEquals(22, error.reason);
        assertEquals(Arrays.asList("/auth-setup 200", "/config 200"), run.accessory.calls());
        assertEquals("correct hose", run.accessory.configuredPassword());
        assertNull(run.accessory.joinedSsid());
    }
}
