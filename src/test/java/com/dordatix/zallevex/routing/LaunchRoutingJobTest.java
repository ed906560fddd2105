package com.dordatix.zallevex.routing;

import static org.junit.Assert.assertEquals;

import com.dordatix.base.model.user.User;
import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.DaggerZalleVexApplication_HiltComponents_SingletonC;
import com.dordatix.zallevex.DashboardJobTest;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.ZalleVexApplication;
import com.dordatix.zallevex.peltavan.models.RoutingState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Locale;

import stubs.cloud.CloudApiServer;

/**
 * The launcher's routing of a signed-in user: a routing that finds the user's language and
 * locale other than the phone's sends the phone's to the cloud, which keeps them, and the user keeps
 * the answer; a later routing finds them stored and sends nothing. The phone here is French, the
 * account English.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class LaunchRoutingJobTest {

    private CloudApiServer api;
    private CloudApiServer.Account account;

    @Before
    public void setUp() throws Exception {
        api = CloudApiServer.start();
        account = api.addAccount(DashboardJobTest.MAIL, DashboardJobTest.PASSWORD);
        api.upload(api.addStation(account, "70:ee:50:00:00:07", "Nursery"), System.currentTimeMillis() / 1000 - 300,
                22.5f, 1500, 52, 38);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void theRoutingGivesTheCloudThePhonesLanguage() throws Exception {
        assertEquals(Locale.FRANCE, Locale.getDefault());
        ZalleVexApplication app = (ZalleVexApplication) RuntimeEnvironment.getApplication();
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
                (DaggerZalleVexApplication_HiltComponents_SingletonC) app.generatedComponent();

        DashboardJobTest.signedInDashboard();
        CloudSession.await("the phone's language did not reach the cloud", () -> !account.languageChanges().isEmpty());
        CloudSession.await("the user did not keep the answer",
                () -> "fr".equals(((User) component.userNotifier().model).getLanguage()));

        // The launcher again: the user the routing reads from the cloud holds the phone's language
        // and locale, so nothing goes to the cloud.
        HCDashActivity again = Robolectric.buildActivity(HCDashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        CloudSession.await("the second routing did not end",
                () -> ((RoutingInteractorImpl) again.routingInteractor).lastState == RoutingState.eRoutingDASH);
        User user = (User) component.userNotifier().model;
        assertEquals("fr", user.getLanguage());
        assertEquals("fr_FR", user.getLocale());
        assertEquals(Collections.singletonList("fr"), account.languageChanges());
        assertEquals(1, account.languageRequests());
    }
}
