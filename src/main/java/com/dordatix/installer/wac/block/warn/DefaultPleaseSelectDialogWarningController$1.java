package com.dordatix.installer.wac.block.warn;

import com.dordatix.android.netatui.ui.installer.InstallerInstructionView;

/**
 * Sends clicks on the button from the instruction view to the controller's current dialogListener.
 */
class DefaultPleaseSelectDialogWarningController$1 implements InstallerInstructionView.Listener {
    public final DefaultPleaseSelectDialogWarningController controller;

    public DefaultPleaseSelectDialogWarningController$1(DefaultPleaseSelectDialogWarningController controller) {
        this.controller = controller;
    }

    @Override
    public void onNextClick() {
        // A click that comes before setDialogListener is ignored.
        if (controller.dialogListener != null) {
            controller.dialogListener.onDone();
        }
    }
}
