/*
 * Runs wifi scans for a set of waiting listeners and delivers one outcome to all of them.
 * requestScan first makes sure fine location permission is granted and the location service is on;
 * when either is missing, it opens an explanation activity and waits for its resume callback.
 * performScan then registers ScanReceiver, starts the scan and posts a 10 s timeout. Results from
 * the broadcast, or an error from any step, go to a copy of listeners after clear() has reset the
 * shared state, so each waiting listener gets one callback and the scanner returns to idle.
 */
package com.dordatix.android.wifi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.dordatix.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of {@link WifiScannerCompat} allowing to scan ap.
 */
class WifiScannerImplICS implements WifiScannerCompat.WifiScannerImpl {

    public final Context context;
    public final Application application;
    public final WifiManager wifiManager;
    public final Handler handler;
    public final ScanReceiver scanReceiver;
    /**
     * Every listener waiting for the current request; emptied by clear() whenever an outcome is
     * delivered.
     */
    public final ArrayList<WifiScannerCompat.Listener> listeners;

    /**
     * Tracks ScanReceiver registration so it is registered once, and clear() unregisters it only
     * when it is registered, since unregistering an unknown receiver throws.
     */
    public boolean receiverRegistered;
    /**
     * True from a started scan until clear(); while set, new requests join the running one.
     */
    public boolean scanInProgress;
    /**
     * Non-null while an explanation screen is open and its lifecycle callback is registered; later
     * requests wait for it instead of opening another screen.
     */
    public OnActivityResumedListener resumeListener;

    /**
     * Runs as ActionRunner id 2, which calls notifyError(3) on timeout.
     */
    public final ActionRunner timeoutTask = new ActionRunner(this, 2);

    public WifiScannerImplICS(Context context, WifiManager wifiManager, Handler handler) {
        this.context = context;
        this.application = (Application) context.getApplicationContext();
        this.wifiManager = wifiManager;
        this.handler = handler;
        scanReceiver = new ScanReceiver();
        listeners = new ArrayList<>();
        receiverRegistered = false;
        scanInProgress = false;
    }

    public final void notifyError(int error) {
        // The copy is taken before clear() empties listeners, and the callbacks run after it, so a
        // listener that calls requestScan from its callback starts a fresh request.
        ArrayList<WifiScannerCompat.Listener> localListeners = new ArrayList<>(listeners);
        clear();
        for (WifiScannerCompat.Listener l : localListeners) {
            l.onScanFailed(error);
        }
    }

    @SuppressLint("MissingPermission")
    public final void notifyScanResults() {
        List<ScanResult> results = wifiManager.getScanResults();
        ArrayList<WifiScannerCompat.Listener> localListeners = new ArrayList<>(listeners);
        clear();
        for (WifiScannerCompat.Listener l : localListeners) {
            l.onScanResults(results);
        }
    }

