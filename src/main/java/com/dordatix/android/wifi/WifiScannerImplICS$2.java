package com.dordatix.android.wifi;

import com.dordatix.logger.Logger;

class WifiScannerImplICS$2 extends OnActivityResumedListener {
    public final WifiScannerImplICS scanner;
    public final WifiScannerCompat.Listener listener;

    public WifiScannerImplICS$2(
            final WifiScannerImplICS scanner,
            final Class[] targetActivities,
            final WifiScannerCompat.Listener listener) {
        super(targetActivities);
        this.scanner = scanner;
        this.listener = listener;
    }

    @Override
    public final void onResumed() {
        // Detach before re-entering requestScan so it can register a new callback if needed.
        scanner.application.unregisterActivityLifecycleCallbacks(scanner.resumeListener);
        scanner.resumeListener = null;

        boolean enabled = WifiPermissionsUtils.isLocationEnabled(scanner.context);
        if (!enabled) {
            Logger.debug("User refused to enable the location service");
            // Error 2: the location service is still off. All waiting listeners fail and state is
            // cleared.
            scanner.notifyError(2);
            return;
        }

        Logger.debug("User enable the location service.");
        scanner.requestScan(listener);
    }
}
