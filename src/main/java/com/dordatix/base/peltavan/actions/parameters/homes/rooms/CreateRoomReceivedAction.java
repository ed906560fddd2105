/*
 * Carries a Room object together with the home id passed through BaseRoomsAction.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.rooms;

import com.dordatix.base.model.room.Room;

public class CreateRoomReceivedAction extends BaseRoomsAction {
    public final Room room;

    public CreateRoomReceivedAction(String homeId, Room room) {
        super(homeId);
        this.room = room;
    }
}
