package com.dordatix.installer.wac.block;

import com.dordatix.installer.block.pelberio.PelbeRioBlockView;
import com.dordatix.installer.wac.WacInstallStep;

/**
 * Shows one install step on the block's view; blockView must be a PelbeRioBlockView or the
 * cast throws ClassCastException.
 */
public final class PelbeRioStepRunnable implements Runnable {

    public final ConfigureProductWacListener installStep;
    public final WacInstallStep step;

    public PelbeRioStepRunnable(ConfigureProductWacListener installStep, WacInstallStep step) {
        this.installStep = installStep;
        this.step = step;
    }

    @Override 
    public final void run() {
        installStep.block.blockView.showStep(
            step
        );
    }
}
