package com.dordatix.base.peltavan;

import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.peltavan.actions.handlers.homes.home.AssignDeviceHandler;
import com.dordatix.base.peltavan.actions.handlers.homes.home.ChangeHomeNameHandler;
import com.dordatix.base.peltavan.actions.handlers.homes.home.PlaceModuleInRoomHandler;
import com.dordatix.base.peltavan.actions.handlers.homes.home.PlaceModuleInRoomReceivedHandler;
import com.dordatix.base.peltavan.actions.handlers.homes.home.RemoveDeviceFromHomeHandler;
import com.dordatix.base.peltavan.actions.handlers.homes.home.RemoveModuleFromRoomHandler;
import com.dordatix.base.peltavan.actions.handlers.homes.home.RemoveModuleFromRoomReceivedHandler;
import com.dordatix.base.peltavan.actions.handlers.homes.rooms.DeleteRoomHandler;
import com.dordatix.base.peltavan.actions.handlers.homes.rooms.DeleteRoomReceivedHandler;
import com.dordatix.base.peltavan.actions.parameters.homes.home.AssignDeviceAction;
import com.dordatix.base.peltavan.actions.parameters.homes.home.ChangeHomeNameAction;
import com.dordatix.base.peltavan.actions.parameters.homes.home.PlaceModuleInRoomAction;
import com.dordatix.base.peltavan.actions.parameters.homes.home.PlaceModuleInRoomReceivedAction;
import com.dordatix.base.peltavan.actions.parameters.homes.home.RemoveDeviceFromHomeAction;
import com.dordatix.base.peltavan.actions.parameters.homes.home.RemoveModuleFromRoomAction;
import com.dordatix.base.peltavan.actions.parameters.homes.home.RemoveModuleFromRoomReceivedAction;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.DeleteRoomAction;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.DeleteRoomReceivedAction;
import com.dordatix.base.peltavan.dispatchers.HomeDispatcher;
import com.dordatix.peltavan.actions.ActionHandler;

public final class BasePeltavanModuleDefault_HomeDispatcherFactory {
    /**
     * Builds the dispatcher of one home with the handlers of the home's own actions: devices
     * assigned to or removed from the home, its name, modules placed in or removed from a room,
     * and rooms deleted. Each request handler is followed by the handler of its received action.
     * The rooms and modules children are attached later by the homes dispatcher factory.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static HomeDispatcher createHomeDispatcher(BasePeltavanModuleDefault basePeltavanModuleDefault, HomeApi homeApi) {
        basePeltavanModuleDefault.getClass();
        HomeDispatcher homeDispatcher = new HomeDispatcher();
        homeDispatcher.registerHandler(AssignDeviceAction.class, new AssignDeviceHandler(homeApi));
        homeDispatcher.registerHandler(ChangeHomeNameAction.class, new ChangeHomeNameHandler(homeApi));
        homeDispatcher.registerHandler(PlaceModuleInRoomAction.class, new PlaceModuleInRoomHandler(homeApi));
        homeDispatcher.registerHandler(PlaceModuleInRoomReceivedAction.class, new PlaceModuleInRoomReceivedHandler());
        homeDispatcher.registerHandler(RemoveModuleFromRoomAction.class, new RemoveModuleFromRoomHandler(homeApi));
        homeDispatcher.registerHandler(RemoveModuleFromRoomReceivedAction.class, (ActionHandler) new RemoveModuleFromRoomReceivedHandler());
        homeDispatcher.registerHandler(RemoveDeviceFromHomeAction.class, new RemoveDeviceFromHomeHandler(homeApi));
        homeDispatcher.registerHandler(DeleteRoomAction.class, new DeleteRoomHandler(homeApi));
        homeDispatcher.registerHandler(DeleteRoomReceivedAction.class, new DeleteRoomReceivedHandler());
        return homeDispatcher;
    }
}
