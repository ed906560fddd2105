package com.dordatix.installer.android.block.reset.defaultview;

import android.content.DialogInterface;

/**
 * Handles the confirm button of the reset alert.
 */
public final class ResetConfirmListener implements DialogInterface.OnClickListener {
    private final DefaultShouldResetDeviceHomeController$1 listenerHolder;

    public ResetConfirmListener(DefaultShouldResetDeviceHomeController$1 pDefaultShouldResetDeviceHomeController1) {
        listenerHolder = pDefaultShouldResetDeviceHomeController1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DefaultShouldResetDeviceHomeController$1 pDefaultShouldResetDeviceHomeController1 = this.listenerHolder;
        // Closes the dialog before selecting the TRUE (reset) branch of the controller's block.
        dialog.dismiss();
        pDefaultShouldResetDeviceHomeController1.controller.block.selectBranch(Boolean.TRUE);
    }
}
