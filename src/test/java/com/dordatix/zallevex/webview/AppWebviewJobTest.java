package com.dordatix.zallevex.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;

import com.dordatix.base.kit.webview.DordatixWebview;
import com.dordatix.base.kit.webview.WebViewConfig;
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
 * Job 20, the app's own web view screen, opened as the drawer's "system settings" entry opens it: the
 * settings page of the cloud stand-in loads for the signed-in user with the token cookie, and the
 * page's JS bridge calls reach the screen (title, exit).
 */
@RunWith(RobolectricTestRunner.class)
public class AppWebviewJobTest {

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
    public void theSettingsPageLoadsSignedInAndItsBridgeDrivesTheScreen() throws Exception {
        ZalleVexApplication app = (ZalleVexApplication) RuntimeEnvironment.getApplication();
        CloudSession.signIn(app);

        // The intent HCDashActivity builds for the drawer's settings entry.
        String settings = MultiTypeAccessor.concat(app.getString(R.string.settings_url), "?is_native=true");
        WebViewConfig.Builder builder = new WebViewConfig.Builder(settings, app.getString(R.string.__MY_SETTINGS));
        builder.homeGoesBack = true;
        Intent intent = new Intent(app, WebviewActivity.class).putExtra("EXTRA_CONFIG", builder.build());

        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        DordatixWebview webView = activity.webView;
        CloudSession.await("the settings page was not loaded", () -> shadowOf(webView).getLastLoadedUrl() != null);

        Uri loaded = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        Uri expected = Uri.parse(app.getString(R.string.settings_url));
        assertEquals(expected.getAuthority(), loaded.getAuthority());
        assertEquals(expected.getPath(), loaded.getPath());
        assertEquals("true", loaded.getQueryParameter("is_native"));
        String cookie = CookieManager.getInstance().getCookie(".vendor.example");
        assertTrue(String.valueOf(cookie), cookie != null && cookie.contains("netatmocomaccess_token=" + CloudSession.accessToken(app)));

        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.shouldOverrideUrlLoading(webView, "js-frame:setTitle:0:" + Uri.encode("{\"title\":\"Units\"}"));
        assertEquals("Units", activity.toolbar.getTitle().toString());
        client.shouldOverrideUrlLoading(webView, "js-frame:shouldExit:0:null");
        assertTrue("the page's exit did not close the screen", activity.isFinishing());
    }
}
