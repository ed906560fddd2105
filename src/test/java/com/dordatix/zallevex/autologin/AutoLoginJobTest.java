package com.dordatix.zallevex.autologin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.menu.DrawerMenuJobTest;
import com.dordatix.zallevex.welcome.SignJobTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import stubs.cloud.CloudApiServer;

/**
 * Auto-login into a web page: signed in from the welcome screen, the dashboard drawer's help
 * entry trades the access token for an authorization code at the cloud (oauth2/authorize answers with a
 * redirect) and opens the logger page carrying the target page and the code in the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginJobTest {

    private CloudApiServer api;

    @Before
    public void setUp() throws Exception {
        api = CloudSession.startCloud();
        api.upload(api.addStation(api.account(CloudSession.MAIL), "70:ee:50:00:00:19", "Hall"),
                System.currentTimeMillis() / 1000 - 300, 21f, 650, 45, 40);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void theHelpEntryOpensTheLoggerPageWithTheTargetAndAnAuthorizationCode() throws Exception {
        HCDashActivity dash = SignJobTest.signInFromWelcome();
        // What the dashboard opened on the way (its permission request) is behind.
        while (shadowOf(dash).getNextStartedActivity() != null) {
        }

        Intent page = DrawerMenuJobTest.tap(dash, 1);

        assertEquals(Intent.ACTION_VIEW, page.getAction());
        Uri opened = page.getData();
        Uri logger = Uri.parse(dash.getString(R.string.dordatix_logger_url));
        assertEquals(logger.getAuthority() + logger.getPath(), opened.getAuthority() + opened.getPath());
        String target = new String(Base64.decode(opened.getQueryParameter("next_url"), Base64.URL_SAFE), StandardCharsets.UTF_8);
        assertEquals(dash.getString(R.string.help_center_url), target);
        assertNotNull(opened.getQueryParameter("code"));
        assertTrue(opened.toString(), !opened.getQueryParameter("code").isEmpty());
    }
}
