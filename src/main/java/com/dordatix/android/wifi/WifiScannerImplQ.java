/*
 * Replaces the direct scan with an explanation screen. performScan opens ExplainScanWifiActivity
 * and registers a one-shot lifecycle callback that, on resume, reports the cached scan results to
 * every queued listener, or error 0 when the list is empty.
 */
package com.dordatix.android.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.dordatix.logger.Logger;

import java.util.List;

public class WifiScannerImplQ extends WifiScannerImplICS {

    public final Context context2;

    public WifiScannerImplQ(Context context, WifiManager wifiManager, Handler handler) {
        super(context, wifiManager, handler);
        context2 = context;
    }

    @Override
    public final void performScan(final WifiScannerCompat.Listener l) {
        // resumeListener is shared with the permission and location screens, so no second screen
        // opens; requestScan has already queued the listener.
        if (resumeListener != null) {
            Logger.debug("Native settings already opened, waiting for user input");
            return;
        }

        application.registerActivityLifecycleCallbacks(
                resumeListener =
                        new OnActivityResumedListener(
                                new Class[] {ExplainScanWifiActivity.class}) {

                            @Override
                            public final void onResumed() {
                                application.unregisterActivityLifecycleCallbacks(resumeListener);
                                resumeListener = null;

                                List<ScanResult> results = wifiManager.getScanResults();

                                // An empty list counts as failure 0; otherwise notifyScanResults
                                // reads the results again and clears the state.
                                if (results.isEmpty()) {
                                    notifyError(0);
                                } else {
                                    notifyScanResults();
                                }
                            }
                        });

        final Intent explainIntent = new Intent(context2, ExplainScanWifiActivity.class);
        explainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context2.startActivity(explainIntent);
        // Set so further requestScan calls join this request; no receiver or timeout is involved,
        // so only the resume callback ends it.
        scanInProgress = true;
    }
}
