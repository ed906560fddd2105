package com.dordatix.base.kit.ui.management.room.edit;

import android.app.Activity;

/**
 * Posted when confirm changes nothing (same name, same type, no module to place): the screen
 * closes as after a saved edit.
 */
public final class RoomUnchangedRunnable implements Runnable {
    public final EditRoomInteractorImpl interactor;

    public RoomUnchangedRunnable(EditRoomInteractorImpl editRoomInteractorImpl) {
        this.interactor = editRoomInteractorImpl;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Nothing happens once the view has detached.
        EditRoomContract.View view = this.interactor.view;
        if (view != null) {
            EditRoomActivity.ContractView contractView = (EditRoomActivity.ContractView) view;
            contractView.setLoading(false);
            contractView.activity.setResult(Activity.RESULT_OK);
            contractView.activity.finish();
        }
    }
}
