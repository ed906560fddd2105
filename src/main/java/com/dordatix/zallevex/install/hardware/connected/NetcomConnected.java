/*
 * Workflow block for the connected step. When executed, it registers itself with its view as a
 * PelbeRioListener and then posts a DispatchRunnable to the main thread.
 */
package com.dordatix.zallevex.install.hardware.connected;

import app.bridge.DispatchRunnable;

import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.block.pelberio.PelbeRioListener;

public class NetcomConnected extends InteractorBlock<NetcomConnectedContract.View> implements PelbeRioListener {

    @Override
    public final Class<NetcomConnectedContract.View> getBlockViewClass() {
        return NetcomConnectedContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();
        this.blockView.registerInstallListener(this);
        this.blockViewManager.runOnMainThread(new DispatchRunnable(this, 26));
    }

    @Override
    public final void onRetryRequested() {
        super.onRetryRequested();
    }
}
