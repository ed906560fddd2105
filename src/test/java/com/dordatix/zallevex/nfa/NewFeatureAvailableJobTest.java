package com.dordatix.zallevex.nfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.ZalleVexApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubs.cloud.CloudApiServer;

/**
 * The "new feature available" page: for a signed-in user (the application's own auth
 * manager) the screen's web view loads the page on the cloud stand-in (naf_url) in the user's
 * language, with the access token in the page cookie and the app's user agent; once the page has
 * loaded the web view is shown, the page's bridge sets the toolbar title, and its "shouldExit"
 * closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewFeatureAvailableJobTest {

    private CloudApiServer api;
    private ActivityController<NewFeatureAvailableActivity> controller;

    @Before
    public void setUp() throws Exception {
        api = CloudSession.startCloud();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void thePageLoadsSignedInAndItsBridgeDrivesTheScreen() throws Exception {
        ZalleVexApplication app = (ZalleVexApplication) RuntimeEnvironment.getApplication();
        String token = CloudSession.signIn(app);

        controller = Robolectric.buildActivity(NewFeatureAvailableActivity.class,
                new Intent(app, NewFeatureAvailableActivity.class)).setup();
        NewFeatureAvailableActivity activity = controller.get();
        // The view builds its web view a moment after it is created, then the page loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        WebView webView = activity.featureView.webView;
        assertNotNull("the page's web view was not built", webView);
        CloudSession.await("the page was not loaded", () -> shadowOf(webView).getLastLoadedUrl() != null);

        Uri loaded = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        Uri naf = Uri.parse(app.getString(R.string.naf_url));
        assertEquals(naf.getAuthority(), loaded.getAuthority());
        assertEquals(naf.getPath(), loaded.getPath());
        assertNotNull(loaded.getQueryParameter("reg_locale"));
        assertNotNull(shadowOf(webView).getLastAdditionalHttpHeaders().get("Accept-Language"));
        String cookie = CookieManager.getInstance().getCookie(".vendor.example");
        assertTrue(String.valueOf(cookie), cookie != null && cookie.contains("=" + token));
        int versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        String agent = webView.getSettings().getUserAgentString();
        assertTrue(agent, agent.startsWith("DordatixApp/v1." + versionCode + " "));

        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, loaded.toString());
        assertSame(activity.featureView, webView.getParent());
        assertEquals(View.INVISIBLE, activity.loadingIndicator.getVisibility());

        client.shouldOverrideUrlLoading(webView, "js-frame:changeCurrentTitle:0:" + Uri.encode("{\"title\":\"Night mode\"}"));
        assertEquals("Night mode", activity.toolbar.getTitle().toString());
        client.shouldOverrideUrlLoading(webView, "js-frame:shouldExit:0:null");
        assertTrue("the page's exit did not close the screen", activity.isFinishing());
    }
}
