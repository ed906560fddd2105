package com.dordatix.base.kit.ui.management.room.delete;

/**
 * The delete dialog as seen by the interactor; its implementation gives the interactor the
 * dialog's fragment.
 */
public interface DeleteRoomContract$View {
}
