/*
 * Handles UpdateRoomSyncAction by creating a builder from the current room and then throwing, so
 * no ActionResult is ever returned and the action's fields are never read.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.rooms.room;

import com.dordatix.base.model.room.Room;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.room.UpdateRoomSyncAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class UpdateRoomSyncHandler implements ActionHandler<Room, UpdateRoomSyncAction> {

    @Override
    public final ActionResult handle(Dispatcher dispatcher, Room room, UpdateRoomSyncAction action, Action sourceAction) {
        room.toBuilder();
        // Always fails with a NullPointerException.
        throw null;
    }
}
