package com.dordatix.base.kit.ui.management.room.delete;

import com.dordatix.base.kit.ui.DialogErrorView;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.DeleteRoomAction;
import com.dordatix.base.peltavan.notifier.RoomKey;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;

/**
 * Error-view listener: retry dispatches the deletion again, and dismiss closes the dialog.
 */
class DeleteRoomView$1
         implements DialogErrorView.Listener {
    public final DeleteRoomView view;

    public DeleteRoomView$1(DeleteRoomView view) {
        this.view = view;
    }

    @Override
    public final void onRetry() {
        DeleteRoomDialogFragment$1 fragmentHolder = this.view.fragmentHolder;
        if (fragmentHolder != null) {
            DeleteRoomDialogFragment fragment = fragmentHolder.this$0;
            RoomKey roomKey = fragment.roomKey;
            DeleteRoomInteractorImpl interactor = (DeleteRoomInteractorImpl) fragment.interactor;
            // The UI is only changed while a view is attached. The delete action is dispatched
            // either way.
            if (interactor.view != null) {
                // show the loading state while the deletion runs
                DeleteRoomDialogFragment attachedFragment = ((DeleteRoomDialogFragment$2) interactor.view).fragment;
                // The dialog cannot be cancelled while the request runs. The error runnable makes
                // it cancelable again.
                attachedFragment.getDialog().setCancelable(false);
                DeleteRoomView deleteRoomView = attachedFragment.deleteRoomView;
                deleteRoomView.loadingView.setVisibility(0);
                // 0 is VISIBLE and 4 is INVISIBLE, so the hidden error view keeps its space in the
                // layout.
                deleteRoomView.errorView.setVisibility(4);
            }
            PromiseBuilder builder = interactor.dispatcher.newPromiseBuilder();
            // Two instances of the same callback class handle error and completion. Both post
            // results through the interactor's handler.
            builder.withErrorHandler(new DeleteRoomInteractorCallback(interactor));
            builder.withCompletion(new DeleteRoomInteractorCallback(interactor));
            builder.dispatchObject(new DeleteRoomAction(roomKey.homeId, roomKey.roomId));
        }
    }

    @Override
    public final void onDismiss() {
        DeleteRoomDialogFragment$1 fragmentHolder = this.view.fragmentHolder;
        if (fragmentHolder != null) {
            fragmentHolder.this$0.dismiss();
        }
    }
}
