/*
 * Handles the confirm button of the leave-installer dialog. It cancels the workflow's current
 * block, then sends the user to the dashboard, or to the welcome screen when the activity is set
 * to log out on leave.
 */
package com.dordatix.zallevex.install.hardware;

import android.content.DialogInterface;

import com.dordatix.zallevex.utils.NavigationUtils;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {

    public final HardwareInstallActivity.InstallView host;

    public ExitDialogClickListener(HardwareInstallActivity.InstallView host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HardwareInstallActivity activity = this.host.activity;

        HardwareInstallInteractorImpl interactor = activity.interactor;
        boolean logout = activity.logoutOnLeave;
        // The block is cancelled before the view check, so it is cancelled even when no view is
        // attached and no navigation follows.
        interactor.workflowContext.currentBlock.cancel();

        HardwareInstallContract.View view = interactor.currentView;
        if (view != null) {
            // The logout flag comes from the host activity, while navigation starts from the
            // activity of the interactor's current view.
            HardwareInstallActivity currentActivity = ((HardwareInstallActivity.InstallView) view).activity;
            if (!logout) {
                NavigationUtils.navigateToDashboard(currentActivity, true);
            } else {
                NavigationUtils.navigateToWelcome(currentActivity, true);
            }
        }
    }
}
