/*
 * Application base that wires push, notifications, global state and telemetry when the process
 * starts. onCreate turns on logging and WebView debugging for debuggable apps, registers push
 * providers, push handlers and notification handlers, and seeds the global dispatcher with empty
 * GlobalData. It then starts with analytics off and adds a user listener that switches analytics
 * on from the user's telemetry choice and reports dual Wi-Fi support once.
 */
package com.dordatix.base.kit;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.BaseBundle;
import android.os.Build;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.multidex.MultiDexApplication;

import com.dordatix.analytics.Netatlytics;
import com.dordatix.analytics.event.Event;
import com.dordatix.android.notification.NotificationHandler;
import com.dordatix.android.notification.NotificationManager;
import com.dordatix.android.push.PushDispatcher;
import com.dordatix.android.push.PushHandler;
import com.dordatix.android.push.PushProvider;
import com.dordatix.android.push.PushRegistration;
import com.dordatix.base.model.GlobalData;
import com.dordatix.base.model.user.User;
import com.dordatix.base.peltavan.actions.HandlerRegistrar;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.base.peltavan.notifier.UserListener;
import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.logger.Logger;
import com.dordatix.logger.android.AndroidLog;

import java.util.List;

public abstract class MultiKitApplication extends MultiDexApplication {

    /**
     * onCreate dereferences app, pushRegistration, pushDispatcher, both handler lists,
     * notificationManager, globalDispatcher and userNotifier, so each must be set before it runs
     * or it throws NullPointerException.
     */
    public App<?> app;

    public PushDispatcher pushDispatcher;
    public PushRegistration pushRegistration;
    public List<NotificationHandler> notificationHandlers;
    public List<Pair<String, ? extends PushHandler>> pushHandlers;
    public List<PushProvider> pushProviders;
    public NotificationManager notificationManager;
    public List<HandlerRegistrar> handlerRegistrars;
    public GlobalDispatcher globalDispatcher;
    public UserListener userListener;
    public UserNotifier userNotifier;
    /**
     * Guards the once-per-process dual Wi-Fi report; onCreate resets it to false.
     */
    public boolean dualWifiReported;

    @Override
    public void onCreate() {
        super.onCreate();

        if(app.isDebuggable(this)) {
            Logger.addLog(new AndroidLog());
            WebView.setWebContentsDebuggingEnabled(true);
        }

        pushRegistration.addProviders(pushProviders);

        for (Pair<String, ?extends PushHandler> pushHandlerPair : this.pushHandlers) {
            pushDispatcher.registerHandler(pushHandlerPair.first, pushHandlerPair.second);
        }

        for (NotificationHandler handler : this.notificationHandlers) {
            notificationManager.addHandler(handler);
        }

        // Seeds the global state with an empty GlobalData from a default builder.
        globalDispatcher.setGlobal(GlobalData.builder().build());

        dualWifiReported = false;
        // Analytics starts off and only onUpdate below turns it on; debuggable apps skip that
        // branch, so they keep it off.
        Netatlytics.setEnabled(false);
        final UserListener listener = new UserListener() {
            @Override
            public void onUserUpdated(final User user) {

            }

            @Override
            public void onUpdate() {
                // A null user skips the whole update, leaving analytics as it was.
                final User user = userNotifier.model;
                if (user != null && !app.isDebuggable(MultiKitApplication.this)) {
                    final Boolean acceptTelemetryNN = user.getAcceptTelemetry();
                    // A null acceptTelemetry counts as refusal.
                    final boolean acceptTelemetry = acceptTelemetryNN != null && acceptTelemetryNN;
                    Netatlytics.setEnabled(acceptTelemetry);

                    // The dual Wi-Fi capability is reported once per process
                    if (acceptTelemetry && !dualWifiReported) {
                        // Set before the permission check, so a first pass without
                        // ACCESS_WIFI_STATE suppresses the report for the rest of the process.
                        dualWifiReported = true;

                        if(ContextCompat.checkSelfPermission(MultiKitApplication.this.getBaseContext(), Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
                            int sdkInt = Build.VERSION.SDK_INT;
                            // The concurrency query exists only from API 31 (S); older devices
                            // report disabled without calling it. For example, API 33 with support
                            // sends status enabled and code 33, while API 30 sends status disabled
                            // and code 30.
                            if (sdkInt >= Build.VERSION_CODES.S) {
                                WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                                boolean supported = wifiManager.isStaConcurrencyForLocalOnlyConnectionsSupported();

                                final Event dualWifiStatus = new Event("FEATURE_DUAL_WIFI", 0);
                                final BaseBundle params = dualWifiStatus.bundle;
                                params.putString("status", supported ? "enabled" : "disabled");
                                params.putInt("code", sdkInt);
                                Netatlytics.track(dualWifiStatus);
                            } else {
                                final Event dualWifiStatus = new Event("FEATURE_DUAL_WIFI", 1);
                                final BaseBundle params = dualWifiStatus.bundle;
                                params.putString("status", "disabled");
                                params.putInt("code", sdkInt);
                                Netatlytics.track(dualWifiStatus);
                            }
                        }
                    }
                }
            }
        };

        // Registered last, so the analytics default set above is already in place before any
        // update arrives.
        userNotifier.addListener(listener);
    }
}
