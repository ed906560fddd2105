package com.dordatix.wacmanager;

import android.os.CountDownTimer;

import com.dordatix.logger.Logger;

/**
 * Scan timeout: each tick restarts discovery while scanning, and finishing reports error 4.
 */
class BonjourHelper$2 extends CountDownTimer {
    public final BonjourHelper helper;

    public BonjourHelper$2(BonjourHelper helper, long timeout, long ticks) {
        super(timeout, ticks);
        this.helper = helper;
    }

    @Override
    public final void onFinish() {
        Logger.info("Scan time-out : expected service not found.");
        helper.scanning = false;
        helper.stopDiscovery();
        if (helper.listener != null) {
            ((WacStateMachineListener) helper.listener).onBonjourError(4);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Restarts are skipped once a service has been found and scanning has been cleared.
        if (helper.scanning) {
            helper.stopDiscovery();
            helper.startDiscovery();
        }
    }
}
