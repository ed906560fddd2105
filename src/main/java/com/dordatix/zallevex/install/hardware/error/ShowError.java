/*
 * Workflow block that shows an error message. On execute it hands itself to its controller view,
 * then posts a DispatchRunnable to the main thread.
 */
package com.dordatix.zallevex.install.hardware.error;

import app.bridge.DispatchRunnable;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class ShowError extends InteractorBlock<ShowErrorContract.View> {

    public final CharSequence message;

    public ShowError(CharSequence message) {
        this.message = message;
    }

    @Override
    public final Class<ShowErrorContract.View> getBlockViewClass() {
        return ShowErrorContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();
        // Set before the main-thread dispatch, so the view already holds the block when the posted
        // work runs.
        this.blockView.setErrorBlock(this);

        this.blockViewManager.runOnMainThread(new DispatchRunnable(this, 27));
    }
}
