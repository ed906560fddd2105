/*
 * Handles the two buttons of the reset question. Index 0 (reset) opens a confirmation dialog, and
 * its confirm button hands a ResetConfirmListener the same ViewListener. Index 1, or any other
 * index, selects the block's false branch at once. Both paths reach the controller by casting the
 * view's listener, and both do nothing while that listener is null.
 */
package com.dordatix.installer.android.block.reset.defaultview;

import android.content.Context;
import android.view.View;

import com.dordatix.android.netatui.ui.dialog.NetatAlertDialog;
import com.dordatix.zallevex.R;
import com.dordatix.workflow.BaseSwitchBlock;

import app.dialog2.DialogDismissListener;

public final class ResetChoiceClickListener implements View.OnClickListener {
    private final int buttonId;
    private final DefaultShouldResetDeviceHomeView view;

    public ResetChoiceClickListener(DefaultShouldResetDeviceHomeView view, int buttonId) {
        this.buttonId = buttonId;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        DefaultShouldResetDeviceHomeView.Listener listener;
        // buttonId is fixed when the view wires its buttons. Only 0 is tested, so every other
        // value takes the keep path.
        switch (buttonId) {
            case 0:
                listener = this.view.listener;
                if (listener != null) {
                    // The cast only holds while the view's listener is the controller's ViewListener
                    // instance, as createView sets it.
                    DefaultShouldResetDeviceHomeController.ViewListener holder = (DefaultShouldResetDeviceHomeController.ViewListener) listener;
                    DefaultShouldResetDeviceHomeController controller = holder.controller;

                    // Without getActivity() there is no context to build the dialog, so the click does
                    // nothing.
                    if(controller.getActivity() != null){
                        Context context = controller.getActivity();
                        NetatAlertDialog.Builder builder = new NetatAlertDialog.Builder(context);
                        builder.setTitle(R.string.LIA__INSTALL_RESET_ALERT_POPUP_TITLE);
                        builder.setMessage(R.string.LIA__INSTALL_RESET_ALERT_POPUP_TXT);
                        builder.cancelable = false;
                        builder.setNegativeButton(R.string.LIA__CANCEL, new DialogDismissListener(9));
                        // The confirm text and the ResetConfirmListener go into the builder's
                        // third-button fields, while the cancel button gets a
                        // DialogDismissListener built with 9.
                        ResetConfirmListener confirmListener = new ResetConfirmListener(holder);
                        builder.thirdText = context.getString(R.string.LIA__INSTALL_RESET_ALERT_POPUP_CONFIRM);
                        builder.extraListener = confirmListener;
                        builder.createDialog().show();
                    }
                }
                break;
            default:
                listener = this.view.listener;
                if (listener != null) {
                    DefaultShouldResetDeviceHomeController.ViewListener holder = (DefaultShouldResetDeviceHomeController.ViewListener) listener;
                    // When there is no block, the keep choice does nothing. Unlike the reset path,
                    // this path needs no activity, because it shows no dialog.
                    BaseSwitchBlock block = holder.controller.block;
                    if (block != null) {
                        block.selectBranch(Boolean.FALSE);
                    }
                }
                break;
        }
    }
}
