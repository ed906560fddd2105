package com.dordatix.base.kit.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;

import com.dordatix.measures.home.response.MultiTypeAccessor;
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

import stubs.cloud.CloudApiServer;

/**
 * The kit's in-app web view, opened as the routing opens the "/newfeaturetoshow" page: the
 * presenter the application's component gives it refreshes the signed-in user's token and the page of
 * the cloud stand-in loads with the token in the app's cookies; the page's JS bridge ("js-frame:"
 * calls) sets the title and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WebviewJobTest {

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
    public void thePageLoadsWithTheTokenCookieAndItsBridgeDrivesTheScreen() throws Exception {
        ZalleVexApplication app = (ZalleVexApplication) RuntimeEnvironment.getApplication();
        CloudSession.signIn(app);

        // The intent RoutingRunnable builds for the new-feature page.
        String url = MultiTypeAccessor.concat(app.getString(R.string.base_url), "/newfeaturetoshow");
        WebViewConfig.Builder builder = new WebViewConfig.Builder(url, app.getString(R.string.__USER_SETTINGS_WEB));
        builder.homeGoesBack = true;
        Intent intent = new Intent(app, WebviewActivity.class).putExtra("EXTRA_CONFIG", builder.build());

        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        DordatixWebview webview = activity.webview;
        CloudSession.await("the page was not loaded", () -> shadowOf(webview).getLastLoadedUrl() != null);

        Uri loaded = Uri.parse(shadowOf(webview).getLastLoadedUrl());
        assertEquals(Uri.parse(url).getAuthority(), loaded.getAuthority());
        assertEquals("/newfeaturetoshow", loaded.getPath());
        assertNotNull(loaded.getQueryParameter("reg_locale"));
        String cookie = CookieManager.getInstance().getCookie(".vendor.example");
        assertTrue(String.valueOf(cookie), cookie != null && cookie.contains("netatmocomaccess_token=" + CloudSession.accessToken(app)));
        assertEquals(app.getString(R.string.__USER_SETTINGS_WEB), activity.toolbar.getTitle().toString());

        WebViewClient client = shadowOf(webview).getWebViewClient();
        client.shouldOverrideUrlLoading(webview, "js-frame:changeCurrentTitle:0:" + Uri.encode("{\"title\":\"Night mode\"}"));
        assertEquals("Night mode", activity.toolbar.getTitle().toString());
        assertFalse(activity.isFinishing());

        // A share without text opens the chooser with the title as its subject.
        client.shouldOverrideUrlLoading(webview, "js-frame:shareIt:0:" + Uri.encode("{\"title\":\"Air\"}"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Air", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));

        client.shouldOverrideUrlLoading(webview, "js-frame:shouldExit:0:null");
        assertTrue("the page's exit did not close the screen", activity.isFinishing());
    }

    @Test
    public void theAppsWebViewOpenedWithoutItsConfigurationCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.dordatix.zallevex.webview.WebviewActivity.class);
        assertTrue(Robolectric.buildActivity(com.dordatix.zallevex.webview.WebviewActivity.class, intent).setup().get().isFinishing());
    }
}
