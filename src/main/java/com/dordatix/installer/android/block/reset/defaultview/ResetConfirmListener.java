/*
 * Handles the confirm button of the reset dialog. It closes the dialog and then selects the
 * block's true branch through the controller that the ViewListener holds. The keep path answers
 * the same question with false.
 */
package com.dordatix.installer.android.block.reset.defaultview;

import android.content.DialogInterface;

public final class ResetConfirmListener implements DialogInterface.OnClickListener {
    private final DefaultShouldResetDeviceHomeController.ViewListener listenerHolder;

    public ResetConfirmListener(DefaultShouldResetDeviceHomeController.ViewListener listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DefaultShouldResetDeviceHomeController.ViewListener holder = this.listenerHolder;
        dialog.dismiss();
        holder.controller.block.selectBranch(Boolean.TRUE);
    }
}
