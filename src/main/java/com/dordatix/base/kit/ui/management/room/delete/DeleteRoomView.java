/*
 * Content view of the delete-room dialog. When it is attached to a window, it looks up the room
 * through the interactor's notifier and fills in the confirmation. A room that still lists modules
 * gets a refusal with a single OK button, and an empty room gets delete and cancel buttons. Its
 * ErrorViewListener handles retry, which shows loading, locks the dialog and dispatches a
 * DeleteRoomAction routed through DeleteRoomInteractorCallback. It also handles dismiss, which
 * closes the fragment.
 */
package com.dordatix.base.kit.ui.management.room.delete;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dordatix.android.netatui.ui.dialog.DialogView;
import com.dordatix.base.kit.ui.DialogErrorView;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.DeleteRoomAction;
import com.dordatix.base.peltavan.notifier.RoomKey;
import com.dordatix.zallevex.R;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;

import java.util.List;

@Deprecated
class DeleteRoomView extends FrameLayout {
    public static final int NO_ACTION = 0;
    /**
     * Set by the fragment in onCreateDialog. While it is null, both the attach handling and the
     * error listener do nothing.
     */
    public DeleteRoomDialogFragment.FragmentHolder fragmentHolder;
    public DialogView dialogView;
    public DialogErrorView errorView;
    public View loadingView;

    public DeleteRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.fragmentHolder != null) {
            DeleteRoomDialogFragment fragment = this.fragmentHolder.fragment;
            RoomKey roomKey = fragment.roomKey;
            DeleteRoomInteractorImpl interactor = (DeleteRoomInteractorImpl) fragment.interactor;
            // Reads the room's current value by key. A missing room is logged, and the dialog then
            // gets no message and no buttons.
            Room room = interactor.roomNotifier.getValue(roomKey);
            if (room == null) {
                Logger.warning("Couldn't retrieve room with key [%s, %s].", roomKey.homeId, roomKey.roomId);
                Logger.error("Couldn't retrieve room with key");
            } else if (interactor.view != null) {
                // The attached fragment's view is filled rather than this one, so the content
                // follows whichever fragment the interactor currently serves.
                DeleteRoomView deleteRoomView = ((DeleteRoomDialogFragment.ContractView) interactor.view).fragment.deleteRoomView;
                List modules = room.moduleIdList();
                // Example: a room whose module id list is [m1] gets the refusal message and one OK
                // button (id 2). A null or empty list gets Delete (0) and Cancel (1).
                if (modules != null && !modules.isEmpty()) {
                    deleteRoomView.dialogView.setMessage(deleteRoomView.getContext().getString(R.string.KIT__ROOM_DELETE_KO_MESSAGE));
                    DialogView dialogView = deleteRoomView.dialogView;
                    dialogView.addButton(deleteRoomView.getContext().getString(R.string.KIT__OK),
                            dialogView.negativeButtonStyle, new DeleteRoomClickListener(deleteRoomView, 2), false, false);
                } else {
                    deleteRoomView.dialogView.setMessage(deleteRoomView.getContext().getString(R.string.KIT__ROOM_DELETE_OK_MESSAGE));
                    DialogView dialogView = deleteRoomView.dialogView;
                    dialogView.addButton(deleteRoomView.getContext().getString(R.string.KIT__DELETE),
                            dialogView.primaryButtonStyle, new DeleteRoomClickListener(deleteRoomView, 0), true, true);
                    DialogView cancelDialogView = deleteRoomView.dialogView;
                    cancelDialogView.addButton(deleteRoomView.getContext().getString(R.string.KIT__CANCEL),
                            cancelDialogView.negativeButtonStyle, new DeleteRoomClickListener(deleteRoomView, 1), false, false);
                }
            }
        }

    }

    static class ErrorViewListener
             implements DialogErrorView.Listener {
        public final DeleteRoomView view;

        public ErrorViewListener(DeleteRoomView view) {
            this.view = view;
        }

        @Override
        public final void onRetry() {
            // Retry needs the holder to find the fragment, room key and interactor, and without it
            // nothing is dispatched.
            DeleteRoomDialogFragment.FragmentHolder fragmentHolder = this.view.fragmentHolder;
            if (fragmentHolder != null) {
                DeleteRoomDialogFragment fragment = fragmentHolder.fragment;
                RoomKey roomKey = fragment.roomKey;
                DeleteRoomInteractorImpl interactor = (DeleteRoomInteractorImpl) fragment.interactor;
                // The switch to loading is skipped when no view is attached, but the deletion
                // below is still dispatched.
                if (interactor.view != null) {
                    // show the loading state while the deletion runs
                    DeleteRoomDialogFragment attachedFragment = ((DeleteRoomDialogFragment.ContractView) interactor.view).fragment;
                    // Made non-cancelable while the deletion runs. DeleteRoomErrorRunnable makes
                    // it cancelable again on failure.
                    attachedFragment.getDialog().setCancelable(false);
                    DeleteRoomView deleteRoomView = attachedFragment.deleteRoomView;
                    deleteRoomView.loadingView.setVisibility(View.VISIBLE);
                    // INVISIBLE, so the hidden error view keeps its space in the layout.
                    deleteRoomView.errorView.setVisibility(View.INVISIBLE);
                }
                PromiseBuilder builder = interactor.dispatcher.newPromiseBuilder();
                // The same callback class serves as both error handler and completion, as two
                // separate instances.
                builder.withErrorHandler(new DeleteRoomInteractorCallback(interactor));
                builder.withCompletion(new DeleteRoomInteractorCallback(interactor));
                // Deletes by the home and room id of the key taken from the fragment's arguments.
                builder.dispatchObject(new DeleteRoomAction(roomKey.homeId, roomKey.roomId));
            }
        }

        @Override
        public final void onDismiss() {
            DeleteRoomDialogFragment.FragmentHolder fragmentHolder = this.view.fragmentHolder;
            if (fragmentHolder != null) {
                // Dismiss closes the dialog without sending any action.
                fragmentHolder.fragment.dismiss();
            }
        }
    }
}
