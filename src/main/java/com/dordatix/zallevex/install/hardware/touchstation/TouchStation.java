/*
 * Interactive step that, once executed, hands itself to its view so the view's next button can
 * complete it.
 */
package com.dordatix.zallevex.install.hardware.touchstation;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class TouchStation extends InteractorBlock<TouchStationContract.View> {

    @Override
    public final Class<TouchStationContract.View> getBlockViewClass() {
        return TouchStationContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();
        blockView.setStation(this);
    }
}
