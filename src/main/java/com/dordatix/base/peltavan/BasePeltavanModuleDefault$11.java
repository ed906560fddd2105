package com.dordatix.base.peltavan;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.BaseRoomsAction;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;
import com.dordatix.nuava.common.collect.ImmutableList;

/**
 * Mapper that rebuilds the home with the given room list; every other home field comes from
 * toBuilder.
 */
class BasePeltavanModuleDefault$11 implements BaseDispatcher.Mapper {

    @Override
    public final Object map(Object obj, Object obj1, Object obj2)
    {
        Home home = (Home)obj;
        ImmutableList immutablelist = (ImmutableList)obj1;
        BaseRoomsAction baseroomsaction = (BaseRoomsAction)obj2;
        Home.Builder builder = home.toBuilder();
        builder.setRooms(immutablelist);
        return builder.build();
    }

    public BasePeltavanModuleDefault$11() {}
}
