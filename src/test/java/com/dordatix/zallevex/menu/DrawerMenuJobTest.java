package com.dordatix.zallevex.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.android.push.PushTokenJobTest;
import com.dordatix.base.kit.ui.management.app.LicenseActivity;
import com.dordatix.base.kit.webview.DordatixWebview;
import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.DashboardJobTest;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.ZalleVexApplication;
import com.dordatix.zallevex.webview.WebviewActivity;
import com.dordatix.zallevex.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudApiServer;

/**
 * The drawer menu of the dashboard: once the dashboard is up the drawer lists its entries for
 * the signed-in account, and an entry tapped in the open drawer starts its screen when the drawer has
 * closed (the widget centre and graph entries are tested with their screens, in WidgetCenterJobTest
 * and GraphMeasuresJobTest): logout, which has the cloud stand-in drop the phone's push context,
 * signs out and goes back to the welcome screen (the app sends no token revoke), and the
 * system settings, the app's own web view screen, where the settings page of the cloud stand-in loads with the token cookie and the page's JS bridge calls reach
 * the screen (title, exit); the version footer opens the licences page.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerMenuJobTest {

    private static final String STATION = "70:ee:50:00:00:0a";

    private CloudApiServer api;
    private CloudApiServer.Account account;
    private HCDashActivity dash;

    @Before
    public void setUp() throws Exception {
        api = CloudApiServer.start();
        account = api.addAccount(DashboardJobTest.MAIL, DashboardJobTest.PASSWORD);
        api.upload(api.addStation(account, STATION, "Office"), System.currentTimeMillis() / 1000 - 300, 21f, 650, 45, 40);
        PushTokenJobTest.playServicesToken(RuntimeEnvironment.getApplication(), "phone-token");
        dash = DashboardJobTest.signedInDashboard();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private static void until(HCDashActivity dash, String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Nothing draws under Robolectric: the drawer's slide settles where a frame would.
            dash.drawerLayout.computeScroll();
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /**
     * Opens the dashboard's drawer as the toolbar's menu button does, taps the entry (0 graph, 3 settings,
     * 5 widget centre, 11 logout) and lets the drawer close; returns the screen it started.
     */
    public static Intent tap(HCDashActivity dash, int entryId) throws InterruptedException {
        MenuView menu = dash.findViewById(R.id.activity_dash_menu_view);
        int position = -1;
        for (int i = 0; i < menu.items.size(); i++) {
            if (menu.items.get(i) != null && menu.items.get(i).id == entryId) {
                position = i + 1;
            }
        }
        assertTrue("no entry " + entryId + " in " + menu.items.size() + " entries", position > 0);
        tapRow(dash, position);
        until(dash, "nothing started", () -> shadowOf(dash).peekNextStartedActivity() != null);
        until(dash, "the drawer did not close", () -> !dash.drawerLayout.isDrawerOpen(GravityCompat.START));
        return shadowOf(dash).getNextStartedActivity();
    }

    /** Opens the drawer and taps the row at this position of its list. */
    private static void tapRow(HCDashActivity dash, int position) throws InterruptedException {
        dash.drawerLayout.openDrawer(GravityCompat.START);
        until(dash, "the drawer did not open", () -> dash.drawerLayout.isDrawerOpen(GravityCompat.START));
        RecyclerView list = dash.findViewById(R.id.menu_view_recycler);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        final int row = position;
        until(dash, "entry not laid out", () -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void theDrawerListsTheAccountsEntries() {
        MenuView menu = dash.findViewById(R.id.activity_dash_menu_view);
        assertEquals(13, menu.items.size());
        assertEquals(dash.getString(R.string.__WIDGET_CENTER), menu.items.get(1).title);
        assertEquals(DashboardJobTest.MAIL, menu.adapter.user.getEmail());
    }

    @Test
    public void theVersionFooterShowsTheLicencesOfTheLibraries() throws Exception {
        MenuView menu = dash.findViewById(R.id.activity_dash_menu_view);
        tapRow(dash, menu.items.size() + 1);
        Intent licences = shadowOf(dash).getNextStartedActivity();
        assertEquals(LicenseActivity.class.getName(), licences.getComponent().getClassName());

        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class, licences).setup().get();
        String url = shadowOf(activity.getWebView()).getLastLoadedUrl();
        assertEquals("file:///android_asset/licenses.html", url);
        // The page behind the URL: the build's libraries under their licences' names.
        String page;
        try (InputStream in = activity.getAssets().open(Uri.parse(url).getLastPathSegment())) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page.contains("<h2>Apache License, Version 2.0</h2>"));
        assertTrue(page.contains("<li>com.android.volley:volley 1.2.1</li>"));
    }

    @Test
    public void theLogoutEntrySignsOutAndShowsTheWelcomeScreen() throws Exception {
        CloudSession.await("the push token did not reach the cloud", () -> !account.pushContexts().isEmpty());
        // The logout also restarts the launcher once the cloud answered, which may come first.
        Intent started = tap(dash, 11);
        List<String> screens = new ArrayList<>();
        for (; started != null; started = shadowOf(dash).getNextStartedActivity()) {
            screens.add(started.getComponent() == null ? started.getAction() : started.getComponent().getClassName());
        }
        assertTrue(screens.toString(), screens.contains(WelcomeActivity.class.getName()));
        assertTrue(dash.isFinishing());
        assertNotNull(dash.authManager);
        until(dash, "still signed in", () -> !dash.authManager.isLogged());
        until(dash, "the push context was not dropped", () -> account.pushContexts().isEmpty());
    }

    @Test
    public void theSettingsEntryLoadsTheSettingsPageSignedInAndItsBridgeDrivesTheScreen() throws Exception {
        Intent settings = tap(dash, 3);
        assertEquals(WebviewActivity.class.getName(), settings.getComponent().getClassName());

        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, settings).setup().get();
        DordatixWebview webView = activity.webView;
        CloudSession.await("the settings page was not loaded", () -> shadowOf(webView).getLastLoadedUrl() != null);

        Uri loaded = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        Uri expected = Uri.parse(dash.getString(R.string.settings_url));
        assertEquals(expected.getAuthority(), loaded.getAuthority());
        assertEquals(expected.getPath(), loaded.getPath());
        assertEquals("true", loaded.getQueryParameter("is_native"));
        String cookie = CookieManager.getInstance().getCookie(".vendor.example");
        assertTrue(String.valueOf(cookie), cookie != null
                && cookie.contains("netatmocomaccess_token=" + CloudSession.accessToken((ZalleVexApplication) dash.getApplication())));

        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.shouldOverrideUrlLoading(webView, "js-frame:setTitle:0:" + Uri.encode("{\"title\":\"Units\"}"));
        assertEquals("Units", activity.toolbar.getTitle().toString());
        client.shouldOverrideUrlLoading(webView, "js-frame:shouldExit:0:null");
        assertTrue("the page's exit did not close the screen", activity.isFinishing());
    }
}
