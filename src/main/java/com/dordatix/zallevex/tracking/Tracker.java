package com.dordatix.zallevex.tracking;

import com.dordatix.analytics.Netatlytics;
import com.dordatix.analytics.event.Event;
import com.dordatix.zallevex.dashboard.Dashboard;

import java.util.Calendar;

/**
 * Analytics events of the dashboard screen. Each event goes to Netatlytics, which drops it while
 * analytics are turned off.
 */
public final class Tracker {

    public static Tracker instance;

    /**
     * Whether the screens send their section events; Netatlytics still drops them while
     * analytics are off.
     */
    public boolean trackingEnabled = true;

    /**
     * Creates the shared instance on first call and returns it afterwards.
     */
    public static Tracker getInstance() {
        if (Tracker.instance == null) {
            Tracker.instance = new Tracker();
            Calendar.getInstance();
        }

        return Tracker.instance;
    }

    public static void onSettingsOpened() {
        Netatlytics.track(new Event("SETTINGS_OPENED"));
    }

    public static void onSettingsClosed() {
        Netatlytics.track(new Event("SETTINGS_CLOSED"));
    }

    public static void onLogout() {
        Netatlytics.track(new Event("LOGOUT"));
    }

    public static void onNewFeatureAvailableOpened() {
        Netatlytics.track(new Event("NEW_FEATURE_AVAILABLE_OPENED"));
    }

    public static void onNewFeatureAvailableClosed() {
        Netatlytics.track(new Event("NEW_FEATURE_AVAILABLE_CLOSED"));
    }

    public void trackShopPuckClicked() {
        Netatlytics.track(new Event("SHOP_PUCK_CLICKED"));
    }

    public void trackLogoutPuckClicked() {
        Netatlytics.track(new Event("LOGOUT_PUCK_CLICKED"));
    }

    public void trackSmartHomeBotClicked() {
        Netatlytics.track(new Event("SMART_HOME_BOT_CLICKED"));
    }

    public void trackLandscapeModeEntered() {
        Netatlytics.track(new Event("LANDSCAPE_MODE_ENTERED"));
    }

    /**
     * A graph picked from the dashboard: the station, the graph index among the graphs the
     * landscape screen shows, and whether the pick came from the landscape screen itself.
     */
    public void trackGraphSelected(Dashboard dashboard, String stationId, int index, int graphCount,
                                   boolean fromLandscape) {
        final Event event = new Event("GRAPH_SELECTED");
        event.addParam("station_id", stationId);
        event.putInt("graph_index", index);
        event.putInt("graph_count", graphCount);
        event.addParam("from_landscape", String.valueOf(fromLandscape));
        Netatlytics.track(event);
    }
}
