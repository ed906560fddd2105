/*
 * Holds a reference to the edit-room view for the adapter.
 */
package com.dordatix.base.kit.ui.management.room.edit;

class EditRoomViewListener {
    public final EditRoomView view;

    public EditRoomViewListener(EditRoomView editRoomView) {
        this.view = editRoomView;
    }
}
