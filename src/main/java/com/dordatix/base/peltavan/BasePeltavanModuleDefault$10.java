package com.dordatix.base.peltavan;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.BaseRoomsAction;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;
import com.dordatix.nuava.common.collect.ImmutableList;

/**
 * Dispatcher reducer that extracts the room list of the home a room-list action targets.
 */
class BasePeltavanModuleDefault$10 implements BaseDispatcher.Reducer {

    @Override
    public final Object reduce(Object obj, Object obj1)
    {
        Home home = (Home)obj;
        BaseRoomsAction baseroomsaction = (BaseRoomsAction)obj1;
        ImmutableList immutablelist = home.getRooms();
        // A home without rooms yields an empty list, so this reducer never returns null.
        return immutablelist != null ? immutablelist : ImmutableList.of();
    }

    public BasePeltavanModuleDefault$10() {}
}
