/*
 * Branching block that, when it is evaluated, gives its view a reference to itself and the image
 * resource read from the resetImage parameter. The view can then pick a branch later.
 */
package com.dordatix.installer.android.block.reset;

import com.dordatix.installer.base.blocks.InteractorIfBlock;
import com.dordatix.workflow.context.BlockContext;

public class ShouldResetDeviceHome extends InteractorIfBlock<ShouldResetDeviceHomeContract.View> {
    @Override
    public final Class<ShouldResetDeviceHomeContract.View> getBlockViewClass() {
        return ShouldResetDeviceHomeContract.View.class;
    }

    @Override
    public final void evaluate(BlockContext context) {
        super.evaluate(context);
        blockView.setBlock(this);
        blockView.setImageResId((Integer) getParameter(ResetParameters.resetImage));
    }
}
