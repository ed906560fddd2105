package com.dordatix.base.kit.ui.management.room.delete;

/**
 * The delete dialog as seen by the interactor; the implementation (DeleteRoomDialogFragment$2)
 * gives the interactor its fragment.
 */
public interface DeleteRoomContract$View {
}
