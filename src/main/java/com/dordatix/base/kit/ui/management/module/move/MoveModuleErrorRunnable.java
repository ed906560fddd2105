/*
 * Runs on the interactor's handler after a failed move. If a view is still attached, it turns off
 * loading and shows the error, formatted by the interactor's error manager, in an
 * ErrorDialogFragment.
 */
package com.dordatix.base.kit.ui.management.module.move;

import com.dordatix.base.kit.ui.error.ErrorDialogFragment;

import java.util.ArrayList;

public final class MoveModuleErrorRunnable implements Runnable {
    public final Error error;
    public final MoveModuleInteractorImpl interactor;

    public MoveModuleErrorRunnable(MoveModuleInteractorImpl interactor, Error error) {
        this.interactor = interactor;
        this.error = error;
    }

    @Override
    public final void run() {
        MoveModuleInteractorImpl moveModuleInteractorImpl = this.interactor;
        // With no attached view nothing is shown and the error is dropped.
        if (moveModuleInteractorImpl.attachedView != null) {
            ((MoveModuleActivity.ContractView) moveModuleInteractorImpl.attachedView).setLoading(false);
            MoveModuleContract.View view = moveModuleInteractorImpl.attachedView;
            ArrayList errors = moveModuleInteractorImpl.errorManager.formatError(this.error);
            ErrorDialogFragment.Companion.newInstance(errors)
                    .showDialog(((MoveModuleActivity.ContractView) view).activity.getSupportFragmentManager());
        }
    }
}
