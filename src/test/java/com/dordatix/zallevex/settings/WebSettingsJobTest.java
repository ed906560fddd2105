package com.dordatix.zallevex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;

import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.DaggerZalleVexApplication_HiltComponents_SingletonC;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.ZalleVexApplication;
import com.dordatix.zallevex.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.cloud.CloudApiServer;

/**
 * Web settings and FAQ: the screen opened for the FAQ (WebSettingsActivity.start with "faq")
 * loads the FAQ page of the cloud stand-in (faq_url) through WebViewCtrlPeltavan with the signed-in
 * user's access token in the page cookie; the page's bridge sets the toolbar title, and its "logout"
 * signs the user out of the application's auth manager and opens the welcome screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSettingsJobTest {

    private CloudApiServer api;

    @Before
    public void setUp() throws Exception {
        api = CloudSession.startCloud();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void theFaqLoadsSignedInAndThePagesLogoutSignsOut() throws Exception {
        ZalleVexApplication app = (ZalleVexApplication) RuntimeEnvironment.getApplication();
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
                (DaggerZalleVexApplication_HiltComponents_SingletonC) app.generatedComponent();
        String token = CloudSession.signIn(app);

        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        WebSettingsActivity.start(host, "faq");
        Intent intent = shadowOf(host).getNextStartedActivity();
        WebSettingsActivity activity = Robolectric.buildActivity(WebSettingsActivity.class, intent).setup().get();
        WebSettingsView view = activity.settingsView;
        // The view hands itself to the interactor a moment after it is created, then the page loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        CloudSession.await("the FAQ page was not loaded", () -> shadowOf(view).getLastLoadedUrl() != null);

        Uri loaded = Uri.parse(shadowOf(view).getLastLoadedUrl());
        Uri faq = Uri.parse(app.getString(R.string.faq_url));
        assertEquals(faq.getAuthority(), loaded.getAuthority());
        assertEquals(faq.getPath(), loaded.getPath());
        assertNotNull(loaded.getQueryParameter("reg_locale"));
        String cookie = CookieManager.getInstance().getCookie(".vendor.example");
        assertTrue(String.valueOf(cookie), cookie != null && cookie.contains("=" + token));

        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageFinished(view, loaded.toString());
        assertEquals(View.INVISIBLE, activity.loadingIndicator.getVisibility());
        client.shouldOverrideUrlLoading(view, "js-frame:changeCurrentTitle:0:" + Uri.encode("{\"title\":\"Help\"}"));
        assertEquals("Help", activity.toolbar.getTitle().toString());

        client.shouldOverrideUrlLoading(view, "js-frame:logout:0:null");
        assertNull("the page's logout left the user signed in", component.authManager().getAccessToken());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the page's logout opened nothing", next);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPageLoadedAfterAFailedOneShowsAndAMailLinkWithNoMailAppKeepsTheScreen() throws Exception {
        ZalleVexApplication app = (ZalleVexApplication) RuntimeEnvironment.getApplication();
        WebSettingsActivity activity = openFaqSignedIn(app);
        WebSettingsView view = activity.settingsView;

        WebViewClient client = shadowOf(view).getWebViewClient();
        String faq = app.getString(R.string.faq_url);
        client.onReceivedError(view, -2, "offline", faq);
        client.onPageStarted(view, faq, null);
        client.onPageFinished(view, faq);
        assertEquals(View.INVISIBLE, activity.loadingIndicator.getVisibility());

        shadowOf(app).checkActivities(true);
        client.shouldOverrideUrlLoading(view, "mailto:help@vendor.example");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFailedTokenRefreshIsReported() throws Exception {
        ZalleVexApplication app = (ZalleVexApplication) RuntimeEnvironment.getApplication();
        WebSettingsActivity activity = openFaqSignedIn(app);
        WebSettingsView view = activity.settingsView;

        // The page sends the user to sign in again while the cloud is out of reach.
        api.stop();
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://auth.vendor.example/oauth2/authorize");
        CloudSession.await("the failed token refresh was not reported", () -> ShadowToast.getTextOfLatestToast() != null);
    }

    private static WebSettingsActivity openFaqSignedIn(ZalleVexApplication app) throws Exception {
        CloudSession.signIn(app);
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        WebSettingsActivity.start(host, "faq");
        WebSettingsActivity activity = Robolectric.buildActivity(WebSettingsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        CloudSession.await("the FAQ page was not loaded", () -> shadowOf(activity.settingsView).getWebViewClient() != null);
        return activity;
    }
}
