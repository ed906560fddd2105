package com.dordatix.base.kit.ui.management.room.edit;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.room.RoomType;

import java.util.ArrayList;

public interface EditRoomContract {
    /**
     * In EditRoomInteractorImpl, detachView clears the view only when it is the one currently
     * attached.
     */
    public interface Interactor {
        void detachView(EditRoomContract.View view);

        void stopObservingRoom();
    }

    /**
     * The room edition screen as seen by the interactor.
     */
    public interface View {

        /**
         * Shows or hides the loading state of the confirm button.
         */
        void setLoading(boolean isInProgress);

        /**
         * Shows the home's room (null when a room is being created) and the room types it may take.
         */
        void bindRoom(Home home, Room room, ArrayList<RoomType> roomTypes);
    }
}
