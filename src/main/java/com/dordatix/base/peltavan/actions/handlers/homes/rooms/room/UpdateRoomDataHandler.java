/*
 * Rebuilds the room with a copy of its current data after an update call with two null arguments
 * on the data builder; nothing in the action is read.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.rooms.room;

import com.dordatix.base.model.Data;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.room.UpdateRoomDataAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class UpdateRoomDataHandler implements ActionHandler<Room, UpdateRoomDataAction> {

    @Override
    public final ActionResult handle(Dispatcher dispatcher, Room room, UpdateRoomDataAction action, Action sourceAction) {
        // Every room field other than data is carried over unchanged from the current room.
        Room.Builder builder = room.toBuilder();
        Data oldData = room.data();

        Data.Builder dataBuilder = oldData.toBuilder();
        dataBuilder.update(null, null);
        builder.data(dataBuilder.build());

        return new ActionResult<>(builder.build());
    }
}
