/*
 * Handles the reset button and the keep link of the reset screen through the block held by the
 * controller. Reset opens a confirmation dialog and selects the true branch only on Yes, while
 * keep selects the false branch at once. The view's controller reference is the only route to the
 * block, so clicks are ignored until that reference and the controller's block are both set.
 */
package com.dordatix.zallevex.install.hardware.reset.shouldreset;

import android.app.Activity;
import android.view.View;

import com.dordatix.android.netatui.ui.dialog.NetatAlertDialog;
import com.dordatix.zallevex.R;
import com.dordatix.logger.Logger;

public final class ResetDeviceHomeClickListener implements View.OnClickListener {

    public final ShouldResetDeviceHomeView view;

    public ResetDeviceHomeClickListener(ShouldResetDeviceHomeView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        final ShouldResetDeviceHomeView view = this.view;
        switch (v.getId()) {
            case R.id.should_reset_device_home_reset:
                final ShouldResetDeviceHomeController.ControllerRef ref = view.controllerRef;
                // Does nothing until the controller has been given its block.
                if (ref == null || ref.controller.home == null) {
                    return;
                }
                Activity activity = ref.controller.getActivity();
                if(activity == null) {
                    Logger.warn("Activity is null.");
                } else {
                    NetatAlertDialog.Builder builder = new NetatAlertDialog.Builder(activity);
                    builder.setTitle(R.string.__INSTALL_RESET_ALERT_POPUP_TITLE);
                    builder.setMessage(R.string.__INSTALL_RESET_ALERT_POPUP_TXT);
                    // Cancel only closes the dialog, leaving the screen and the branch unchanged.
                    builder.setNegativeButton(R.string.__CANCEL, (dialog, which) -> dialog.dismiss());
                    builder.setPositiveButton(R.string.__YES, (dialog, which) -> {
                        dialog.dismiss();
                        ref.controller.home.selectBranch(true);
                    });
                    builder.showDialog();
                }
                break;
            case R.id.should_reset_device_home_keep:
                final ShouldResetDeviceHomeController.ControllerRef ref2 = view.controllerRef;
                if (ref2 == null || ref2.controller.home == null) {
                    return;
                }
                ref2.controller.home.selectBranch(false);
                break;
            default:
                // Only the two ids above are wired to this listener; any other view id reaching it
                // is rejected.
                throw new IllegalArgumentException("Click event not handled");
        }
    }
}
