/*
 * Action that carries a whole Room object and takes the room id from that room.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.rooms.room;

import com.dordatix.base.model.room.Room;

public class UpdateRoomAsyncAction extends BaseRoomAction {
    public final Room room;

    public UpdateRoomAsyncAction(String homeId, Room room) {
        // The room id comes from room.id(), so the room must be non-null and the two ids always
        // match.
        super(homeId, room.id());
        this.room = room;
    }
}
