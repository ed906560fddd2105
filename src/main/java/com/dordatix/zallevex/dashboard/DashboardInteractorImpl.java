/*
 * Backs the dashboard screen: on each data update it indexes the station data's rooms by station
 * id, builds a Dashboard through DashboardFactory and hands it to the attached activity.
 * startAutoRefresh adds this object as device-list and user listener and starts a ten-minute
 * pulling request for home data and status; stopAutoRefresh undoes both. The other methods answer
 * the screen from the notifiers' current models: user, tutorials, new-feature alerts, rating
 * products, server time and the notification permission. The activity field is shared state set by
 * setActivity or loadDashboard; while it is null, a built dashboard is not delivered.
 */
package com.dordatix.zallevex.dashboard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.dordatix.android.kit.zallevex.api.models.ZallevexData;
import com.dordatix.android.kit.zallevex.api.models.Room;
import com.dordatix.android.kit.zallevex.models.ZalleVex;
import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZalleVexDevicesNotifier;
import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZallevexDataNotifier;
import com.dordatix.android.kit.zallevex.peltavan.notifiers.NFZalleVexListListener;
import com.dordatix.android.netatui.ui.dialog.NetatAlertDialog;
import com.dordatix.android.pulling.PullingManager;
import com.dordatix.android.pulling.PullingRequest;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.kit.pulling.HomeStatusBehavior;
import com.dordatix.base.kit.pulling.HomesDataBehavior;
import com.dordatix.base.model.user.User;
import com.dordatix.base.peltavan.notifier.UserListener;
import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.rating.RatingUtils;
import com.dordatix.zallevex.tutorial.TutorialInteractor;
import com.dordatix.peltavan.notifiers.Notifier;
import com.google.common.collect.ImmutableList;


import pulling.delay.ConstantDelayPolicy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

class DashboardInteractorImpl implements DashboardInteractor, UserListener, NFZalleVexListListener {

    /**
     * Action name that identifies the auto-refresh request; start and stop both build their
     * requests with it.
     */
    public static final String AUTO_REFRESH_ACTION = DashboardInteractorImpl.class.getName() + "_AUTO_REFRESH";
    /**
     * Set the first time hasAlert reports an alert; from then on hasAlert returns false for the
     * rest of this object's life.
     */
    public boolean alertShown = false;

    public final ZalleVexDevicesNotifier devicesNotifier;
    public final ZallevexDataNotifier dataNotifier;
    public final UserNotifier userNotifier;
    public final TimeServer timeServer;
    public final TutorialInteractor tutorialInteractor;
    public final LogOutManager logOutManager;
    public final PullingManager pullingManager;
    public final Context context;

    /**
     * Replaced by a new map on every onUpdate; null until the first one.
     */
    public HashMap<String, Room> roomsById;
    /**
     * Copy of the latest device list, replaced whole on each change notification.
     */
    public final ArrayList<ZalleVex> homeCoaches = new ArrayList<>();
    /**
     * May be null; onUpdate only delivers to the activity when it is set.
     */
    public HCDashActivity activity;

    public DashboardInteractorImpl(ZalleVexDevicesNotifier devicesNotifier,
                            ZallevexDataNotifier dataNotifier,
                            UserNotifier userNotifier,
                            TimeServer timeServer,
                            TutorialInteractor tutorialInteractor,
                            LogOutManager logOutManager,
                            PullingManager pullingManager,
                            Context applicationContext) {
        this.devicesNotifier = devicesNotifier;
        this.userNotifier = userNotifier;
        this.timeServer = timeServer;
        this.tutorialInteractor = tutorialInteractor;
        this.dataNotifier = dataNotifier;
        this.logOutManager = logOutManager;
        this.pullingManager = pullingManager;
        this.context = applicationContext;
    }

