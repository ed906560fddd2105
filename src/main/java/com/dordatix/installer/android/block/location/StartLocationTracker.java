/*
 * Block that creates a location tracker, publishes it as a parameter for later blocks, and starts
 * it on the main dispatcher. The tracker and a no-op activity listener are created once and reused
 * if the block executes again, and the listener is added to the shared list only when it is
 * absent. Updates are requested from the gps and network providers with zero minimum time and
 * distance. The tracker's locationUpdatesActive flag stops repeated runs from registering twice.
 * The block completes right after posting, before any update is requested.
 */
package com.dordatix.installer.android.block.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;

import androidx.core.content.ContextCompat;

import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.installer.android.block.location.tracker.LocationTrackerImpl;
import com.dordatix.installer.android.listener.OnActivityListener;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.Block;

import java.util.List;

/**
 * Start a location tracker and output it.
 */
public class StartLocationTracker extends Block {
    public LocationTrackerImpl locationTracker;
    public List<OnActivityListener> listeners;
    public OnActivityListener onActivityListener;

    @Override
    public final void execute() {
        final Context context = getRequiredParameter(InstallerParameters.applicationContext);

        // Kept across executions, so a re-run reuses the same tracker along with its update
        // registration.
        if (locationTracker == null) {
            locationTracker = new LocationTrackerImpl(context);
        }

        listeners = getRequiredParameter(InstallerParameters.onActivityListeners);
        if (onActivityListener == null) {
            onActivityListener = new NoOpActivityListener();
        }

        // Published before the start is posted, so later blocks can read the tracker even if
        // update requests fail.
        setParameter(InstallerParameters.locationTracker, locationTracker);

        Dispatch.main.post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(onActivityListener)) {
                    listeners.add(onActivityListener);
                }
                final LocationTrackerImpl tracker = locationTracker;
                final LocationListener listener = tracker.locationListener;
                final Context trackerContext = tracker.context;
                if (!tracker.locationUpdatesActive) {
                    // The flag is set before the requests, so it stays true even when both
                    // requests fail for lack of permission.
                    tracker.locationUpdatesActive = true;
                    // Each provider is requested separately so one failure does not prevent the other.
                    try {
                        // Either fine or coarse permission is enough.
                        if (ContextCompat.checkSelfPermission(trackerContext, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(trackerContext, "android.permission.ACCESS_COARSE_LOCATION")
                                != PackageManager.PERMISSION_GRANTED) {
                            throw new Exception("Missing Location Permission !");
                        }
                        // A zero minimum interval and zero distance ask for every update the
                        // provider delivers.
                        tracker.locationManager.requestLocationUpdates("gps", 0L, 0.0F, listener);
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                    try {
                        if (ContextCompat.checkSelfPermission(trackerContext, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(trackerContext, "android.permission.ACCESS_COARSE_LOCATION")
                                != PackageManager.PERMISSION_GRANTED) {
                            throw new Exception("Missing Location Permission !");
                        }
                        tracker.locationManager.requestLocationUpdates("network", 0L, 0.0F, listener);
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            }
        });

        done();
    }

    /**
     * Every callback ignores its event; this is the entry the block places in the shared listener
     * list.
     */
    private static class NoOpActivityListener implements OnActivityListener {
        public NoOpActivityListener() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        }
    }
}
