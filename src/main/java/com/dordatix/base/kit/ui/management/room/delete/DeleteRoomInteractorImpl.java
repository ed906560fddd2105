/*
 * State the delete-room dialog shares with its callbacks: room lookup, action dispatch, error
 * formatting, a handler for posting results, and the attached view.
 */
package com.dordatix.base.kit.ui.management.room.delete;

import android.os.Handler;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.base.peltavan.notifier.RoomNotifier;

class DeleteRoomInteractorImpl implements DeleteRoomContract.Interactor {
    public final FormattedErrorManager errorManager;
    public final GlobalDispatcher dispatcher;
    public final RoomNotifier roomNotifier;
    public final Handler handler;
    public DeleteRoomContract.View view;

    public DeleteRoomInteractorImpl(RoomNotifier roomNotifier, GlobalDispatcher dispatcher,
                             FormattedErrorManager errorManager) {
        this.roomNotifier = roomNotifier;
        this.dispatcher = dispatcher;
        this.errorManager = errorManager;
        // new Handler() binds to the looper of the constructing thread, so posted results run on
        // that thread, which must have a looper.
        this.handler = new Handler();
        this.view = null;
    }

    @Override
    public final void detachView(DeleteRoomContract.View view) {
        // Compares by identity, so a stale fragment detaching cannot clear a newer fragment's
        // view.
        if (this.view == view) {
            this.view = null;
        }

    }
}
