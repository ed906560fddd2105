package com.dordatix.installer.wac.block.dhcp;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class DHCPExplanation extends InteractorBlock<DHCPExplanationContract.View> {

    @Override 
    public final Class<DHCPExplanationContract.View> getBlockViewClass() {
        return DHCPExplanationContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();
        // Hands this block to the view; the controller keeps it in its explanation field.
        blockView.setExplanation(this);
    }

    /**
     * The user closed the explanation: the block ends and the workflow goes on.
     */
    public final void onExplanationDismissed() {
        done();
    }
}
