/*
 * Merges a room received in an UpdateRoomAsyncAction into the stored room: the incoming room
 * supplies every field except data, which is combined with the stored data by
 * BaseUpdater.mergeData, and config, which is kept from the stored room.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.rooms.room;

import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.room.UpdateRoomAsyncAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class UpdateRoomAsyncHandler implements ActionHandler<Room, UpdateRoomAsyncAction> {

    @Override
    public final ActionResult handle(Dispatcher dispatcher, Room room, UpdateRoomAsyncAction action, Action sourceAction) {
        Room newRoom = action.room;
        Room.Builder builder = newRoom.toBuilder();
        builder.setData(BaseUpdater.mergeData(room.data(), newRoom.data()));
        // Any config on the incoming room is discarded here.
        builder.setConfig(room.config());
        return new ActionResult<>(builder.build());
    }
}
