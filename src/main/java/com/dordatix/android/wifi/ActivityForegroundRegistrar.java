package com.dordatix.android.wifi;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.dordatix.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Tracks how many of the app's activities are resumed: registration starts on the first resume and
 * stops `delay` ms after the last pause. A permission change seen on resume forces an unregister
 * and a new register.
 */
class ActivityForegroundRegistrar {

    private static final int UNSET = 0;
    static final long STOP_DELAY_MS = TimeUnit.MINUTES.toMillis(2);

    private int foregroundCount = UNSET;
    boolean registering = false;

    final WifiNetworkInformerCompat.ForegroundListener listener;
    private final HashMap<String, Boolean> permissionStates;
    private final Handler handler;

    /**
     * <p>
     * The principle of this class is that we should only register to network change only when we
     * need to when to be more precise we should only listen for network while at least one activity
     * from the app is on foreground.
     * </p>
     *
     * @param application   the app it's safer that way to keep references
     * @param permissions   the list of permissions
     * @param delay         how long to wait before stopping the registration when no activity is open (delay does not exist while an activity is open yet)
     * @param listener      A listener that will be notified
     */
    ActivityForegroundRegistrar(
            Application application,
            long delay,
            List<String> permissions,
            WifiNetworkInformerCompat.ForegroundListener listener
    ) {
        this.listener = listener;

        // Grant state at construction, compared on every resume to catch permissions changed while
        // the app was away.
        HashMap<String, Boolean> permissionStates = new HashMap<>();
        for (String permission : permissions) {
            permissionStates.put(permission, PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(application, permission));
        }
        this.permissionStates = permissionStates;

        // The no-argument Handler binds to the constructing thread's Looper, so build this on the
        // main thread, where the lifecycle callbacks that share these fields also run.
        handler = new Handler();

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Logger.debug("Canceling stopping registration");
                // Drops a pending stop, so moving between activities (count 1, 0, 1) never
                // unregisters. Only the stop runnable is posted on this handler.
                handler.removeCallbacksAndMessages(null);

                Logger.debug("Foreground activity count %s", ++foregroundCount);

                for (Map.Entry<String, Boolean> entry : permissionStates.entrySet()) {
                    boolean granted = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity, entry.getKey());
                    // On the first mismatch all entries are re-read, and the current registration
                    // is torn down and redone even if one is running.
                    if (entry.getValue() != granted) {
                        Logger.debug("Permissions have changed, let's force an unregister / register");
                        HashMap<String, Boolean> refreshedStates = new HashMap<>();
                        for (Map.Entry<String, Boolean> permissionStateEntry : permissionStates.entrySet()) {
                            refreshedStates.put(permissionStateEntry.getKey(), PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity, permissionStateEntry.getKey()));
                        }
                        permissionStates.clear();
                        permissionStates.putAll(refreshedStates);
                        // Set before notifying, so a later pause schedules the delayed stop.
                        registering = true;
                        listener.owner.impl.unregister();
                        listener.onForeground();
                        return;
                    }
                }

                // Later resumes only bump the count while a registration is live.
                if (!registering) {
                    Logger.debug("Start registration");
                    registering = true;
                    listener.onForeground();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Logger.debug("Foreground activity count %s", --foregroundCount);
                // With delay 120000 this logs a stop "in 120 seconds". No stop is scheduled if
                // nothing is registered.
                if (foregroundCount == 0 && registering) {
                    Logger.debug("Stopping registration in %s seconds", TimeUnit.MILLISECONDS.toSeconds(delay));
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Cleared first, so the next resume registers again.
                            registering = false;
                            listener.onBackground();
                        }
                    }, delay);
                }
            }
        });
    }
}
