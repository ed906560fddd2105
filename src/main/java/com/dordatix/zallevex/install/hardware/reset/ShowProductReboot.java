/*
 * Runs a fixed 40-second countdown that reports progress to the bound view every 400 ms and
 * completes the block when it ends; cancelling the block also stops the timer.
 */
package com.dordatix.zallevex.install.hardware.reset;

import android.os.CountDownTimer;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class ShowProductReboot extends InteractorBlock<ShowProductRebootContract.View> {

    public final CountDownTimer rebootTimer = new CountDownTimer(40000, 400) {
        @Override
        public final void onTick(long millisUntilFinished) {
            if (blockView != null) {
                // Number of ticks elapsed since the countdown started
                blockView.showProgress((int) (40000 - millisUntilFinished) / 400);
            }
        }

        @Override
        public final void onFinish() {
            done();
        }
    };

    @Override
    public final Class<ShowProductRebootContract.View> getBlockViewClass() {
        return ShowProductRebootContract.View.class;
    }

    @Override
    public final void cancel() {
        super.cancel();
        rebootTimer.cancel();
    }

    @Override
    public final void execute() {
        super.execute();
        blockViewManager.runOnMainThread(() -> rebootTimer.start());
    }
}
