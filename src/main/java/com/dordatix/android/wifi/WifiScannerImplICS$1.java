package com.dordatix.android.wifi;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.dordatix.logger.Logger;

class WifiScannerImplICS$1 extends OnActivityResumedListener {
    public final WifiScannerImplICS scanner;
    public final WifiScannerCompat.Listener listener;

    public WifiScannerImplICS$1(
            final WifiScannerImplICS scanner,
            final Class[] targetActivities,
            final WifiScannerCompat.Listener listener) {
        super(targetActivities);
        this.scanner = scanner;
        this.listener = listener;
    }

    @Override
    public final void onResumed() {
        // Detach first and clear resumeListener, so the requestScan below can register a new
        // screen such as the location-service one.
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
            // Error 1: the permission is still refused on return from the explain screen. Every
            // waiting listener fails and state is cleared.
            scanner.notifyError(1);
            return;
        }

        // granted permission
        Logger.debug(
                "User grant us the permission required for"
                        + " performing a wifi scan");
        // Re-enters the full flow, so the location service is still checked before scanning.
        scanner.requestScan(listener);
    }
}
