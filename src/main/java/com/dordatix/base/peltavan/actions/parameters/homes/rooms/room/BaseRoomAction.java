/*
 * Abstract base for actions that target one room: it passes the home id up to BaseRoomsAction and
 * keeps the room id alongside it.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.rooms.room;

import com.dordatix.base.peltavan.actions.parameters.homes.rooms.BaseRoomsAction;

public abstract class BaseRoomAction extends BaseRoomsAction {

    public final String roomId;

    public BaseRoomAction(String homeId, String roomId) {
        super(homeId);
        this.roomId = roomId;
    }

}
