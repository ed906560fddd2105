package com.dordatix.zallevex.install.hardware.outro;

import com.dordatix.installer.base.blocks.InteractorBlock;

/**
 * Tells the user the station is installed; the view's button ends the block, so the workflow goes
 * on to its exit.
 */
public class HardwareOutro extends InteractorBlock<HardwareOutroContract.View> {

    @Override
    public final Class<HardwareOutroContract.View> getBlockViewClass() {
        return HardwareOutroContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();
        getView().setOutro(this);
    }
}
