package com.dordatix.installer.wac.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
 * A home-network password the accessory cannot join with: it takes the configuration, leaves its
 * access point and never shows up on the home network, so the scan there times out and the block
 * leaves on ERROR with the WAC error "service not found during scan" (4/22) for the error screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WacAccessoryWrongPasswordTest {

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
    public void theAccessoryNeverAppearsOnTheHomeNetwork() throws Exception {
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
