package com.dordatix.base.kit.ui.management.room.delete;

public interface DeleteRoomContract$Interactor {
    /**
     * Called from the fragment's onDestroy with the view that fragment attached.
     */
    void detachView(DeleteRoomContract$View view);
}
