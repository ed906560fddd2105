/*
 * Action that carries a new name and room type for one room of one home, with all four values
 * fixed in the constructor.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.rooms.room;

import com.dordatix.base.model.room.RoomType;

public class ChangeRoomConfigAction extends BaseRoomAction {

    public final String roomName;
    public final RoomType roomType;

    public ChangeRoomConfigAction(String homeId, String roomId, String roomName, RoomType roomType) {
        super(homeId, roomId);
        this.roomName = roomName;
        this.roomType = roomType;
    }

}
