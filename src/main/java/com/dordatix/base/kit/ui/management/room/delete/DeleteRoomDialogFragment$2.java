package com.dordatix.base.kit.ui.management.room.delete;

/**
 * Attached-view handle. The interactor reaches the fragment through its fragment field.
 */
class DeleteRoomDialogFragment$2
         implements DeleteRoomContract$View {
    public final DeleteRoomDialogFragment fragment;

    public DeleteRoomDialogFragment$2(DeleteRoomDialogFragment fragment) {
        this.fragment = fragment;
    }
}
