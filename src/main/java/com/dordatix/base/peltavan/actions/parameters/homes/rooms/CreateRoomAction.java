/*
 * Carries the name and RoomType of a room to create in the home whose id goes up through
 * BaseRoomsAction.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.rooms;

import com.dordatix.base.model.room.RoomType;

public class CreateRoomAction extends BaseRoomsAction {
    public final String name;
    public final RoomType type;

    public CreateRoomAction(String homeId, String name, RoomType type) {
        super(homeId);
        this.name = name;
        this.type = type;
    }
}
