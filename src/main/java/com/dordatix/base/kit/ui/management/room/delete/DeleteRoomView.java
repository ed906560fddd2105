package com.dordatix.base.kit.ui.management.room.delete;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dordatix.android.netatui.ui.dialog.DialogView;
import com.dordatix.base.kit.ui.DialogErrorView;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.peltavan.notifier.RoomKey;
import com.dordatix.zallevex.R;
import com.dordatix.logger.Logger;

import java.util.List;

/**
 * Delete dialog content: the confirmation dialog, a loading view and an error view, switched by
 * visibility.
 */
@Deprecated
class DeleteRoomView extends FrameLayout {
    public static final int NO_ACTION = 0;
    public DeleteRoomDialogFragment$1 fragmentHolder;
    public DialogView dialogView;
    public DialogErrorView errorView;
    public View loadingView;

    public DeleteRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Content is only filled once the view is on a window, using the holder set in
        // onCreateDialog. Without a holder, no message or buttons are added.
        if (this.fragmentHolder != null) {
            DeleteRoomDialogFragment fragment = this.fragmentHolder.this$0;
            RoomKey roomKey = fragment.roomKey;
            DeleteRoomInteractorImpl interactor = (DeleteRoomInteractorImpl) fragment.interactor;
            Room room = (Room) interactor.roomNotifier.getValue(roomKey);
            // An unknown room is only logged, and the dialog gets no message or buttons.
            if (room == null) {
                Logger.warning("Couldn't retrieve room with key [%s, %s].", roomKey.homeId, roomKey.roomId);
                Logger.error("Couldn't retrieve room with key");
            } else if (interactor.view != null) {
                DeleteRoomView deleteRoomView = ((DeleteRoomDialogFragment$2) interactor.view).fragment.deleteRoomView;
                List modules = room.moduleIdList();
                // A room that still has modules only gets an OK button (code 2). A null or empty
                // module list gets Delete (code 0) and Cancel (code 1).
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

}
