/*
 * Ends a successful edit when posted to the interactor's handler. If a view is still attached, it
 * clears the loading state, sets the result to OK and finishes the activity. With no view attached
 * it does nothing.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import android.app.Activity;

public final class FinishEditRunnable implements Runnable {
    public final EditRoomInteractorImpl interactor;

    public FinishEditRunnable(EditRoomInteractorImpl editRoomInteractorImpl) {
        this.interactor = editRoomInteractorImpl;
    }

    @Override // java.lang.Runnable
    public void run() {
        EditRoomContract.View view = this.interactor.view;
        if (view != null) {
            EditRoomActivity.ContractView contractView = (EditRoomActivity.ContractView) view;
            contractView.setLoading(false);
            contractView.activity.setResult(Activity.RESULT_OK);
            contractView.activity.finish();
        }
    }
}
