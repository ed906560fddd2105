package com.dordatix.zallevex.install.hardware.product_install.loading;

import android.os.Handler;
import android.os.Looper;

import com.dordatix.installer.base.blocks.InteractorBlock;

import app.compose.listeners.ComposeTaskRunnable;

/**
 * Puts the product install screen back in its loading state, then ends at once so the workflow
 * goes on (a reset workflow jumps back to the step to run again).
 */
public class ShowPelbeRioLoading extends InteractorBlock<ShowPelbeRioLoadingContract.View> {

    /**
     * The shown view, read by the main-thread task that calls showLoading.
     */
    public ShowPelbeRioLoadingContract.View view;

    @Override
    public final Class<ShowPelbeRioLoadingContract.View> getBlockViewClass() {
        return ShowPelbeRioLoadingContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();
        view = getView();
        // Any type not handled by ComposeTaskRunnable's other cases calls view.showLoading().
        new Handler(Looper.getMainLooper()).post(new ComposeTaskRunnable(this, 4));
        done();
    }
}
