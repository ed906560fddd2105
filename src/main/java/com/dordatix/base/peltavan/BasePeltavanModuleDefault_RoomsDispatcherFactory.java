/*
 * Creates the RoomsDispatcher, which handles room creation itself and forwards single-room actions
 * to the room dispatcher.
 */
package com.dordatix.base.peltavan;

import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.peltavan.actions.handlers.homes.rooms.CreateRoomHandler;
import com.dordatix.base.peltavan.actions.handlers.homes.rooms.CreateRoomReceivedHandler;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.CreateRoomAction;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.CreateRoomReceivedAction;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.room.BaseRoomAction;
import com.dordatix.base.peltavan.dispatchers.RoomDispatcher;
import com.dordatix.base.peltavan.dispatchers.RoomsDispatcher;

import dagger.internal.Provider;

public final class BasePeltavanModuleDefault_RoomsDispatcherFactory {
    public static RoomsDispatcher createRoomsDispatcher(BasePeltavanModuleDefault basePeltavanModuleDefault, RoomDispatcher roomActionDispatcher, HomeApi homeApi) {
        basePeltavanModuleDefault.getClass();
        RoomsDispatcher roomsDispatcher = new RoomsDispatcher();
        // Creation goes through HomeApi, while the received-creation handler takes no constructor
        // argument.
        roomsDispatcher.registerHandler(CreateRoomAction.class, new CreateRoomHandler(homeApi));
        roomsDispatcher.registerHandler(CreateRoomReceivedAction.class, new CreateRoomReceivedHandler());
        // Any BaseRoomAction goes to the room dispatcher, linked by RoomReducer and RoomMapper.
        roomsDispatcher.addChildDispatcher(BaseRoomAction.class, roomActionDispatcher, new BasePeltavanModuleDefault.RoomReducer(), new BasePeltavanModuleDefault.RoomMapper());
        return roomsDispatcher;
    }
}
