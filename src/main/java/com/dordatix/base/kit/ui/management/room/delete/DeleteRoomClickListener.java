/*
 * Handles clicks on the delete-room dialog, picking the action from the integer kind given at
 * construction. Kind 0 locks the dialog against cancellation, switches the host fragment's view to
 * its loading state, and dispatches a room deletion for the fragment's room key with error and
 * completion callbacks. Every other kind only dismisses the dialog. Each branch reaches the dialog
 * through the view's fragment holder and does nothing while that holder is null, so clicks made
 * before a holder is set are dropped.
 */
package com.dordatix.base.kit.ui.management.room.delete;

import android.view.View;

import com.dordatix.base.peltavan.actions.parameters.homes.rooms.DeleteRoomAction;
import com.dordatix.base.peltavan.notifier.RoomKey;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;

public final class DeleteRoomClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 confirms the deletion, and any other value dismisses the
     * dialog.
     */
    public final int kind;
    public final DeleteRoomView view;

    public DeleteRoomClickListener(DeleteRoomView deleteRoomView, int i) {
        this.kind = i;
        this.view = deleteRoomView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        DeleteRoomView deleteRoomView = this.view;
        switch (this.kind) {
            case 0: {
                // Confirm: show the loading state and dispatch the room deletion
                DeleteRoomDialogFragment.FragmentHolder fragmentHolder = deleteRoomView.fragmentHolder;
                // A null holder means no dialog fragment is reachable from this view, so the click
                // is ignored.
                if (fragmentHolder != null) {
                    DeleteRoomDialogFragment deleteRoomDialogFragment = fragmentHolder.fragment;
                    DeleteRoomInteractorImpl deleteRoomInteractorImpl = (DeleteRoomInteractorImpl) deleteRoomDialogFragment.interactor;
                    RoomKey roomKey = deleteRoomDialogFragment.roomKey;
                    DeleteRoomContract.View attachedView = deleteRoomInteractorImpl.view;
                    // The UI only switches to loading while a view is attached to the interactor,
                    // but the deletion below is dispatched either way.
                    if (attachedView != null) {
                        DeleteRoomDialogFragment.ContractView contractView = (DeleteRoomDialogFragment.ContractView) attachedView;
                        DeleteRoomDialogFragment hostFragment = contractView.fragment;
                        // The dialog is made non-cancellable so it cannot be closed by back or
                        // outside taps while the deletion is in flight.
                        hostFragment.getDialog().setCancelable(false);
                        DeleteRoomView fragmentView = hostFragment.deleteRoomView;
                        // INVISIBLE, so the hidden error view still keeps its space in the layout.
                        fragmentView.loadingView.setVisibility(View.VISIBLE);
                        fragmentView.errorView.setVisibility(View.INVISIBLE);
                    }
                    PromiseBuilder promiseBuilder = deleteRoomInteractorImpl.dispatcher.newPromiseBuilder();
                    // Two separate callback instances are registered, one as the error handler and
                    // one as the completion, and both wrap the same interactor.
                    promiseBuilder.withErrorHandler(new DeleteRoomInteractorCallback(deleteRoomInteractorImpl));
                    promiseBuilder.withCompletion(new DeleteRoomInteractorCallback(deleteRoomInteractorImpl));
                    promiseBuilder.dispatchObject(new DeleteRoomAction(roomKey.homeId, roomKey.roomId));
                    return;
                }
                return;
            }
            // Kind 1 and the default branch behave the same and only dismiss the dialog fragment.
            case 1: {
                DeleteRoomDialogFragment.FragmentHolder fragmentHolder = deleteRoomView.fragmentHolder;
                if (fragmentHolder != null) {
                    fragmentHolder.fragment.dismiss();
                    return;
                }
                return;
            }
            default: {
                DeleteRoomDialogFragment.FragmentHolder fragmentHolder = deleteRoomView.fragmentHolder;
                if (fragmentHolder != null) {
                    fragmentHolder.fragment.dismiss();
                    return;
                }
                return;
            }
        }
    }
}
