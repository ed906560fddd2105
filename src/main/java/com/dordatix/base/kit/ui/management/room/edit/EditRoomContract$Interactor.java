package com.dordatix.base.kit.ui.management.room.edit;

/**
 * In EditRoomInteractorImpl, detachView clears the view only when it is the one currently
 * attached.
 */
public interface EditRoomContract$Interactor {
    void detachView(EditRoomContract$View editRoomContract$View);

    void stopObservingRoom();
}