    @Override
    public boolean hasAlert() {
        if (alertShown) {
            return false;
        }
        if(devicesNotifier.getModel() != null) {
            for (final ZalleVex hc : devicesNotifier.getModel()) {
                final Boolean tooHumid = hc.getNewFeatureAvailable();
                if (tooHumid != null && tooHumid) {
                    alertShown = true;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setActivity(HCDashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadDashboard(HCDashActivity activity) {
        this.activity = activity;
        onUpdate();
    }

    @Override
    public void startAutoRefresh() {
        // Paired with stopAutoRefresh, which dispatches the same task with 1 in place of 0.
        // Registration runs on the notifier queue, like every listener change of a notifier.
        Notifier.NOTIFIER_QUEUE.execute(new Runnable() {
            @Override
            public void run() {
                devicesNotifier.getCollectionListeners().addListener(DashboardInteractorImpl.this);
            }
        });
        userNotifier.addListener(this);
        // Polls every 600000 ms (10 * 60 * 1000), running the homes-data and home-status
        // behaviors.
        final PullingRequest request = new PullingRequest(AUTO_REFRESH_ACTION);
        request.addBehaviors(HomesDataBehavior.class, HomeStatusBehavior.class);
        request.delayPolicy = new ConstantDelayPolicy(10 * 60 * 1000);
        pullingManager.start(request);
    }

    @Override
    public String getUserId() {
        final User user = userNotifier.model;
        if (user == null) {
            throw new IllegalStateException("No user is currently connected!");
        }
        return user.getId();
    }

    @Override
    public void stopAutoRefresh() {
        Notifier.NOTIFIER_QUEUE.execute(new Runnable() {
            @Override
            public void run() {
                devicesNotifier.getCollectionListeners().removeListener(DashboardInteractorImpl.this);
            }
        });
        userNotifier.removeListener(this);
        final PullingRequest request = new PullingRequest(AUTO_REFRESH_ACTION);
        request.addBehaviors(HomesDataBehavior.class, HomeStatusBehavior.class);
        request.delayPolicy = new ConstantDelayPolicy(10 * 60 * 1000);
        pullingManager.stop(request);
    }

    @Override
    public ArrayList getRatings() {
        ArrayList ratings;
        ZallevexData hcdata = (ZallevexData) dataNotifier.model;
        if (hcdata != null) {
            if (hcdata.getDevices() != null) {
                ratings = RatingUtils.buildProductInfos(hcdata.getDevices());
            } else {
                ratings = RatingUtils.buildProductInfos(ImmutableList.of());
            }
        } else {
            ratings = RatingUtils.buildProductInfos(ImmutableList.of());
        }
        return ratings;
    }

    @Override
    public boolean isTutorialDone() {
        return !tutorialInteractor.hasPendingTutorials();
    }

    @Override
    public void onZalleVexListChanged(ImmutableList<ZalleVex> devices) {
        homeCoaches.clear();
        homeCoaches.addAll(devices);
    }

    @Override
    public Long getCurrentTimeMillis() {
        return timeServer.getCalendar().getTimeInMillis();
    }

    @Override
    public boolean shouldRequestNotificationPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED;
    }

    @Override
    public void onUserUpdated(User user) {
        // do nothing
    }

    @Override
    public void onUpdate() {
        final ZallevexData data = (ZallevexData) dataNotifier.model;
        roomsById = new HashMap();

        if (data != null) {
            List<Room> rooms = data.getRooms();
            int l = rooms == null ? 0 : rooms.size();
            for (int i = 0; i < l; i++) {
                Room room = rooms.get(i);
                roomsById.put(room.stationId, room);
            }
        }

        if (!roomsById.isEmpty()) {
            Collection<Room> rooms = roomsById.values();
            Dashboard dashboard = DashboardFactory.createDashboard(context, rooms);
            // call to the view
            if (activity != null) {
                // Cancels the pending loading callback on the dashboard view before delivering.
                // Afterwards the current configuration is replayed through onConfigurationChanged.
                activity.dashboardView.removeCallbacks(activity.loadingRunnable);
                // Sets the dashboard, keeps loading visible for at least minLoadingTime since resume
                // and opens the advice cards the first station may need.
                activity.onDashboardLoaded(dashboard);
                activity.onConfigurationChanged(activity.getResources().getConfiguration());
            }
        }
    }

    @Override
    public boolean shouldShowTutorial() {
        return tutorialInteractor.hasPendingTutorials();
    }

    @Override
    public boolean shouldShowNewFeatures() {
        return hasAlert();
    }

    @Override
    public void onDashboardShown() {
        startAutoRefresh();
    }

    @Override
    public ArrayList ratingProducts() {
        return getRatings();
    }

    @Override
    public Long ratingTimestamp() {
        return getCurrentTimeMillis();
    }

    @Override
    public String userMail() {
        final User user = userNotifier.model;
        return user == null ? null : user.getEmail();
    }

    @Override
    public void showLogoutDialog(Activity activity) {
        NetatAlertDialog.Builder builder = new NetatAlertDialog.Builder(activity);
        builder.themeResId = R.layout.view_logout_dialog;
        builder.cancelable = false;
        logOutManager.logOutSafely(builder.createDialog(), null, true);
    }
}
