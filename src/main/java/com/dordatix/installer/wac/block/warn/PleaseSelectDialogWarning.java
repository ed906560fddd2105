package com.dordatix.installer.wac.block.warn;

import com.dordatix.installer.base.blocks.InteractorBlock;

/**
 * This class use to show the explain dialog.
 */

public class PleaseSelectDialogWarning extends InteractorBlock<PleaseSelectDialogWarningContract.View> {

    @Override
    public Class<PleaseSelectDialogWarningContract.View> getBlockViewClass() {
        return PleaseSelectDialogWarningContract.View.class;
    }

    @Override
    public void execute() {
        super.execute();
        // A new listener replaces any earlier one each time the block runs. onDone ends the block
        // with done, and onDismiss goes back a step.
        blockView.setDialogListener(new PleaseSelectDialogListener() {
            @Override
            public void onDone() {
                done();
            }

            @Override
            public void onDismiss() {
                navigateBack();
            }
        });
    }
}
