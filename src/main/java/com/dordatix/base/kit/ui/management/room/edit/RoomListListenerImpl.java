/*
 * Listens for changes to a home's room list and finishes the edit screen when the observed room
 * can no longer be read from the room notifier, provided a view is still attached.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import com.dordatix.base.model.room.Room;
import com.dordatix.base.peltavan.notifier.RoomListListener;

class RoomListListenerImpl implements RoomListListener {
    public final EditRoomInteractorImpl interactor;

    public RoomListListenerImpl(EditRoomInteractorImpl editRoomInteractorImpl) {
        this.interactor = editRoomInteractorImpl;
    }

    @Override // com.dordatix.base.peltavan.notifier.RoomListListener
    public void onUpdate() {
        // Close the screen when the observed room no longer exists
        Room room = this.interactor.roomNotifier.getValue(this.interactor.roomKey);
        if (room == null) {
            EditRoomContract.View contractView = this.interactor.view;
            if (contractView != null) {
                ((EditRoomActivity.ContractView) contractView).activity.finish();
            }
        }
    }
}
