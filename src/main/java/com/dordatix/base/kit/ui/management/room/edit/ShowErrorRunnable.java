/*
 * Shows an error when posted to the interactor's handler. If a view is attached, it stops the
 * loading state, formats the error into messages and shows them in an error dialog through the
 * activity's fragment manager. With no view attached it does nothing.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import com.dordatix.base.kit.ui.error.ErrorDialogFragment;

import java.util.ArrayList;

public final class ShowErrorRunnable implements Runnable {
    public final Error error;
    public final EditRoomInteractorImpl interactor;

    public ShowErrorRunnable(EditRoomInteractorImpl editRoomInteractorImpl, Error error) {
        this.interactor = editRoomInteractorImpl;
        this.error = error;
    }

    @Override // java.lang.Runnable
    public void run() {
        EditRoomContract.View view = this.interactor.view;
        if (view != null) {
            ((EditRoomActivity.ContractView) view).setLoading(false);
            EditRoomContract.View currentView = this.interactor.view;
            // The formatted message list is passed directly to the dialog factory.
            ArrayList errorMessages = this.interactor.errorManager.formatError(this.error);
            EditRoomActivity.ContractView contractView = (EditRoomActivity.ContractView) currentView;
            ErrorDialogFragment.Companion.newInstance(errorMessages).showDialog(contractView.activity.getSupportFragmentManager());
        }
    }
}
