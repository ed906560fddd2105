package com.dordatix.base.kit.ui.management.room.delete;

/**
 * Lets DeleteRoomView and its listeners reach the dialog fragment that built it.
 */
class DeleteRoomDialogFragment$1 {
    public final DeleteRoomDialogFragment this$0;

    public DeleteRoomDialogFragment$1(DeleteRoomDialogFragment fragment) {
        this.this$0 = fragment;
    }
}
