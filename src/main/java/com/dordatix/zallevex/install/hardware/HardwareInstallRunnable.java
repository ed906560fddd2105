/*
 * Runs one of two leave actions for the hardware installer, chosen by the action code given at
 * construction. Code 0 goes straight to the dashboard. Any other code shows a confirmation dialog
 * whose confirm button is an ExitDialogClickListener, which cancels the current block and
 * navigates. Both paths do nothing when the interactor has no current view.
 */
package com.dordatix.zallevex.install.hardware;

import app.dialog2.DialogDismissListener;

import com.dordatix.android.netatui.ui.dialog.NetatAlertDialog;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.utils.NavigationUtils;

public final class HardwareInstallRunnable implements Runnable {

    public final int action;
    public final HardwareInstallInteractorImpl interactor;

    public HardwareInstallRunnable(HardwareInstallInteractorImpl hardwareInstallInteractorImpl, int i) {
        this.action = i;
        this.interactor = hardwareInstallInteractorImpl;
    }

    @Override
    public final void run() {
        // 0 leaves the installer directly, any other action asks for confirmation first
        switch (action) {
            case 0:

                HardwareInstallContract.View view = this.interactor.currentView;
                if (view != null) {
                    HardwareInstallActivity activity = ((HardwareInstallActivity.InstallView) view).activity;
                    // Unlike the dialog path, this path navigates without cancelling the
                    // workflow's current block.
                    NavigationUtils.navigateToDashboard(activity, true);
                }
                break;
            default:

                HardwareInstallContract.View view2 = this.interactor.currentView;
                if (view2 != null) {
                    HardwareInstallActivity.InstallView installView = (HardwareInstallActivity.InstallView) view2;
                    final HardwareInstallActivity activity2 = installView.activity;

                    NetatAlertDialog.Builder builder =
                            new NetatAlertDialog.Builder(activity2);
                    builder.setMessage(R.string.__LEAVE_INSTALLER_CONFIRMATION_REQUEST);
                    DialogDismissListener dialogDismissListener = new DialogDismissListener(11);

                    // The cancel button is bound to the DialogDismissListener built above; only
                    // the positive button leads to ExitDialogClickListener.
                    builder.negativeText = activity2.getString(R.string.__CANCEL);
                    builder.negativeListener = dialogDismissListener;

                    // The confirm label matches where ExitDialogClickListener goes: Logout when
                    // logoutOnLeave is set (welcome screen), Leave otherwise (dashboard).
                    int leavingdialogtext = activity2.logoutOnLeave ? R.string.__LOGOUT : R.string.__LEAVE;
                    builder.setPositiveButton(leavingdialogtext, new ExitDialogClickListener(installView));

                    builder.showDialog();
                }
                break;
        }
    }
}
