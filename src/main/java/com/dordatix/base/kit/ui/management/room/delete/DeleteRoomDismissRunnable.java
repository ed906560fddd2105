/*
 * Posted on the interactor's handler when a deletion finishes without being cancelled. It
 * dismisses the dialog if a view is still attached, and otherwise does nothing.
 */
package com.dordatix.base.kit.ui.management.room.delete;

public final class DeleteRoomDismissRunnable implements Runnable {
    public final DeleteRoomInteractorImpl interactor;

    public DeleteRoomDismissRunnable(DeleteRoomInteractorImpl deleteRoomInteractorImpl) {
        this.interactor = deleteRoomInteractorImpl;
    }

    @Override
    public final void run() {
        DeleteRoomInteractorImpl deleteRoomInteractorImpl = this.interactor;
        if (deleteRoomInteractorImpl.view != null) {
            ((DeleteRoomDialogFragment.ContractView) deleteRoomInteractorImpl.view).fragment.dismiss();
        }
    }
}
