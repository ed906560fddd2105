/*
 * Workflow block for the hardware introduction screen. On execute it hands itself to its view,
 * whose start button later finishes it with done().
 */
package com.dordatix.zallevex.install.hardware.introduction;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class HardwareIntroduction extends InteractorBlock<HardwareIntroductionContract.View> {

    @Override
    public final Class<HardwareIntroductionContract.View> getBlockViewClass() {
        return HardwareIntroductionContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();

        this.blockView.setIntroductionBlock(this);
    }

    /**
     * Whether leaving through the back action cancels this block first (the default).
     */
    public final void setCancelOnBack(boolean cancel) {
        setFinishOnBack(cancel);
    }
}