    public final void requestScan(final WifiScannerCompat.Listener l) {
        // Removing first keeps one entry per listener: requestScan(a) twice during a scan leaves
        // [a], so a is called once.
        listeners.remove(l);

        if (scanInProgress) {
            // Do not trigger the scan again if already requested.
            // Previous request is used.
            Logger.info("Wifi scan in progress - adding listener to previous request.");
            listeners.add(l);
            return;
        }

        Logger.info("Wifi scan starting");

        boolean scanPermissionGranted =
                ContextCompat.checkSelfPermission(
                                context, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;
        if (!scanPermissionGranted) {
            Logger.info("scan wifi permission missing, trying to request it from user");
            Logger.warn("For a better UX, scan wifi permission must be retrieved before.");

            // The listener stays queued so the outcome of the resume callback reaches it.
            listeners.add(l);

            // Only one screen and callback exist at a time; this listener is told when the pending
            // one resolves.
            if (resumeListener != null) {
                Logger.debug("permission request already displayed to the user, wait for action");
                return;
            }

            // The callback is registered before the activity starts so its resume is seen; its
            // error 1 or retried request covers every queued listener.
            application.registerActivityLifecycleCallbacks(
                    (resumeListener =
                            new PermissionScreenResumedListener(
                                    this,
                                    new Class[] {ExplainAccessFineLocationActivity.class},
                                    l)));

            final Intent explainIntent =
                    new Intent(context, ExplainAccessFineLocationActivity.class);
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            explainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(explainIntent);
            return;
        }

        final boolean locationServiceEnabled =
                WifiPermissionsUtils.isLocationEnabled(this.context);
        if (!locationServiceEnabled) {
            Logger.info("Location service disabled, trying to request it from user");

            listeners.add(l);

            if (resumeListener != null) {
                Logger.debug("location service settings already displayed to the user, wait for action");
                return;
            }

            // Same flow as the permission screen, ending in error 2 if the service stays off.
            application.registerActivityLifecycleCallbacks(
                    (resumeListener =
                            new LocationServiceScreenResumedListener(
                                    this,
                                    new Class[] {ExplainLocationServiceEnableActivity.class},
                                    l)));

            final Intent explainIntent =
                    new Intent(context, ExplainLocationServiceEnableActivity.class);
            explainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(explainIntent);
            return;
        }

        listeners.add(l);
        // Reached only with the permission granted and the location service on.
        performScan(l);
    }

    @Override
    public void clear() {
        Logger.info("Clearing internal - stopping every scan in progress");
        if (receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(scanReceiver);
        }
        // Cancelling the timeout here keeps a finished scan from later reporting error 3.
        handler.removeCallbacks(timeoutTask);
        listeners.clear();
        scanInProgress = false;
        // Dropping the lifecycle callback stops a pending screen from retrying after this request
        // has already ended.
        if (resumeListener != null) {
            application.unregisterActivityLifecycleCallbacks(resumeListener);
            resumeListener = null;
        }
    }

    public void performScan(final WifiScannerCompat.Listener l) {
        // The receiver is registered before startScan so a fast result broadcast is not lost.
        if (!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            context.registerReceiver(scanReceiver, filter);
        }

        boolean startScanResult = wifiManager.startScan();
        // A false return counts as failure only up to API 27; on later versions the scan is
        // treated as started and the timeout bounds the wait.
        if (!startScanResult && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            Logger.info("Error : wifi scan can't be started.");
            // Every waiting listener is told and dropped, and scanInProgress stays false.
            notifyError(0);
        } else {
            Logger.info("Wifi scan successfully started.");
            handler.removeCallbacks(timeoutTask);
            // If no result broadcast arrives within 10 s, timeoutTask reports error 3.
            handler.postDelayed(timeoutTask, 10000L);
            scanInProgress = true;
        }
    }

    public class ScanReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Logger.trace();
            String action = intent.getAction();
            if (!WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                Logger.debug("No result scan available -> ignored");
                return;
            }

            // Delivers to every queued listener and unregisters the receiver through clear().
            notifyScanResults();
        }
    }

    private static class PermissionScreenResumedListener extends OnActivityResumedListener {
        public final WifiScannerImplICS scanner;
        public final WifiScannerCompat.Listener listener;

        public PermissionScreenResumedListener(
                final WifiScannerImplICS scanner,
                final Class[] targetActivities,
                final WifiScannerCompat.Listener listener) {
            super(targetActivities);
            this.scanner = scanner;
            this.listener = listener;
        }

        @Override
        public final void onResumed() {
            // Unregistering first makes this run once and frees resumeListener, so the retried
            // requestScan can open the location screen if needed.
            scanner.application.unregisterActivityLifecycleCallbacks(scanner.resumeListener);
            scanner.resumeListener = null;

            final boolean scanPermissionGranted =
                    ContextCompat.checkSelfPermission(
                                    scanner.context, Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED;

            if (!scanPermissionGranted) {
                Logger.debug(
                        "User refuse once again to grant"
                                + " permission required for performing a"
                                + " wifi scan");
                scanner.notifyError(1);
                return;
            }

            // granted permission
            Logger.debug(
                    "User grant us the permission required for"
                            + " performing a wifi scan");
            // Retrying from the start rechecks the location service; the listener is already
            // queued, and requestScan removes it before re-adding, so there is no duplicate.
            scanner.requestScan(listener);
        }
    }

    private static class LocationServiceScreenResumedListener extends OnActivityResumedListener {
        public final WifiScannerImplICS scanner;
        public final WifiScannerCompat.Listener listener;

        public LocationServiceScreenResumedListener(
                final WifiScannerImplICS scanner,
                final Class[] targetActivities,
                final WifiScannerCompat.Listener listener) {
            super(targetActivities);
            this.scanner = scanner;
            this.listener = listener;
        }

        @Override
        public final void onResumed() {
            // Same one-shot unregistration as the permission listener.
            scanner.application.unregisterActivityLifecycleCallbacks(scanner.resumeListener);
            scanner.resumeListener = null;

            boolean enabled = WifiPermissionsUtils.isLocationEnabled(scanner.context);
            if (!enabled) {
                Logger.debug("User refused to enable the location service");
                scanner.notifyError(2);
                return;
            }

            Logger.debug("User enable the location service.");
            scanner.requestScan(listener);
        }
    }
}
