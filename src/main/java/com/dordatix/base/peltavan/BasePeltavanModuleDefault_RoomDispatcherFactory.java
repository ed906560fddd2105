package com.dordatix.base.peltavan;

import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.peltavan.actions.handlers.homes.rooms.room.ChangeRoomConfigHandler;
import com.dordatix.base.peltavan.actions.handlers.homes.rooms.room.UpdateRoomAsyncHandler;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.room.ChangeRoomConfigAction;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.room.UpdateRoomAsyncAction;
import com.dordatix.base.peltavan.dispatchers.RoomDispatcher;

public final class BasePeltavanModuleDefault_RoomDispatcherFactory {
    /**
     * Builds the dispatcher of one room: a name or type change is sent to the API, and the room
     * is updated once the answer comes back.
     */
    public static RoomDispatcher createRoomDispatcher(BasePeltavanModuleDefault basePeltavanModuleDefault, HomeApi homeApi) {
        basePeltavanModuleDefault.getClass();
        RoomDispatcher roomDispatcher = new RoomDispatcher();
        roomDispatcher.registerHandler(ChangeRoomConfigAction.class, new ChangeRoomConfigHandler(homeApi));
        roomDispatcher.registerHandler(UpdateRoomAsyncAction.class, new UpdateRoomAsyncHandler());
        return roomDispatcher;
    }
}
