package com.dordatix.zallevex.install.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.DashboardJobTest;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.install.hardware.introduction.HardwareIntroductionController;
import com.dordatix.zallevex.install.hardware.invitation.choice.ShouldRequestInvitationController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.cloud.CloudApiServer;

/**
 * Job 32, the station install: signed in with no station, the launcher's routing opens the install,
 * whose workflow shows the invitation-or-new-install choice and, for a new install, the introduction.
 */
@RunWith(RobolectricTestRunner.class)
public class HardwareInstallJobTest {

    private CloudApiServer api;

    @Before
    public void setUp() throws Exception {
        api = CloudSession.startCloud();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** Signs in, opens the launcher and starts the install its routing asks for. */
    static HardwareInstallActivity installFromLauncher() throws Exception {
        HCDashActivity dash = DashboardJobTest.signedInLauncher().get();
        for (int i = 0; i < 300 && shadowOf(dash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Intent install = shadowOf(dash).getNextStartedActivity();
        assertNotNull("the launcher started nothing", install);
        assertEquals(HardwareInstallActivity.class.getName(), install.getComponent().getClassName());
        return Robolectric.buildActivity(HardwareInstallActivity.class, install).setup().get();
    }

    @Test
    public void theLaunchersInstallAsksForAnInvitationOrANewInstall() throws Exception {
        HardwareInstallActivity install = installFromLauncher();
        HardwareViewManager screens = install.interactor.viewManager;

        InstallScreens.tap(InstallScreens.screen(screens, ShouldRequestInvitationController.class), R.id.should_request_new_install);

        InstallScreens.screen(screens, HardwareIntroductionController.class);
    }
}
