/*
 * Names a room to delete by id; it extends BaseHomeAction directly rather than BaseRoomsAction.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.rooms;

import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction;

public class DeleteRoomAction extends BaseHomeAction {
    public final String roomId;

    public DeleteRoomAction(String homeId, String roomId) {
        super(homeId);
        this.roomId = roomId;
    }
}
