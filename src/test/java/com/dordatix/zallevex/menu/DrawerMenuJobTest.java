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

import com.dordatix.base.kit.webview.DordatixWebview;
import com.dordatix.graph.opengl.GraphActivity;
import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.DashboardJobTest;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.ZalleVexApplication;
import com.dordatix.zallevex.webview.WebviewActivity;
import com.dordatix.zallevex.welcome.WelcomeActivity;
import com.dordatix.zallevex.widget.center.WidgetCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudApiServer;

/**
 * Job 18, the drawer menu of the dashboard: once the dashboard is up the drawer lists its entries for
 * the signed-in account, and an entry tapped in the open drawer starts its screen when the drawer has
 * closed: the widget centre, the graph of the shown station, logout, which signs out and goes back
 * to the welcome screen, and the system settings, the app's own web view screen (job 20), where the
 * settings page of the cloud stand-in loads with the token cookie and the page's JS bridge calls reach
 * the screen (title, exit).
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerMenuJobTest {

    private static final String STATION = "70:ee:50:00:00:0a";

    private CloudApiServer api;
    private HCDashActivity dash;

    @Before
    public void setUp() throws Exception {
        api = CloudApiServer.start();
        CloudApiServer.Account account = api.addAccount(DashboardJobTest.MAIL, DashboardJobTest.PASSWORD);
        api.upload(api.addStation(account, STATION, "Office"), System.currentTimeMillis() / 1000 - 300, 21f, 650, 45, 40);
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

    /** Opens the drawer as the toolbar's menu button does, taps the entry and lets the drawer close. */
    private Intent tap(int entryId) throws InterruptedException {
        return tap(dash, entryId);
    }

    /** Opens the drawer of the dashboard as the toolbar's menu button does, taps the entry and lets the drawer close. */
    public static Intent tap(HCDashActivity dash, int entryId) throws InterruptedException {
        MenuView menu = dash.findViewById(R.id.activity_dash_menu_view);
        dash.drawerLayout.openDrawer(GravityCompat.START);
        until(dash, "the drawer did not open", () -> dash.drawerLayout.isDrawerOpen(GravityCompat.START));
        RecyclerView list = menu.findViewById(R.id.menu_view_recycler);
        int position = -1;
        for (int i = 0; i < menu.items.size(); i++) {
            if (menu.items.get(i) != null && menu.items.get(i).id == entryId) {
                position = i + 1;
            }
        }
        assertTrue("no entry " + entryId + " in " + menu.items.size() + " entries", position > 0);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        final int row = position;
        until(dash, "entry not laid out", () -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        until(dash, "nothing started", () -> shadowOf(dash).peekNextStartedActivity() != null);
        until(dash, "the drawer did not close", () -> !dash.drawerLayout.isDrawerOpen(GravityCompat.START));
        return shadowOf(dash).getNextStartedActivity();
    }

    @Test
    public void theDrawerListsTheAccountsEntries() {
        MenuView menu = dash.findViewById(R.id.activity_dash_menu_view);
        assertEquals(13, menu.items.size());
        assertEquals(dash.getString(R.string.__WIDGET_CENTER), menu.items.get(1).title);
        assertEquals(DashboardJobTest.MAIL, menu.adapter.user.getEmail());
    }

    @Test
    public void theWidgetCentreEntryOpensTheWidgetCentre() throws Exception {
        assertEquals(WidgetCenterActivity.class.getName(), tap(5).getComponent().getClassName());
    }

    @Test
    public void theGraphEntryOpensTheGraphOfTheShownStation() throws Exception {
        Intent graph = tap(0);
        assertEquals(GraphActivity.class.getName(), graph.getComponent().getClassName());
        assertEquals(STATION, graph.getStringExtra("homeId"));
    }

    @Test
    public void theLogoutEntrySignsOutAndShowsTheWelcomeScreen() throws Exception {
        Intent welcome = tap(11);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue(dash.isFinishing());
        assertNotNull(dash.authManager);
        until(dash, "still signed in", () -> !dash.authManager.isLogged());
    }

    @Test
    public void theSettingsEntryLoadsTheSettingsPageSignedInAndItsBridgeDrivesTheScreen() throws Exception {
        Intent settings = tap(3);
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
