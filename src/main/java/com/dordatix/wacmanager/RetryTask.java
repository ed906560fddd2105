package com.dordatix.wacmanager;

import android.os.CountDownTimer;

/**
 * Deferred task: kinds 0 and 1 restart the scan timer of a bonjour helper,
 * any other kind starts the bonjour scan of a {@link WacStateMachine} on the requested wifi.
 */
public final class RetryTask implements Runnable {

    public final int kind;
    public final Object target;

    public RetryTask(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
        case 0: {
            // Kind 0 needs a BonjourFallbackHelper target, kind 1 a BonjourHelper, and any other
            // kind a WacStateMachine.
            final BonjourHelper helper = (BonjourHelper) target;
            final CountDownTimer timer = helper.timeoutTimer;
            // The previous timer is cancelled so only one scan timer runs per helper.
            if (timer != null) {
                timer.cancel();
            }
            final long timeout = helper.timeoutMillis;
            // Ticks every quarter of the timeout: a 20000 ms timeout ticks every 5000 ms.
            helper.timeoutTimer = new BonjourHelper.ScanTimeoutTimer(helper, timeout, timeout / 4L);
            helper.timeoutTimer.start();
            break;
        }
        case 1: {
            final BonjourHelper helper = (BonjourHelper) target;
            final CountDownTimer timer = helper.timeoutTimer;
            if (timer != null) {
                timer.cancel();
            }
            final long timeout = helper.timeoutMillis;
            helper.timeoutTimer = new BonjourHelper.ScanTimeoutTimer(helper, timeout, timeout / 4L);
            helper.timeoutTimer.start();
            break;
        }
        default: {
            final WacStateMachine wac = (WacStateMachine) target;

            final WacConfiguration configuration = wac.configuration;
            // Uses the same arguments as the STEP_RECONNECTING_TO_REQUESTED_WIFI case when no
            // delay is needed.
            wac.bonjourHelper.startScan(null, configuration.productNameToGive, wac.serviceName, configuration.targetWifiSSID);
            break;
        }
        }
    }
}
