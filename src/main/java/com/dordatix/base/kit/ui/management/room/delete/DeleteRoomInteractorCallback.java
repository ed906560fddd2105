/*
 * Takes the outcome of a DeleteRoomAction and hands it to the interactor's handler. An error posts
 * a DeleteRoomErrorRunnable, and a completion that was not cancelled posts a
 * DeleteRoomDismissRunnable.
 */
package com.dordatix.base.kit.ui.management.room.delete;

import com.dordatix.peltavan.actions.ActionCompletion;
import com.dordatix.peltavan.actions.ActionError;

public final class DeleteRoomInteractorCallback implements ActionError, ActionCompletion {
    public final DeleteRoomInteractorImpl interactor;

    public DeleteRoomInteractorCallback(DeleteRoomInteractorImpl deleteRoomInteractorImpl) {
        this.interactor = deleteRoomInteractorImpl;
    }

    @Override
    public final boolean onError(Object caller, Error error, boolean wasHandled) {
        DeleteRoomInteractorImpl deleteRoomInteractorImpl = this.interactor;
        deleteRoomInteractorImpl.handler.post(new DeleteRoomErrorRunnable(deleteRoomInteractorImpl, error));
        // Returns whether a view is attached at call time, although the runnable is posted either
        // way.
        return deleteRoomInteractorImpl.view != null;
    }

    @Override
    public final void onFinished(boolean canceled) {
        DeleteRoomInteractorImpl deleteRoomInteractorImpl = this.interactor;
        if (!canceled) {
            deleteRoomInteractorImpl.handler.post(new DeleteRoomDismissRunnable(deleteRoomInteractorImpl));
        }
    }
}
