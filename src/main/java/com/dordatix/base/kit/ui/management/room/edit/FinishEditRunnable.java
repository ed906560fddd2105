package com.dordatix.base.kit.ui.management.room.edit;

public final class FinishEditRunnable implements Runnable {
    public final EditRoomInteractorImpl interactor;

    public FinishEditRunnable(EditRoomInteractorImpl editRoomInteractorImpl) {
        this.interactor = editRoomInteractorImpl;
    }

    @Override // java.lang.Runnable
    public void run() {
        // If the view was detached before this posted task runs, nothing happens.
        EditRoomContract.View editRoomContract$View = this.interactor.view;
        if (editRoomContract$View != null) {
            EditRoomActivity.ContractView contractView = (EditRoomActivity.ContractView) editRoomContract$View;
            contractView.setLoading(false);
            // -1 is Activity.RESULT_OK, telling the caller the edit succeeded.
            contractView.activity.setResult(-1);
            contractView.activity.finish();
        }
    }
}
